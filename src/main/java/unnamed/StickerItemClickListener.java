/*
 * Toggles the tapped entry of StickerAssets.matchedItems in the shared list
 * StickerAssets.stickerItems, then refreshes the counter text and the grid through the activity's
 * static getters. Deselecting removes every chosen entry with the same resource id. Selecting
 * appends the item only while fewer than MAX_STICKERS are chosen; otherwise a toast shows and
 * nothing is refreshed.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.galremex.deluxe.BeachPhotoEditor.Activities.Sticker_Activity;

import java.util.Iterator;

/**
 * Chooses a sticker, or lets it go again; nine at most are chosen at a time.
 */
public class StickerItemClickListener implements AdapterView.OnItemClickListener {
    public static final int MAX_STICKERS = 9;
    public final Sticker_Activity activity;

    public StickerItemClickListener(Sticker_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StickerItem item = StickerAssets.matchedItems.get(position);
        if (item.isSelected()) {
            // Removing through the iterator lets the list shrink mid-loop without a
            // ConcurrentModificationException, and matching on resource id also drops entries that
            // are other objects for the same picture.
            for (Iterator<StickerItem> chosen = StickerAssets.stickerItems.iterator(); chosen.hasNext(); ) {
                if (chosen.next().getResId() == item.getResId()) {
                    chosen.remove();
                }
            }
            item.setSelected(false);
        } else if (StickerAssets.stickerItems.size() < MAX_STICKERS) {
            StickerAssets.stickerItems.add(item);
            item.setSelected(true);
        } else {
            Toast.makeText(activity, "You can select up to " + MAX_STICKERS + " stickers", Toast.LENGTH_SHORT).show();
            return;
        }
        Sticker_Activity.getStickerCountText(activity).setText(StickerAssets.stickerItems.size() + "/9 Stickers Selected");
        Sticker_Activity.getStickerAdapter(activity).notifyDataSetChanged();
    }
}
