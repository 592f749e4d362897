/*
 * Responds to sticker events for the image editor activity. Delete removes the sticker from the
 * activity's sticker list and from the sticker layer's views. Select moves edit mode from the
 * current sticker to the new one. Bring-to-front moves the sticker to the end of the list.
 */
package unnamed;

import com.galremex.deluxe.BeachPhotoEditor.Activities.ImageEditor_Activity;

public class TextOperationListener implements StickerView.StickerListener {
        public final StickerView layer;
        public final ImageEditor_Activity activity;

        public TextOperationListener(final ImageEditor_Activity activity, final StickerView layer) {
            this.activity = activity;
            this.layer = layer;
        }

        @Override
        public void onDelete() {
            ImageEditor_Activity.getStickerViews(activity).remove(layer);
            activity.stickerLayer.removeView(layer);
        }

        @Override
        public void onSelect(StickerView newSticker) {
            // A current sticker must already be set, since it is dereferenced before being
            // replaced.
            ImageEditor_Activity.getCurrentSticker(activity).setEditMode(false);
            ImageEditor_Activity.setCurrentSticker(activity, newSticker);
            ImageEditor_Activity.getCurrentSticker(activity).setEditMode(true);
        }

        @Override
        public void onBringToFront(StickerView stickerView) {
            int currentIndex = ImageEditor_Activity.getStickerViews(activity).indexOf(stickerView);
            // A sticker already at the last index is left in place.
            if (currentIndex == ImageEditor_Activity.getStickerViews(activity).size() - 1) {
                return;
            }

            StickerView movedSticker = (StickerView) ImageEditor_Activity.getStickerViews(activity).remove(currentIndex);
            // Adding at size() appends; only the list order changes here, not the child order in
            // stickerLayer.
            ImageEditor_Activity.getStickerViews(activity).add(ImageEditor_Activity.getStickerViews(activity).size(), movedSticker);
        }
    }
