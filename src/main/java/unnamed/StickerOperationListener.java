package unnamed;

import com.galremex.deluxe.BeachPhotoEditor.Activities.ImageEditor_Activity;

/**
 * Image stickers are selected, brought to the front and deleted as text stickers are.
 */
public class StickerOperationListener extends TextOperationListener {
    /**
     * Passes the StickerView on as the layer and overrides nothing.
     */
    public StickerOperationListener(ImageEditor_Activity activity, StickerView layer) {
        super(activity, layer);
    }
}
