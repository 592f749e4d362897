package unnamed;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;
import com.galremex.deluxe.BeachPhotoEditor.Activities.ImageEditor_Activity;
import com.galremex.deluxe.BeachPhotoEditor.Activities.ImageSave_Activity;
import com.galremex.deluxe.BeachPhotoEditor.Activities.Text_Activity;

/**
 * The editor shows its interstitial on the way to the text screen or to the save screen;
 * ImageEditor_Activity.pendingRequestCode says which: 100 for the text screen.
 */
public class InterstitialAdListener3 implements InterstitialAdListener {
    public final ImageEditor_Activity activity;

    public InterstitialAdListener3(ImageEditor_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        continuePending(activity);
    }

    /**
     * This is static so ResultAdRunnable can go on at once when the ad cannot be shown.
     */
    public static void continuePending(ImageEditor_Activity activity) {
        // Any value other than 100 leads to the save screen.
        if (ImageEditor_Activity.pendingRequestCode == 100) {
            // 100 is also the request code, so the text screen's result comes back to the editor.
            activity.startActivityForResult(new Intent(activity, Text_Activity.class), 100);
        } else {
            activity.startActivity(new Intent(activity, ImageSave_Activity.class));
        }
    }
}
