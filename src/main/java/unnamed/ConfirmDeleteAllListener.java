/*
 * Answers the delete-all prompt. Any button but Yes only dismisses the prompt; Yes calls
 * deleteAllImages and then showNoImageText.
 */
package unnamed;

import android.content.DialogInterface;

import com.galremex.deluxe.BeachPhotoEditor.Activities.CreationList_Activity;

/**
 * Yes deletes every saved picture.
 */
public class ConfirmDeleteAllListener implements DialogInterface.OnClickListener {
    public final CreationList_Activity activity;

    public ConfirmDeleteAllListener(CreationList_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A negative or neutral answer deletes nothing.
        if (which != DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
            return;
        }
        activity.deleteAllImages();
        activity.showNoImageText();
    }
}
