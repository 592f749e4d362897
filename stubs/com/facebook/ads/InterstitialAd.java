/*
 * Stand-in for the Audience Network SDK, which no registry here serves: no ad service is reached.
 * Unless a test calls AdSettings.setTestMode(true), every load answers onError with AdError.NO_FILL.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdSettings.answer(this, listener, () -> loaded = true);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * This is always false here, while the SDK reports an expired loaded ad as invalidated.
     */
    public boolean isAdInvalidated() {
        return false;
    }

    /** A loaded ad is used up by showing it; the user closes it at once. */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        });
        return true;
    }

    public void destroy() {
        loaded = false;
    }
}
