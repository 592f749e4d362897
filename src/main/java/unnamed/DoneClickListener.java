/*
 * On Done, blank input only shows a toast. Otherwise the input's text, typeface, colour and
 * gravity go onto a separate TextView, which is captured, trimmed and stored in
 * Text_Activity.bitmapCache before the keyboard is hidden. The text is then handed back through
 * TextAdListener.returnText, either at once or after a three-second ad dialog and the
 * interstitial.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;
import com.galremex.deluxe.BeachPhotoEditor.Activities.Text_Activity;

/**
 * Draws the typed text, in its font, colour and alignment, into Text_Activity.bitmapCache and
 * returns it to the editor, after the interstitial when one is ready.
 */
public class DoneClickListener implements View.OnClickListener {
    public final Text_Activity activity;
    public final TextView textView;

    public DoneClickListener(Text_Activity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        String text = Text_Activity.getTextInput(activity).getText().toString();
        // Trimming makes text of spaces alone count as empty.
        if (text.trim().isEmpty()) {
            Toast.makeText(activity, "Please enter text", Toast.LENGTH_SHORT).show();
            return;
        }
        textView.setText(text);
        textView.setTypeface(Text_Activity.getCurrentTypeface(activity));
        // The palette keeps the chosen colour in the font-index field; -1 means none was chosen.
        if (Text_Activity.getSelectedFontIndex(activity) != -1) {
            textView.setTextColor(Text_Activity.getSelectedFontIndex(activity));
        }
        textView.setGravity(Text_Activity.getTextInput(activity).getGravity());
        // The bitmap is stored before any ad path starts, so it is ready whichever path returns
        // it.
        Text_Activity.bitmapCache = activity.trimTransparentBorders(Text_Activity.captureView(textView));
        activity.inputMethodManager.hideSoftInputFromWindow(Text_Activity.getTextInput(activity).getWindowToken(), 0);
        InterstitialAd interstitialAd = Text_Activity.getInterstitialAd(activity);
        // The ad is tried only when it exists, has loaded and is still valid; otherwise the text
        // goes back at once.
        if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
            activity.showAdDialog();
            // After 3000 ms the dialog closes and the interstitial is shown; the runnable runs on
            // the thread that made the Handler.
            new Handler().postDelayed(() -> {
                activity.adDialog.dismiss();
                if (!interstitialAd.show()) {
                    // When the interstitial cannot be shown, the text is returned straight away.
                    TextAdListener.returnText(activity);
                }
            }, 3000);
        } else {
            TextAdListener.returnText(activity);
        }
    }
}
