/*
 * Cycles the text input's horizontal alignment on each tap.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import com.galremex.deluxe.BeachPhotoEditor.Activities.Text_Activity;

/**
 * Steps the text's alignment: left, centre, right, then left again.
 */
public class GravityClickListener implements View.OnClickListener {
    /**
     * Array order is the cycle order; Text_Activity keeps the index into this array.
     */
    public static final int[] GRAVITIES = {Gravity.LEFT, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT};
    public final Text_Activity activity;

    public GravityClickListener(Text_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Modulo keeps the index in 0..2: from 2 (right) it becomes (2+1)%3 = 0 (left); vertical
        // centring is OR'd in because setGravity replaces both axes.
        int gravity = Text_Activity.setGravity(activity, (Text_Activity.getGravity(activity) + 1) % GRAVITIES.length);
        Text_Activity.getTextInput(activity).setGravity(GRAVITIES[gravity] | Gravity.CENTER_VERTICAL);
    }
}
