/*
 * Backs the font picker: getCount follows the file names, getView draws "Abc" in each font, and
 * getItem loads a typeface lazily into a parallel array, so the sample views and
 * FontListClickListener share one Typeface per file.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galremex.deluxe.BeachPhotoEditor.Activities.Text_Activity;

/**
 * A sample of each font in the assets; the items are the typefaces, each read once.
 */
public class FontAdapter extends BaseAdapter {
    public final Text_Activity activity;
    public final String[] fontFiles;
    /**
     * Same length and order as fontFiles; an entry stays null until its position is first
     * requested.
     */
    public final Typeface[] typefaces;

    public FontAdapter(Text_Activity activity, String[] fontFiles) {
        this.activity = activity;
        this.fontFiles = fontFiles;
        typefaces = new Typeface[fontFiles.length];
    }

    @Override
    public int getCount() {
        return fontFiles.length;
    }

    @Override
    public Object getItem(int position) {
        // The asset is read only on the first request; later calls from getView or a click
        // listener return the cached object.
        if (typefaces[position] == null) {
            typefaces[position] = Typeface.createFromAsset(activity.getAssets(), fontFiles[position]);
        }
        return typefaces[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled TextView when one is offered; every property is set again below, so
        // nothing from its previous position carries over.
        TextView sample = convertView != null ? (TextView) convertView : new TextView(activity);
        sample.setText("Abc");
        sample.setTextSize(20);
        sample.setTextColor(Color.WHITE);
        sample.setGravity(Gravity.CENTER);
        sample.setPadding(24, 12, 24, 12);
        sample.setTypeface((Typeface) getItem(position));
        return sample;
    }
}
