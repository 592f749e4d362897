package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.galremex.deluxe.BeachPhotoEditor.Activities.CreationList_Activity;

/**
 * Shares the open picture by the media store's content URI, which other apps can read.
 */
public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final CreationList_Activity activity;

    public ScanCompletedListener(CreationList_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // A failed scan gives null, and the previous URI is kept.
        if (uri != null) {
            activity.shareImageUri = uri;
        }
    }
}
