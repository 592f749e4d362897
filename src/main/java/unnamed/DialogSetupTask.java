/*
 * run hooks the six text fields to their watchers, gives the four seek bars one shared listener
 * and makes every swatch write its RGB into the hex field. It then loads selectedAlpha and
 * selectedColor into the bars and puts OK and Cancel on the builder. The bars hold the colour:
 * currentColor reads them, and showSeekValues writes them out to the fields. The buttons go on the
 * builder, so run has to come before the builder creates its dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

/**
 * Wires the colour dialog: the fields and seek bars follow each other, a swatch sets its colour,
 * and the stored colour is loaded. OK stores the colour and hands it to the listener.
 */
public class DialogSetupTask implements Runnable {
    public final ColorPickerDialog dialog;
    public final AlertDialog.Builder builder;

    public DialogSetupTask(ColorPickerDialog dialog, AlertDialog.Builder builder) {
        this.dialog = dialog;
        this.builder = builder;
    }

    @Override
    public void run() {
        // The watchers write a bar only when its value differs, and show below writes a field only
        // when it differs, so field and bar updates settle instead of looping.
        dialog.alphaCodeEdit.addTextChangedListener(dialog.alphaSyncWatcher);
        dialog.hexEdit.addTextChangedListener(dialog.hexSyncWatcher);
        dialog.alphaEdit.addTextChangedListener(dialog.alphaChannelWatcher);
        dialog.redEdit.addTextChangedListener(dialog.redChannelWatcher);
        dialog.greenEdit.addTextChangedListener(dialog.greenChannelWatcher);
        dialog.blueEdit.addTextChangedListener(dialog.blueChannelWatcher);
        // One listener serves all four bars, so any change rewrites every field from all the bars.
        SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showSeekValues();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        for (SeekBar seekBar : new SeekBar[]{dialog.alphaSeekBar, dialog.redSeekBar, dialog.greenSeekBar, dialog.blueSeekBar}) {
            seekBar.setOnSeekBarChangeListener(seekListener);
        }
        // The 0xFFFFFF mask drops alpha, so a swatch sets only RGB and the alpha bar keeps its
        // value; opaque 0xFFF44336 writes "F44336" into hexEdit for hexSyncWatcher.
        View.OnClickListener swatchListener = swatch -> dialog.hexEdit.setText(String.format("%06X", ((ColorDrawable) swatch.getBackground()).getColor() & 0xFFFFFF));
        for (ImageView swatch : new ImageView[]{dialog.redSwatch, dialog.pinkSwatch, dialog.purpleSwatch, dialog.deepPurpleSwatch, dialog.indigoSwatch,
                dialog.blueSwatch, dialog.lightBlueSwatch, dialog.cyanSwatch, dialog.tealSwatch, dialog.greenSwatch, dialog.lightGreenSwatch, dialog.limeSwatch,
                dialog.yellowSwatch, dialog.amberSwatch, dialog.orangeSwatch, dialog.deepOrangeSwatch, dialog.brownSwatch, dialog.greySwatch,
                dialog.blueGreySwatch, dialog.darkGreySwatch}) {
            swatch.setOnClickListener(swatchListener);
        }
        // Alpha is loaded from selectedAlpha, apart from the RGB of selectedColor.
        dialog.alphaSeekBar.setProgress(dialog.selectedAlpha);
        dialog.redSeekBar.setProgress(Color.red(dialog.selectedColor));
        dialog.greenSeekBar.setProgress(Color.green(dialog.selectedColor));
        dialog.blueSeekBar.setProgress(Color.blue(dialog.selectedColor));
        // This call is needed because setProgress fires no callback on a bar that already holds
        // its value, such as red 0 on a bar at 0, which would leave the fields unfilled.
        showSeekValues();
        builder.setPositiveButton("OK", (dialogInterface, which) -> {
            int color = currentColor();
            // The dialog's tag must be a decimal number, because it is parsed into the key the
            // colour is saved under before the listener is called.
            ColorPickerDialog.saveColor(dialog.getActivity(), Integer.valueOf(dialog.getTag()), color);
            ColorPickerDialog.getListener(dialog).onColorSelected(dialog, color);
        });
        // Cancel saves nothing and tells the listener nothing.
        builder.setNegativeButton("Cancel", (dialogInterface, which) -> dialogInterface.dismiss());
    }

    public final int currentColor() {
        // Each bar's progress is one 8-bit channel, so 255, 33, 150 and 243 pack to 0xFF2196F3.
        return Color.argb(dialog.alphaSeekBar.getProgress(), dialog.redSeekBar.getProgress(), dialog.greenSeekBar.getProgress(), dialog.blueSeekBar.getProgress());
    }

    /** Writes the seek bars' values into every field that reads otherwise, and repaints the preview. */
    public final void showSeekValues() {
        int color = currentColor();
        // The decimal fields compare in radix 10 and the hex fields in radix 16. "%02X" pads with
        // a zero, so alpha 10 shows as "0A".
        show(dialog.alphaEdit, Color.alpha(color), String.valueOf(Color.alpha(color)), 10);
        show(dialog.redEdit, Color.red(color), String.valueOf(Color.red(color)), 10);
        show(dialog.greenEdit, Color.green(color), String.valueOf(Color.green(color)), 10);
        show(dialog.blueEdit, Color.blue(color), String.valueOf(Color.blue(color)), 10);
        show(dialog.alphaCodeEdit, Color.alpha(color), String.format("%02X", Color.alpha(color)), 16);
        // Only RGB is written, padded to six digits, so pure blue 255 shows as "0000FF".
        show(dialog.hexEdit, color & 0xFFFFFF, String.format("%06X", color & 0xFFFFFF), 16);
        // hexSyncWatcher is called directly, so it runs on every bar change even when show left
        // hexEdit untouched.
        dialog.hexSyncWatcher.afterTextChanged(dialog.hexEdit.getText());
    }

    /** Sets the text unless the field already holds the value, so typing is not overwritten. */
    public static void show(EditText edit, int value, String text, int radix) {
        try {
            // The field's value is compared, not its text, so a typed "0a" or "007" that already
            // equals the value stays as typed.
            if (Integer.parseInt(edit.getText().toString(), radix) == value) {
                return;
            }
        } catch (NumberFormatException e) {
            // Not a number yet: the value is written.
        }
        // Empty or partial text such as "-" does not parse and is replaced.
        edit.setText(text);
    }
}
