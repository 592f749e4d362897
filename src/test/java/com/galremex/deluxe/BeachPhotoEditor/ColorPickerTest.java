/*
 * Drives the editor's colour picker dialog under Robolectric. Each test opens it from the colour
 * button, edits the hex, channel, swatch or alpha fields and confirms. It then checks the saved
 * image's corner pixel and the colour ColorPickerDialog.loadColor returns for 1. AsyncTasks run
 * inline so saving finishes within the test, and the main looper is idled after each click so the
 * dialog has appeared or closed.
 */
package com.galremex.deluxe.BeachPhotoEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.galremex.deluxe.BeachPhotoEditor.Activities.ImageEditor_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import unnamed.AppConstants;
import unnamed.ColorPickerDialog;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerTest {
    private ImageEditor_Activity editor;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The editor is set up with this shared bitmap as its photo, so it is assigned before the
        // activity is built; the tests read only a corner.
        AppConstants.baseBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        editor = Robolectric.setupActivity(ImageEditor_Activity.class);
    }

    private ColorPickerDialog openPicker() {
        editor.findViewById(R.id.color).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ColorPickerDialog picker = (ColorPickerDialog) editor.getSupportFragmentManager().findFragmentByTag("1");
        assertTrue(picker.getDialog().isShowing());
        return picker;
    }

    private void ok(ColorPickerDialog picker) {
        ((AlertDialog) picker.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * After ok, a picker under the same tag is expected to be showing again without another click
     * on the colour button.
     */
    private ColorPickerDialog reopened() {
        ColorPickerDialog picker = (ColorPickerDialog) editor.getSupportFragmentManager().findFragmentByTag("1");
        assertTrue(picker.getDialog().isShowing());
        return picker;
    }

    @Test
    public void hexCodeAndChannelsSetTheColourBehindThePhoto() {
        ColorPickerDialog picker = openPicker();
        // A fresh picker starts at 0277BD with alpha 255.
        assertEquals("0277BD", picker.hexEdit.getText().toString());
        assertEquals("255", picker.alphaEdit.getText().toString());

        // Typing a hex code updates the channels at once: FF shows as 255 in the red field and 80
        // as 128 on the green bar.
        picker.hexEdit.setText("FF8000");
        assertEquals("255", picker.redEdit.getText().toString());
        assertEquals(128, picker.greenSeekBar.getProgress());
        ok(picker);
        // The pixel at (2, 2) lies outside the photo, so it shows the colour chosen for the
        // background.
        assertEquals(Color.rgb(255, 128, 0), EditorTest.corner(EditorTest.save(editor)));

        picker = reopened();
        assertEquals("FF8000", picker.hexEdit.getText().toString());
        picker.redEdit.setText("0");
        // 300 is past the channel range, so the field is held to 255, and the hex follows the
        // fields: 00, 80, FF gives 0080FF.
        picker.blueEdit.setText("300");
        assertEquals("0080FF", picker.hexEdit.getText().toString());
        assertEquals("255", picker.blueEdit.getText().toString());
        ok(picker);
        assertEquals(Color.rgb(0, 128, 255), EditorTest.corner(EditorTest.save(editor)));
        assertEquals(Color.rgb(0, 128, 255), ColorPickerDialog.loadColor(editor, 1));
    }

    @Test
    public void swatchesAndAlphaCodeSetTheColour() {
        ColorPickerDialog picker = openPicker();
        picker.greenSwatch.performClick();
        // An alpha code of 80 in hex sets both the alpha field and the bar to 128, while the
        // swatch supplies 4C, AF, 50 for the colour channels.
        picker.alphaCodeEdit.setText("80");
        assertEquals("128", picker.alphaEdit.getText().toString());
        assertEquals(128, picker.alphaSeekBar.getProgress());
        ok(picker);
        assertEquals(Color.argb(128, 0x4C, 0xAF, 0x50), ColorPickerDialog.loadColor(editor, 1));
    }

    @Test
    public void aBadHexCodeChangesNothing() {
        ColorPickerDialog picker = openPicker();
        picker.hexEdit.setText("GG0000");
        // GG is not hex, so the fields keep the starting red of 02, shown as 2, and the stored
        // colour stays colorPrimary.
        assertEquals("2", picker.redEdit.getText().toString());
        ok(picker);
        assertEquals(editor.getResources().getColor(R.color.colorPrimary), ColorPickerDialog.loadColor(editor, 1));
    }

    @Test
    public void blurLeavesNoneAndAColourAsChosen() {
        editor.findViewById(R.id.img_non).performClick();
        editor.blurSeekBar.setProgress(5);
        assertEquals(0, Color.alpha(EditorTest.corner(EditorTest.save(editor))));

        ColorPickerDialog picker = openPicker();
        picker.hexEdit.setText("FF8000");
        ok(picker);
        // A blur of 9 leaves the solid colour exact at the corner.
        editor.blurSeekBar.setProgress(9);
        assertEquals(Color.rgb(255, 128, 0), EditorTest.corner(EditorTest.save(editor)));
    }
}
