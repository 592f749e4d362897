/*
 * Handles the home screen's native ad: on load it finds the container and adds the view rendered
 * from activity.nativeAd; on error it hides bottomLayout.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.galremex.deluxe.BeachPhotoEditor.Activities.Main_Activity;
import com.galremex.deluxe.BeachPhotoEditor.R;

/**
 * Puts a loaded native ad into its container; without one the ad area is hidden.
 */
public class MainNativeAdListener implements NativeAdListener {
    public final Main_Activity activity;

    public MainNativeAdListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The container is looked up on load and stored on the activity, so that field is set only
        // once an ad arrives.
        activity.nativeAdContainer = (LinearLayout) activity.findViewById(R.id.native_ad_container);
        // Renders activity.nativeAd, not the ad argument, so that field must hold the ad this
        // listener was registered on.
        activity.nativeAdContainer.addView(NativeAdView.render(activity, activity.nativeAd));
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        activity.bottomLayout.setVisibility(View.GONE);
    }
}
