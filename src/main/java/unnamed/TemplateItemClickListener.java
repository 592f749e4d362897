/*
 * Handles a click in a color list. The clicked item is unboxed to an int color and stored through
 * Text_Activity.setSelectedFontIndex. The stored value is then read back and applied as the text
 * color of both the input field and the preview. The item must be a non-null Integer, or the cast
 * throws.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.galremex.deluxe.BeachPhotoEditor.Activities.Text_Activity;

public class TemplateItemClickListener implements AdapterView.OnItemClickListener {
        public final Text_Activity activity;


        public TemplateItemClickListener(final Text_Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            int color = ((int) parent.getItemAtPosition(position));
            Text_Activity.setSelectedFontIndex(activity, color);

            Text_Activity.getTextInput(activity).setTextColor(Text_Activity.getSelectedFontIndex(activity));
            activity.previewText.setTextColor(Text_Activity.getSelectedFontIndex(activity));
        }
    }
