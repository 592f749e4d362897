package unnamed;

import com.galremex.deluxe.BeachPhotoEditor.Activities.CropImage_Activity;

/**
 * Ends the loading dialog and shows the interstitial; the crop is delivered when it closes, or at
 * once if it cannot be shown.
 */
public class AdDelayTask implements Runnable {
    public final CropImage_Activity activity;

    public AdDelayTask(CropImage_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The dialog is closed before the ad, whether or not the ad shows.
        activity.loadingDialog.dismiss();
        if (!CropImage_Activity.getInterstitialAd(activity).show()) {
            // No ad was shown, so there is no close to wait for.
            activity.deliverCrop();
        }
    }
}
