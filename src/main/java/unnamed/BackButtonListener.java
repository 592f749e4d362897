/*
 * A click acts as the Back key on the activity given, so that activity's own back handling decides
 * what happens.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

public class BackButtonListener implements View.OnClickListener {
    public final Activity activity;

    public BackButtonListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
