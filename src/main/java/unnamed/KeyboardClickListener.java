/*
 * Reverses FontStyleClickListener: hides the font grid and returns the keyboard to the text input.
 */
package unnamed;

import android.view.View;

import com.galremex.deluxe.BeachPhotoEditor.Activities.Text_Activity;

/**
 * Closes the font grid and brings the keyboard back to the text.
 */
public class KeyboardClickListener implements View.OnClickListener {
    public final Text_Activity activity;

    public KeyboardClickListener(Text_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Text_Activity.getFontListLayout(activity).setVisibility(View.GONE);
        // Focus comes first because the soft keyboard is shown only for a focused view; without it
        // showSoftInput can do nothing.
        Text_Activity.getTextInput(activity).requestFocus();
        activity.inputMethodManager.showSoftInput(Text_Activity.getTextInput(activity), 0);
    }
}
