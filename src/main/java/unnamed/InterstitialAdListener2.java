/*
 * Continues the crop flow with CropImage_Activity.deliverCrop once the crop screen's interstitial
 * ad is dismissed.
 */
package unnamed;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;
import com.galremex.deluxe.BeachPhotoEditor.Activities.CropImage_Activity;

public class InterstitialAdListener2 implements InterstitialAdListener {
    public final CropImage_Activity activity;

    public InterstitialAdListener2(CropImage_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        activity.deliverCrop();
    }
}
