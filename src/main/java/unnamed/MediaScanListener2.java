package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.galremex.deluxe.BeachPhotoEditor.Activities.ImageEditor_Activity;

/**
 * The saved picture is now known to the media store; the save screen scans it again for sharing.
 */
public class MediaScanListener2 implements MediaScannerConnection.OnScanCompletedListener {
    public final ImageEditor_Activity activity;

    public MediaScanListener2(ImageEditor_Activity activity) {
        this.activity = activity;
    }

    /**
     * This only logs. The URI is null when the scan fails.
     */
    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.i("ImageEditor", "Scanned " + path + " as " + uri);
    }
}
