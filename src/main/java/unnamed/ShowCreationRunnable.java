package unnamed;

import android.content.Intent;

import com.galremex.deluxe.BeachPhotoEditor.Activities.CreationList_Activity;
import com.galremex.deluxe.BeachPhotoEditor.Activities.Main_Activity;

/**
 * Ends the loading dialog and shows the interstitial; My Creation opens when it closes, or at once
 * if it cannot be shown.
 */
public class ShowCreationRunnable implements Runnable {
    public final Main_Activity activity;

    public ShowCreationRunnable(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adDialog.dismiss();
        // If show() returns false, My Creation opens now. Otherwise MainInterstitialListener opens
        // it when the ad closes.
        if (!activity.interstitialAd.show()) {
            activity.startActivity(new Intent(activity, CreationList_Activity.class));
        }
    }
}
