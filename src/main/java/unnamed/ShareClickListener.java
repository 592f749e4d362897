package unnamed;

import android.view.View;

import com.galremex.deluxe.BeachPhotoEditor.Activities.CreationList_Activity;

/**
 * Shares the open picture through the chooser; the subclasses share to one app.
 */
public class ShareClickListener implements View.OnClickListener {
    public final CreationList_Activity activity;

    public ShareClickListener(CreationList_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The text is built here, before share(), so the subclasses get it too.
        activity.buildShareText();
        share();
    }

    /**
     * Subclasses override this to send to one app.
     */
    public void share() {
        CreationList_Activity.performShareChooser(activity);
    }
}
