package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.galremex.deluxe.BeachPhotoEditor.Activities.ImageSave_Activity;

/**
 * Shares the saved picture by the media store's content URI, which other apps can read.
 */
public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final ImageSave_Activity activity;

    public MediaScanListener(ImageSave_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // A failed scan gives null, and the previous URI is kept.
        if (uri != null) {
            activity.imageUri = uri;
        }
    }
}
