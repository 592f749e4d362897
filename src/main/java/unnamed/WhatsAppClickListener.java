/*
 * Fills ShareClickListener's share step by handing the activity to
 * CreationList_Activity.performWhatsAppShare.
 */
package unnamed;

import com.galremex.deluxe.BeachPhotoEditor.Activities.CreationList_Activity;

public class WhatsAppClickListener extends ShareClickListener {
    public WhatsAppClickListener(CreationList_Activity activity) {
        super(activity);
    }

    @Override
    public void share() {
        CreationList_Activity.performWhatsAppShare(activity);
    }
}
