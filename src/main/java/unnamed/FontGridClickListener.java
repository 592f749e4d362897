/*
 * The inherited onItemClick stores and applies the chosen typeface, and this override then hides
 * the layout from Text_Activity.getFontListLayout, the same layout FontStyleClickListener shows.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.galremex.deluxe.BeachPhotoEditor.Activities.Text_Activity;

/**
 * Sets the font tapped in the grid, then closes the grid.
 */
public class FontGridClickListener extends FontListClickListener {
    public FontGridClickListener(Text_Activity activity) {
        super(activity);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        Text_Activity.getFontListLayout(activity).setVisibility(View.GONE);
    }
}
