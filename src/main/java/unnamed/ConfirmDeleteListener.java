/*
 * Yes deletes the file behind activity.currentImageUri, reports it through onMediaDeleted, resets
 * the title and reloads the grid. Other buttons only dismiss the prompt.
 */
package unnamed;

import android.content.DialogInterface;

import com.galremex.deluxe.BeachPhotoEditor.Activities.CreationList_Activity;

import java.io.File;

/**
 * Yes deletes the open picture and shows the grid again, loaded afresh.
 */
public class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final CreationList_Activity activity;

    public ConfirmDeleteListener(CreationList_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which != DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
            return;
        }
        // The activity's getPathFromUri turns the open picture's Uri into a file path.
        File file = new File(activity.getPathFromUri(activity.currentImageUri));
        file.delete();
        activity.onMediaDeleted(file);
        activity.resetTitle();
        // The grid is reloaded after the file is gone, so the deleted picture drops out of it.
        activity.loadImages();
    }
}
