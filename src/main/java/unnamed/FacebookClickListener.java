/*
 * Shares the open picture to Facebook: the inherited click builds the share text first, then this
 * share() override calls CreationList_Activity.performFacebookShare.
 */
package unnamed;

import com.galremex.deluxe.BeachPhotoEditor.Activities.CreationList_Activity;

public class FacebookClickListener extends ShareClickListener {
    public FacebookClickListener(CreationList_Activity activity) {
        super(activity);
    }

    @Override
    public void share() {
        CreationList_Activity.performFacebookShare(activity);
    }
}
