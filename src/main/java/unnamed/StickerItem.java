package unnamed;

/**
 * A sticker picture and whether it is among the chosen ones.
 */
public class StickerItem {
    public final int resId;
    public boolean selected;

    /**
     * Takes a boxed Integer and unboxes it here, so a null resId throws NullPointerException.
     */
    public StickerItem(Integer resId, boolean selected) {
        this.resId = resId;
        this.selected = selected;
    }

    public int getResId() {
        return resId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
