package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.SeekBar;

/**
 * Moves a channel's seek bar to the number typed for it, held within 0-255; empty counts as 0.
 */
public class ChannelWatcher implements TextWatcher {
    public final Context context;
    public final EditText channelEdit;
    public final SeekBar channelSeek;

    public ChannelWatcher(Context context, EditText channelEdit, SeekBar channelSeek) {
        this.context = context;
        this.channelEdit = channelEdit;
        this.channelSeek = channelSeek;
    }

    public static int channelValue(String text) {
        // "300" gives 255 and "-5" gives 0. Empty or non-numeric text gives 0.
        try {
            return Math.max(0, Math.min(255, Integer.parseInt(text)));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Shows a value on its seek bar and field, writing each only when it differs, so the watchers do not feed each other in a loop. */
    public static void show(int value, SeekBar seek, EditText edit) {
        // Writing only on a difference lets the chain of watcher updates stop once values agree.
        if (seek.getProgress() != value) {
            seek.setProgress(value);
        }
        // This compares the text, so "007" still counts as different from 7 and is rewritten.
        if (!edit.getText().toString().equals(String.valueOf(value))) {
            edit.setText(String.valueOf(value));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        int value = channelValue(editable.toString());
        // The field keeps what was typed, so "300" stays while the bar shows 255.
        if (channelSeek.getProgress() != value) {
            channelSeek.setProgress(value);
        }
    }
}
