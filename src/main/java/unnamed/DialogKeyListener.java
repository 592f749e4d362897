/*
 * Handles keys in the text dialog: releasing Back closes both the dialog and its activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.galremex.deluxe.BeachPhotoEditor.Activities.Text_Activity;

/**
 * Back closes the text dialog and its screen, returning nothing.
 */
public class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final Text_Activity activity;

    public DialogKeyListener(Text_Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acting only on ACTION_UP stops one press from firing twice. Key presses and other keys
        // return false and keep the dialog's default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismiss();
            activity.finish();
            // Returning true consumes the release.
            return true;
        }
        return false;
    }
}
