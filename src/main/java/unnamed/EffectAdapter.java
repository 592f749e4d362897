package unnamed;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galremex.deluxe.BeachPhotoEditor.Activities.ImageEditor_Activity;
import com.galremex.deluxe.BeachPhotoEditor.R;

import java.util.ArrayList;

/**
 * One slot per effect, its icon shown through that effect; the chosen slot is highlighted.
 */
public class EffectAdapter extends BaseAdapter {
    /**
     * Each view built by getView takes this to read its size and colours, and to make the view
     * itself.
     */
    public final ImageEditor_Activity activity;
    public final ArrayList<Integer> icons;
    public int selected;

    public EffectAdapter(ImageEditor_Activity activity, ArrayList<Integer> icons) {
        this.activity = activity;
        this.icons = icons;
    }

    /**
     * The colour rule of a slot: 0 leaves colours as they are; 1-6 set the saturation from grey to
     * vivid; 7-12 turn the colours about the red, green or blue axis, one way then the other; 13-17
     * tone a grey picture with one hue, sepia first. None of them moves the brightness offsets.
     */
    public static ColorMatrix effectMatrix(int slot) {
        ColorMatrix matrix = new ColorMatrix();
        if (slot >= 1 && slot <= 6) {
            // Slots 1-3 give 0, 0.3 and 0.6 (grey to muted). Slots 4-6 give 1.5, 2.5 and 3.5
            // (vivid).
            matrix.setSaturation(slot <= 3 ? (slot - 1) * 0.3f : slot - 2.5f);
        } else if (slot >= 7 && slot <= 12) {
            // The axis is 0 for red, 1 for green and 2 for blue. Slot 7 turns about red by +60 and
            // slot 10 turns about red by -60.
            matrix.setRotate((slot - 7) % 3, slot <= 9 ? 60 : -60);
        } else if (slot >= 13) {
            // The hues sit 72 degrees apart. Slot 13 gives 30 (sepia) and slot 17 gives 318.
            int tone = Color.HSVToColor(new float[]{30 + (slot - 13) * 72, 0.45f, 1f});
            ColorMatrix toneScale = new ColorMatrix();
            toneScale.setScale(Color.red(tone) / 255f, Color.green(tone) / 255f, Color.blue(tone) / 255f, 1f);
            // The colours go grey first, then the tint scales them. postConcat applies toneScale
            // after the grey step.
            matrix.setSaturation(0);
            matrix.postConcat(toneScale);
        }
        return matrix;
    }

    @Override
    public int getCount() {
        return icons.size();
    }

    @Override
    public Object getItem(int position) {
        return icons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 56 dp in pixels. At a density of 2 that is 112.
        int size = (int) (56 * activity.getResources().getDisplayMetrics().density);
        ImageView preview = new ImageView(activity);
        preview.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        preview.setPadding(6, 6, 6, 6);
        preview.setImageResource(icons.get(position));
        // The filter follows the position, so the icon list must be in slot order.
        preview.setColorFilter(new ColorMatrixColorFilter(effectMatrix(position)));
        // Each call builds a new view, so a slot that is not selected needs no background reset.
        if (position == selected) {
            preview.setBackgroundColor(activity.getResources().getColor(R.color.yellow));
        }
        return preview;
    }
}
