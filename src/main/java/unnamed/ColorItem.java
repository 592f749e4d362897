package unnamed;

import androidx.fragment.app.DialogFragment;

/**
 * A colour dialog, typed by the request id it was shown with as its tag.
 */
public class ColorItem extends DialogFragment {
    public String getType() {
        // This is the tag the dialog was shown with; it is null if it had none.
        return getTag();
    }
}
