package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.SeekBar;

import com.galremex.deluxe.BeachPhotoEditor.Activities.ImageEditor_Activity;

/**
 * Blurs the background picture by the seek value; 0 shows it sharp.
 */
public class BlurSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ImageEditor_Activity activity;

    public BlurSeekListener(ImageEditor_Activity activity) {
        this.activity = activity;
    }

    /**
     * Shrinks the picture by radius + 1 and stretches it back with filtering, which smooths away
     * every detail smaller than that.
     */
    public static Bitmap blur(Bitmap bitmap, int radius) {
        // Null or radius 0 returns the same bitmap, not a copy.
        if (bitmap == null || radius == 0) {
            return bitmap;
        }
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        // For example, 1000x800 at radius 4 shrinks to 200x160. The minimum of 1 keeps a pixel
        // when the radius exceeds a side.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, width / (radius + 1)), Math.max(1, height / (radius + 1)), true);
        return Bitmap.createScaledBitmap(small, width, height, true);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // After None or a colour the backdrop shows no picture, and blur leaves it as chosen.
        if (((BitmapDrawable) activity.backgroundImage.getDrawable()).getBitmap() != null) {
            // The blur works from the sharp currentBitmap, never from the shown one, so blurs do
            // not stack.
            activity.backgroundImage.setImageBitmap(blur(activity.currentBitmap, progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
