package unnamed;

import android.view.View;

import com.galremex.deluxe.BeachPhotoEditor.Activities.Text_Activity;

/**
 * Puts the keyboard and the font grid away and opens the colour palette.
 */
public class ColorClickListener implements View.OnClickListener {
    public final Text_Activity activity;

    public ColorClickListener(Text_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden first, so it does not cover the palette.
        activity.inputMethodManager.hideSoftInputFromWindow(Text_Activity.getTextInput(activity).getWindowToken(), 0);
        // Only one panel is open at a time.
        Text_Activity.getFontListLayout(activity).setVisibility(View.GONE);
        activity.templateLayout.setVisibility(View.VISIBLE);
    }
}
