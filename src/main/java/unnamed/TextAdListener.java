/*
 * Closing the interstitial ad leads into returnText. That method sets RESULT_OK with no data
 * intent, dismisses the activity's editor dialog and then finishes the activity. Being static, it
 * also serves callers that hold only the activity.
 */
package unnamed;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;
import com.galremex.deluxe.BeachPhotoEditor.Activities.Text_Activity;

public class TextAdListener implements InterstitialAdListener {
    public final Text_Activity activity;

    public TextAdListener(Text_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        returnText(activity);
    }

    /** Closes the text screen; the editor takes the text from Text_Activity.bitmapCache. */
    public static void returnText(Text_Activity activity) {
        activity.setResult(Activity.RESULT_OK);
        Text_Activity.getEditorDialog(activity).dismiss();
        activity.finish();
    }
}
