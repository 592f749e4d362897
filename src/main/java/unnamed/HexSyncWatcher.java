/*
 * On each edit of the hex field the text is checked, parsed to an RGB int and split into channels,
 * which ChannelWatcher.show pushes to each field and seek bar pair; the channels are then joined
 * with the alpha field's value to paint the preview and recolour its labels.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Takes a typed six-digit hex colour to the red, green and blue fields and seek bars, and paints
 * the preview with it; labels on the preview take the inverted colour, so they stay readable.
 * Anything that is not six hex digits changes nothing.
 */
public class HexSyncWatcher implements TextWatcher {
    public final Context context;
    public final View valuesView;
    public final TextView hashText, hashTag, rgbText;
    public final EditText alphaCodeEdit, alphaEdit, hexEdit;
    /**
     * Indexes 0, 1 and 2 are red, green and blue, matching the channels array built in
     * afterTextChanged.
     */
    public final EditText[] channelEdits;
    public final SeekBar[] channelSeeks;

    public HexSyncWatcher(Context context, View valuesView, TextView hashText, TextView hashTag, EditText alphaCodeEdit, EditText alphaEdit, TextView rgbText, EditText hexEdit,
                          EditText redEdit, EditText greenEdit, EditText blueEdit, SeekBar redSeek, SeekBar greenSeek, SeekBar blueSeek) {
        this.context = context;
        this.valuesView = valuesView;
        this.hashText = hashText;
        this.hashTag = hashTag;
        this.alphaCodeEdit = alphaCodeEdit;
        this.alphaEdit = alphaEdit;
        this.rgbText = rgbText;
        this.hexEdit = hexEdit;
        channelEdits = new EditText[]{redEdit, greenEdit, blueEdit};
        channelSeeks = new SeekBar[]{redSeek, greenSeek, blueSeek};
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The whole-string match rejects partial input such as five digits, a leading # or a
        // seventh digit, so nothing changes until exactly six digits are present.
        if (!editable.toString().matches("[0-9a-fA-F]{6}")) {
            return;
        }
        // Six hex digits fit in 24 bits, so parseInt cannot overflow and the top byte is 0; e.g.
        // ff8000 gives 16744448, red 255, green 128, blue 0.
        int rgb = Integer.parseInt(editable.toString(), 16);
        int[] channels = {Color.red(rgb), Color.green(rgb), Color.blue(rgb)};
        for (int i = 0; i < 3; i++) {
            ChannelWatcher.show(channels[i], channelSeeks[i], channelEdits[i]);
        }
        // Alpha is read from its own field on every change, so the preview keeps the opacity
        // already set while the hue changes.
        int color = Color.argb(ChannelWatcher.channelValue(alphaEdit.getText().toString()), channels[0], channels[1], channels[2]);
        valuesView.setBackgroundColor(color);
        int inverted = ColorPickerDialog.invertColor(color);
        hashText.setTextColor(inverted);
        hashTag.setTextColor(inverted);
        alphaCodeEdit.setTextColor(inverted);
        hexEdit.setTextColor(inverted);
        // The RGB label takes ColorPickerDialog.darkenColor of the colour with factor 0.8 instead
        // of the inverse used for the other labels.
        rgbText.setTextColor(ColorPickerDialog.darkenColor(color, 0.8f));
    }
}
