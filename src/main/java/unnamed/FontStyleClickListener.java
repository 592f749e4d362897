/*
 * Opens the font picker from the font-style button.
 */
package unnamed;

import android.view.View;

import com.galremex.deluxe.BeachPhotoEditor.Activities.Text_Activity;

/**
 * Puts the keyboard away and opens the font grid.
 */
public class FontStyleClickListener implements View.OnClickListener {
    public final Text_Activity activity;

    public FontStyleClickListener(Text_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Hides the keyboard by the text input's window token before showing the grid, so it does
        // not cover it; KeyboardClickListener undoes both steps.
        activity.inputMethodManager.hideSoftInputFromWindow(Text_Activity.getTextInput(activity).getWindowToken(), 0);
        Text_Activity.getFontListLayout(activity).setVisibility(View.VISIBLE);
    }
}
