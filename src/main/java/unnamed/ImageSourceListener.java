/*
 * Routes the image source dialog's choice to Main_Activity's camera or gallery.
 */
package unnamed;

import android.content.DialogInterface;

import com.galremex.deluxe.BeachPhotoEditor.Activities.Main_Activity;

/**
 * Answers the "Select Option" list by the text of the chosen item.
 */
public class ImageSourceListener implements DialogInterface.OnClickListener {
    public final Main_Activity activity;
    public final CharSequence[] items;

    public ImageSourceListener(Main_Activity activity, CharSequence[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Matches on item text, not index, so the labels in items must read exactly these strings;
        // an item with any other text does nothing here.
        if (items[which].equals("Take Photo")) {
            activity.openCamera();
        } else if (items[which].equals("Choose From Gallery")) {
            activity.openGallery();
        } else if (items[which].equals("Cancel")) {
            dialog.dismiss();
        }
    }
}
