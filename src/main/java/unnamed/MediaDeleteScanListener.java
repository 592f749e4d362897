package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.galremex.deluxe.BeachPhotoEditor.Activities.CreationList_Activity;

/**
 * Once the media store has forgotten a deleted picture, the grid is loaded again from it.
 */
public class MediaDeleteScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final CreationList_Activity activity;

    public MediaDeleteScanListener(CreationList_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // The scan reports off the main thread, so the reload is posted to the UI thread.
        activity.runOnUiThread(activity::loadImages);
    }
}
