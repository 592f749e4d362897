/*
 * A click finishes the activity it was made with, closing it directly rather than through its back
 * handling as BackButtonListener does.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

public class ClosePageListener implements View.OnClickListener {
    public final Activity activity;

    public ClosePageListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
