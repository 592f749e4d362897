package unnamed;

import com.galremex.deluxe.BeachPhotoEditor.Activities.CreationList_Activity;

/**
 * Back from an open picture goes to the grid, from the grid out of My Creation.
 */
public class BackClickListener extends BackButtonListener {
    public BackClickListener(CreationList_Activity activity) {
        // Only the activity is passed on; its onBackPressed makes the grid-or-leave choice.
        super(activity);
    }
}
