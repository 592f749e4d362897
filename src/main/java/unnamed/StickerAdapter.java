/*
 * Supplies one row view per item of the list it was given. Each row shows the item's drawable, and
 * shows the check view only while the item is selected. Callers that change a selection must call
 * notifyDataSetChanged for the marks to update.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galremex.deluxe.BeachPhotoEditor.Activities.Sticker_Activity;
import com.galremex.deluxe.BeachPhotoEditor.R;

import java.util.ArrayList;

/**
 * The stickers of a category, each chosen one with a check mark.
 */
public class StickerAdapter extends BaseAdapter {
    public final Sticker_Activity activity;
    public final ArrayList<StickerItem> items;

    public StickerAdapter(Sticker_Activity activity, ArrayList<StickerItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names an item only while the list keeps its
        // order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is, and both the image and the check visibility are set on
        // every call, so nothing stale from its last item shows; attachToRoot false leaves adding
        // the row to the adapter view.
        View view = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.item_sticker, parent, false);
        ((ImageView) view.findViewById(R.id.sticker_image)).setImageResource(items.get(position).getResId());
        view.findViewById(R.id.sticker_check).setVisibility(items.get(position).isSelected() ? View.VISIBLE : View.GONE);
        return view;
    }
}
