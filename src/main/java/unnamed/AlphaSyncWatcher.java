/*
 * Only afterTextChanged acts. One or two hex digits are parsed base 16 and handed to
 * ChannelWatcher.show; any other text leaves everything as it is.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.SeekBar;

/**
 * Takes a typed hex alpha code (00-FF) to the alpha seek bar and the decimal alpha field.
 */
public class AlphaSyncWatcher implements TextWatcher {
    public final Context context;
    public final SeekBar alphaSeek;
    public final EditText alphaCodeEdit;
    public final EditText alphaEdit;

    public AlphaSyncWatcher(Context context, SeekBar alphaSeek, EditText alphaCodeEdit, EditText alphaEdit) {
        this.context = context;
        this.alphaSeek = alphaSeek;
        this.alphaCodeEdit = alphaCodeEdit;
        this.alphaEdit = alphaEdit;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Empty, three-digit or non-hex text fails the match, so a half-typed code does not reset
        // the seek bar.
        if (!editable.toString().matches("[0-9a-fA-F]{1,2}")) {
            return;
        }
        // "80" gives 128 and "F" gives 15. show writes only values that differ, so this watcher
        // and the alpha field's watcher do not trigger each other endlessly.
        ChannelWatcher.show(Integer.parseInt(editable.toString(), 16), alphaSeek, alphaEdit);
    }
}
