/*
 * Adapter for the text screen's palette: each item is its Integer colour, its id is its position,
 * and its view is a plain square painted that colour.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galremex.deluxe.BeachPhotoEditor.Activities.Text_Activity;

import java.util.ArrayList;

/**
 * A swatch per palette colour; the items are the Integer colours.
 */
public class ColorListAdapter extends BaseAdapter {
    public final Text_Activity activity;
    public final ArrayList<Integer> colors;

    public ColorListAdapter(Text_Activity activity, ArrayList<Integer> colors) {
        this.activity = activity;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return colors.size();
    }

    @Override
    public Object getItem(int position) {
        return colors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The side is 40 dp in pixels, so density 2 gives 80 px.
        int size = (int) (40 * activity.getResources().getDisplayMetrics().density);
        // A new swatch is made on every call, and convertView is ignored.
        View swatch = new View(activity);
        swatch.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        // The colour is used with its alpha, so a translucent entry lets the parent show through.
        swatch.setBackgroundColor(colors.get(position));
        return swatch;
    }
}
