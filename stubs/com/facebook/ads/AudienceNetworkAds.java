/*
 * Stand-in for the Audience Network SDK, which no registry here serves: no ad service is reached.
 * Unless a test calls AdSettings.setTestMode(true), every load answers onError with AdError.NO_FILL.
 */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
        // The stand-in has no SDK to start.
    }
}
