package unnamed;

import com.galremex.deluxe.BeachPhotoEditor.R;

public final class LayoutIds {
    public static final int color_dialog = R.layout.color_dialog;
}
