/*
 * Shares the open picture to Instagram: the inherited click builds the share text first, then this
 * share() override calls CreationList_Activity.performInstagramShare.
 */
package unnamed;

import com.galremex.deluxe.BeachPhotoEditor.Activities.CreationList_Activity;

public class InstagramClickListener extends ShareClickListener {
    public InstagramClickListener(CreationList_Activity activity) {
        super(activity);
    }

    @Override
    public void share() {
        CreationList_Activity.performInstagramShare(activity);
    }
}
