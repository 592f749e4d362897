/*
 * Initializes the Facebook Audience Network ads SDK once, when the application process starts.
 */
package com.galremex.deluxe.BeachPhotoEditor;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

public class YourApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);
    }

}
