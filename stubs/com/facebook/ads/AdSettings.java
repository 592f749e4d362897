/*
 * Stand-in for the Audience Network SDK, which no registry here serves: no ad service is reached.
 * Unless a test calls AdSettings.setTestMode(true), every load answers onError with AdError.NO_FILL.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class AdSettings {
    private static boolean testMode;

    /** Only a test calls this: with true, every load fills with a test ad. */
    public static void setTestMode(boolean on) {
        testMode = on;
    }

    /** Answers a load later on the main thread, as the service would: filled in test mode, else no fill. */
    static void answer(Ad ad, AdListener listener, Runnable onFill) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!testMode) {
                listener.onError(ad, AdError.NO_FILL);
                return;
            }
            if (onFill != null) {
                onFill.run();
            }
            listener.onAdLoaded(ad);
        });
    }
}
