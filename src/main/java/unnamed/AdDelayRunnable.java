package unnamed;

import com.galremex.deluxe.BeachPhotoEditor.Activities.ImageEditor_Activity;

/**
 * Ends the loading dialog and shows the interstitial on the way to the text screen, which opens
 * when the ad closes, or at once if it cannot be shown.
 */
public class AdDelayRunnable implements Runnable {
    public final ImageEditor_Activity activity;

    public AdDelayRunnable(ImageEditor_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This is set before the ad shows, so the closing ad knows to go on to the text screen.
        ImageEditor_Activity.pendingRequestCode = 100;
        activity.loadingDialog.dismiss();
        if (!ImageEditor_Activity.getInterstitialAd(activity).show()) {
            // If show() returns false, no ad appeared, so the next screen opens now.
            InterstitialAdListener3.continuePending(activity);
        }
    }
}
