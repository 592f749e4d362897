/*
 * Each move of the brightness seek bar hands its progress to ImageEditor_Activity.applyBrightness
 * for editImage. Starting or stopping a drag does nothing.
 */
package unnamed;

import android.widget.SeekBar;

import com.galremex.deluxe.BeachPhotoEditor.Activities.ImageEditor_Activity;

/**
 * 255 leaves the photo as it is; less darkens it, more lightens it.
 */
public class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ImageEditor_Activity activity;

    public BrightnessSeekListener(ImageEditor_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This runs on every change, whether from the user or from code, so setting the progress
        // in code also alters the photo.
        ImageEditor_Activity.applyBrightness(activity, activity.editImage, progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
