package unnamed;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;
import com.galremex.deluxe.BeachPhotoEditor.Activities.CreationList_Activity;
import com.galremex.deluxe.BeachPhotoEditor.Activities.Main_Activity;

/**
 * The home screen shows its interstitial only on the way to My Creation, which opens when the ad
 * closes.
 */
public class MainInterstitialListener implements InterstitialAdListener {
    public final Main_Activity activity;

    public MainInterstitialListener(Main_Activity activity) {
        this.activity = activity;
    }

    /**
     * Only the dismissal is handled. If the ad is not shown, ShowCreationRunnable opens My
     * Creation itself.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {
        activity.startActivity(new Intent(activity, CreationList_Activity.class));
    }
}
