/*
 * Stand-in for the Audience Network SDK, which no registry here serves: no ad service is reached.
 * Unless a test calls AdSettings.setTestMode(true), every load answers onError with AdError.NO_FILL.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
    private AdListener listener;

    /**
     * The placement ID and size are ignored here, while the SDK uses them.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdSettings.answer(this, listener, null);
    }

    public void destroy() {
        // The stand-in holds nothing to release.
    }
}
