/*
 * Opens the editor from the feather screen once its interstitial ad is dismissed.
 */
package unnamed;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;
import com.galremex.deluxe.BeachPhotoEditor.Activities.ImageEditor_Activity;
import com.galremex.deluxe.BeachPhotoEditor.Activities.ImageFeather_Activity;

public class FeatherInterstitialListener implements InterstitialAdListener {
    public final ImageFeather_Activity activity;

    public FeatherInterstitialListener(ImageFeather_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        openEditor(activity);
    }

    /**
     * Static so SaveClickListener can call it directly when no ad is ready or the ad fails to
     * show, making both paths open the editor the same way.
     */
    public static void openEditor(ImageFeather_Activity activity) {
        activity.startActivity(new Intent(activity, ImageEditor_Activity.class));
    }
}
