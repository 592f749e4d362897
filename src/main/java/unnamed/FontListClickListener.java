/*
 * Applies a tapped font to the text input.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import com.galremex.deluxe.BeachPhotoEditor.Activities.Text_Activity;

/**
 * Sets the tapped font on the text being typed.
 */
public class FontListClickListener implements AdapterView.OnItemClickListener {
    public final Text_Activity activity;

    public FontListClickListener(Text_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Casts the adapter's item to Typeface, so the list's adapter must return Typeface items,
        // as FontAdapter.getItem does; the value returned by setCurrentTypeface goes on the text
        // input.
        Typeface typeface = Text_Activity.setCurrentTypeface(activity, (Typeface) parent.getItemAtPosition(position));
        Text_Activity.getTextInput(activity).setTypeface(typeface);
    }
}
