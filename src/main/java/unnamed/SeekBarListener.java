package unnamed;

import android.widget.SeekBar;

import com.galremex.deluxe.BeachPhotoEditor.Activities.ImageFeather_Activity;

/**
 * Feathers the picture by the seek value, kept below half of its shorter side so that
 * featherBitmap always has pixels left to draw.
 */
public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ImageFeather_Activity activity;

    public SeekBarListener(ImageFeather_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int shorterSide = Math.min(activity.bitmap.getWidth(), activity.bitmap.getHeight());
        // For example, a 100x60 bitmap caps the inset at 29, which leaves 2 pixels. A shorter side
        // of 1 gives an inset of 0.
        int inset = Math.min(progress, (shorterSide - 1) / 2);
        activity.imageView.setImageBitmap(activity.featherBitmap(activity.bitmap, inset));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
