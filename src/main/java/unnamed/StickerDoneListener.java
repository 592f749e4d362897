/*
 * On a click, finishes the sticker screen with RESULT_OK and no data intent, so nothing about the
 * choice travels in the result itself.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.galremex.deluxe.BeachPhotoEditor.Activities.Sticker_Activity;

/**
 * Returns the chosen stickers (StickerAssets.stickerItems) to the editor.
 */
public class StickerDoneListener implements View.OnClickListener {
    public final Sticker_Activity activity;

    public StickerDoneListener(Sticker_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
