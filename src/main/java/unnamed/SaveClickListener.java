/*
 * On the feather screen's save button, stores the displayed bitmap for the editor, then either
 * opens the editor at once or shows a dialog, waits three seconds and shows the interstitial,
 * whose dismissal opens the editor.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;

import com.galremex.deluxe.BeachPhotoEditor.Activities.ImageFeather_Activity;

/**
 * Hands the picture as shown (feathered or not) to the editor, after the interstitial when one is
 * ready.
 */
public class SaveClickListener implements View.OnClickListener {
    public final ImageFeather_Activity activity;

    public SaveClickListener(ImageFeather_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Must run before either path opens the editor, since the editor reads
        // AppConstants.baseBitmap.
        AppConstants.baseBitmap = ((BitmapDrawable) activity.imageView.getDrawable()).getBitmap();
        if (activity.interstitialAd != null && activity.interstitialAd.isAdLoaded() && !activity.interstitialAd.isAdInvalidated()) {
            activity.showAdDialog();
            new Handler().postDelayed(() -> {
                activity.dialog.dismiss();
                // false means no ad appeared, so the editor is opened here instead of waiting for
                // a dismissal that will not come.
                if (!activity.interstitialAd.show()) {
                    FeatherInterstitialListener.openEditor(activity);
                }
            }, 3000);
        } else {
            FeatherInterstitialListener.openEditor(activity);
        }
    }
}
