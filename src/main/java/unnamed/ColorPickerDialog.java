/*
 * Builds a color-picker dialog from an inflated layout, whose fragment tag carries a numeric
 * request id. The starting color is read from shared preferences stored under that id, so the
 * two-argument show saves a color first and the dialog then opens with it. The hosting activity is
 * cast to ColorPickerListener as the receiver of the chosen color. The static helpers invert or
 * darken colors and persist them. Each request id keeps one stored color as a decimal string in
 * its own preferences file.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galremex.deluxe.BeachPhotoEditor.R;

public class ColorPickerDialog extends ColorItem{
    public View dialogView;
    public View valuesView;

    public TextView hashTextView;
    public TextView hashTagView;
    public TextView rgbView;

    public EditText alphaCodeEdit;
    public EditText hexEdit;
    public EditText alphaEdit;
    public EditText redEdit;
    public EditText greenEdit;
    public EditText blueEdit;

    public SeekBar alphaSeekBar;
    public SeekBar redSeekBar;
    public SeekBar greenSeekBar;
    public SeekBar blueSeekBar;

    public ImageView greySwatch;
    public ImageView blueGreySwatch;
    public ImageView darkGreySwatch;
    public ImageView redSwatch;
    public ImageView pinkSwatch;
    public ImageView purpleSwatch;
    public ImageView deepPurpleSwatch;
    public ImageView indigoSwatch;
    public ImageView blueSwatch;
    public ImageView lightBlueSwatch;
    public ImageView cyanSwatch;
    public ImageView tealSwatch;
    public ImageView greenSwatch;
    public ImageView lightGreenSwatch;
    public ImageView limeSwatch;
    public ImageView yellowSwatch;
    public ImageView amberSwatch;
    public ImageView orangeSwatch;
    public ImageView deepOrangeSwatch;
    public ImageView brownSwatch;

    public TextWatcher alphaSyncWatcher;
    public TextWatcher hexSyncWatcher;
    public TextWatcher alphaChannelWatcher;
    public TextWatcher redChannelWatcher;
    public TextWatcher greenChannelWatcher;
    public TextWatcher blueChannelWatcher;

    public String redValue;
    public String greenValue;
    public String blueValue;

    public int selectedAlpha;

    public int selectedColor;

    public ColorPickerListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        dialogView = getActivity().getLayoutInflater().inflate(R.layout.color_dialog, null);
        // The hosting activity must implement ColorPickerListener, or this cast throws
        // ClassCastException.
        listener = (ColorPickerListener) getActivity();


        hashTextView = dialogView.findViewById(R.id.hashtext);
        hashTagView = dialogView.findViewById(R.id.hashtag);
        rgbView = dialogView.findViewById(R.id.rgb);


        alphaCodeEdit = dialogView.findViewById(R.id.alpha);
        hexEdit = dialogView.findViewById(R.id.hex);
        alphaEdit = dialogView.findViewById(R.id.a);
        redEdit = dialogView.findViewById(R.id.r);
        greenEdit = dialogView.findViewById(R.id.g);
        blueEdit = dialogView.findViewById(R.id.b);


        alphaSeekBar = dialogView.findViewById(R.id.alphatize);
        redSeekBar = dialogView.findViewById(R.id.first);
        greenSeekBar = dialogView.findViewById(R.id.second);
        blueSeekBar = dialogView.findViewById(R.id.third);

        valuesView = dialogView.findViewById(R.id.valuesView);


        redSwatch = dialogView.findViewById(R.id.red);
        pinkSwatch = dialogView.findViewById(R.id.pink);
        purpleSwatch = dialogView.findViewById(R.id.purple);
        deepPurpleSwatch = dialogView.findViewById(R.id.deepPurple);
        indigoSwatch = dialogView.findViewById(R.id.indigo);
        blueSwatch = dialogView.findViewById(R.id.blue);
        lightBlueSwatch = dialogView.findViewById(R.id.lightBlue);
        cyanSwatch = dialogView.findViewById(R.id.cyan);
        tealSwatch = dialogView.findViewById(R.id.teal);
        greenSwatch = dialogView.findViewById(R.id.green);
        lightGreenSwatch = dialogView.findViewById(R.id.lightGreen);
        limeSwatch = dialogView.findViewById(R.id.lime);
        yellowSwatch = dialogView.findViewById(R.id.yellow);
        amberSwatch = dialogView.findViewById(R.id.amber);
        orangeSwatch = dialogView.findViewById(R.id.orange);
        deepOrangeSwatch = dialogView.findViewById(R.id.deepOrange);
        brownSwatch = dialogView.findViewById(R.id.brown);
        greySwatch = dialogView.findViewById(R.id.grey);
        blueGreySwatch = dialogView.findViewById(R.id.blueGrey);
        darkGreySwatch = dialogView.findViewById(R.id.darkGrey);


        // The channel strings start from the seek bars' progress as inflated, written in decimal,
        // before any watcher exists.
        redValue = Integer.toString(redSeekBar.getProgress());
        greenValue = Integer.toString(greenSeekBar.getProgress());
        blueValue = Integer.toString(blueSeekBar.getProgress());

        // getTag() must parse as an integer; show() sets it to String.valueOf(requestId), and
        // loadColor falls back to a default when nothing is stored.
        selectedColor = loadColor(getActivity(), Integer.valueOf(getTag()));
        // The alpha is the top byte of the ARGB int; for example, 0x80FF0000 gives 128.
        selectedAlpha = Color.alpha(selectedColor);

        alphaSyncWatcher = new AlphaSyncWatcher(getActivity(), alphaSeekBar, alphaCodeEdit, alphaEdit);
        hexSyncWatcher = new HexSyncWatcher(getActivity(), valuesView, hashTextView, hashTagView, alphaCodeEdit, alphaEdit, rgbView, hexEdit, redEdit, greenEdit, blueEdit, redSeekBar, greenSeekBar, blueSeekBar);
        // Alpha uses the same ChannelWatcher class as the color channels, each pairing one edit
        // field with its seek bar.
        alphaChannelWatcher = new ChannelWatcher(getActivity(), alphaEdit, alphaSeekBar);
        redChannelWatcher = new ChannelWatcher(getActivity(), redEdit, redSeekBar);
        greenChannelWatcher = new ChannelWatcher(getActivity(), greenEdit, greenSeekBar);
        blueChannelWatcher = new ChannelWatcher(getActivity(), blueEdit, blueSeekBar);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());

        // onCreateDialog runs on the UI thread, where Activity.runOnUiThread executes the task
        // immediately, so the setup is finished before setView and create.
        getActivity().runOnUiThread(new DialogSetupTask(this, dialogBuilder));
        dialogBuilder.setView(dialogView);


        return dialogBuilder.create();
    }

    public static void show(AppCompatActivity activity, int requestId) {
            // The request id becomes the tag as a decimal string, which onCreateDialog parses
            // back.
            new ColorPickerDialog().show(activity.getSupportFragmentManager(), String.valueOf(requestId));
    }

    /** Stores the color for the request id first, so the dialog opens with it selected. */
    public static void show(AppCompatActivity activity, int requestId, int color) {
        saveColor(activity, requestId, color);
        show(activity, requestId);
    }

    public interface ColorPickerListener {
        void onColorSelected(ColorItem dialog, int selectedColor);
    }

    public static ColorPickerListener getListener(ColorPickerDialog dialog) {
        return dialog.listener;
    }

    /**
     * Each channel is subtracted from 255 and alpha is forced opaque; for example, 0x80102030
     * becomes 0xFFEFDFCF.
     */
    public static int invertColor(int color) {
        int r = 255 - Color.red(color);
        int g = 255 - Color.green(color);
        int b = 255 - Color.blue(color);

        return Color.argb(255, r, g, b);
    }

    /**
     * Only the HSV value (brightness) is scaled; a factor of 0.5 halves it. HSVToColor returns an
     * opaque color, so the input alpha is dropped.
     */
    public static int darkenColor(int color, float factor) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);

        hsv[2] *= factor;
        return Color.HSVToColor(hsv);
    }

    public static void saveColor(Context context, int key, int color) {
        String dialogKey = String.valueOf(key);
        // Each key gets its own preferences file, named by the key in decimal.
        SharedPreferences sharedPreferences = context.getSharedPreferences(dialogKey, Context.MODE_PRIVATE);

        // Clearing removes every other entry in this key's file, so only selectedColor remains.
        sharedPreferences.edit().clear().apply();

        // The color is stored as a signed decimal string; for example, opaque red 0xFFFF0000 is
        // stored as "-65536".
        sharedPreferences.edit().putString("selectedColor", Integer.toString(color)).apply();
    }

    public static int loadColor(Context context, int key){
        Resources res = context.getResources();
        String dialogKey = String.valueOf(key);
        SharedPreferences sharedPreferences = context.getSharedPreferences(dialogKey, Context.MODE_PRIVATE);
        // The stored string is parsed back with parseInt, which accepts the negative form written
        // by saveColor.
        int color = Integer.parseInt(sharedPreferences.getString("selectedColor", String.valueOf(DefaultColor.fromResources(res)))) ;

        // Writing the value back means the preferences file holds an entry even after the first
        // load used the default.
        saveColor(context, key, color);
        return color;
    }
}
