/*
 * A click hands over to CreationList_Activity.performDeleteClick with the activity this listener
 * was made for; the listener keeps no other state.
 */
package unnamed;

import android.view.View;

import com.galremex.deluxe.BeachPhotoEditor.Activities.CreationList_Activity;

public class DeleteClickListener implements View.OnClickListener {
    public final CreationList_Activity activity;

    public DeleteClickListener(CreationList_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CreationList_Activity.performDeleteClick(activity);
    }
}
