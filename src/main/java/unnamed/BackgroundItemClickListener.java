/*
 * A tap in the background strip decodes the path at that position at full size into
 * activity.currentBitmap, shows it as the backdrop and sets the blur seek bar to 0.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.galremex.deluxe.BeachPhotoEditor.Activities.ImageEditor_Activity;

/**
 * Puts the tapped background picture behind the photo, unblurred.
 */
public class BackgroundItemClickListener implements AdapterView.OnItemClickListener {
    public final ImageEditor_Activity activity;

    public BackgroundItemClickListener(ImageEditor_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = (String) ImageEditor_Activity.getBackgroundPaths(activity).get(position);
        // currentBitmap stays the unblurred source that the blur listener works from, so blurring
        // never builds on an earlier blur.
        activity.currentBitmap = BackgroundAdapter.decodeAsset(activity, path, 1);
        activity.backgroundImage.setImageBitmap(activity.currentBitmap);
        // If the bar was already at 0, no callback fires, but the sharp picture is already
        // showing.
        activity.blurSeekBar.setProgress(0);
    }
}
