package unnamed;

import android.content.res.Resources;

import com.galremex.deluxe.BeachPhotoEditor.R;

/**
 * The colour a colour dialog starts with before any is stored.
 */
public class DefaultColor {
    public static int fromResources(Resources resources) {
        // The colour is read from colorPrimary on every call.
        return resources.getColor(R.color.colorPrimary);
    }
}
