package unnamed;

import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.AdapterView;

import com.galremex.deluxe.BeachPhotoEditor.Activities.ImageEditor_Activity;

/**
 * Applies the tapped slot's effect to the photo. The brightness offsets (entries 4, 9 and 14 of
 * the colour matrix) are kept, so effect and brightness add up.
 */
public class EffectItemClickListener implements AdapterView.OnItemClickListener {
    public final ImageEditor_Activity activity;

    public EffectItemClickListener(ImageEditor_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        float[] effect = EffectAdapter.effectMatrix(position).getArray();
        // Every gain is replaced, so effects never stack. Only the brightness offsets carry over.
        for (int i = 0; i < effect.length; i++) {
            if (i != 4 && i != 9 && i != 14) {
                activity.colorMatrix[i] = effect[i];
            }
        }
        // A new filter is built so the changed array takes effect.
        activity.editImage.setColorFilter(new ColorMatrixColorFilter(activity.colorMatrix));
        EffectAdapter adapter = ImageEditor_Activity.getEffectAdapter(activity);
        // The grid is redrawn so the highlight moves to the tapped slot.
        adapter.selected = position;
        adapter.notifyDataSetChanged();
    }
}
