/*
 * Puts a full-screen dialog with a transparent background over this activity for typing and
 * styling text; the activity never sets its own layout. showTextDialog builds the dialog and
 * forces the keyboard up. It fills a color strip from generateColors and two font pickers from
 * fontFiles, and gives each button a listener object that receives the activity. Those listeners
 * read and change font, typeface, gravity and dialog state through the static accessors.
 * captureView draws a view into a new bitmap, and trimTransparentBorders crops a bitmap to its
 * visible pixels. onDestroy releases the interstitial ad and dismisses the dialog.
 */
package com.galremex.deluxe.BeachPhotoEditor.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.galremex.deluxe.BeachPhotoEditor.R;
import com.galremex.deluxe.BeachPhotoEditor.Views.HorizontalListView;

import java.util.ArrayList;

import lal.adhish.gifprogressbar.GifView;

import unnamed.ColorClickListener;
import unnamed.ColorListAdapter;
import unnamed.DialogKeyListener;
import unnamed.DoneClickListener;
import unnamed.FontAdapter;
import unnamed.FontGridClickListener;
import unnamed.FontListClickListener;
import unnamed.FontStyleClickListener;
import unnamed.GravityClickListener;
import unnamed.KeyboardClickListener;
import unnamed.TemplateItemClickListener;
import unnamed.TextAdListener;

public class Text_Activity extends Activity {

    /**
     * Static and shared by all instances; every captureView call replaces both cachedBitmap and
     * cachedCanvas with new objects.
     */
    public static Bitmap cachedBitmap;
    public static Canvas cachedCanvas;
    public static Bitmap bitmapCache;
    public EditText textInput;
    public LinearLayout fontListLayout;
    public ImageView keyboardButton;
    public ImageView fontStyleButton;
    public ImageView colorButton;
    public ImageView gravityButton;
    /**
     * -1 marks that no font has been chosen yet.
     */
    public int selectedFontIndex = -1;
    public Dialog editorDialog;
    public LinearLayout templateLayout, templateLayout2;
    public HorizontalListView templateList, fontList;
    public ImageView doneButton;
    public GridView fontGrid;
    public InputMethodManager inputMethodManager;
    /**
     * Seventeen asset names; the font list and the font grid are both built from this same array,
     * so a position in either picker refers to the same entry.
     */
    public String[] fontFiles = {"ffont1.ttf", "ffont2.ttf", "ffont3.ttf", "ffont4.ttf", "ffont5.ttf", "ffont6.ttf", "ffont7.otf", "ffont8.otf", "ffont9.ttf",
            "ffont10.ttf", "ffont11.ttf", "ffont12.ttf", "ffont13.ttf", "ffont14.ttf", "ffont15.ttf", "ffont16.ttf", "ffont17.ttf",};

    public int gravity = 0;
    public Typeface currentTypeface;
    public TextView previewText;
    public com.facebook.ads.InterstitialAd interstitialAd;
    public AlertDialog adDialog;

    /**
     * Each static setter returns the value it stored, so a caller can use the assignment as an
     * expression.
     */
    public static Typeface setCurrentTypeface(Text_Activity textActivity, Typeface typeface) {
        textActivity.currentTypeface = typeface;
        return typeface;
    }

    public static int setSelectedFontIndex(Text_Activity textActivity, int i) {
        textActivity.selectedFontIndex = i;
        return i;
    }

    public static LinearLayout getFontListLayout(Text_Activity textActivity) {
        return textActivity.fontListLayout;
    }

    public static int setGravity(Text_Activity textActivity, int i) {
        textActivity.gravity = i;
        return i;
    }

    public static int getGravity(Text_Activity textActivity) {
        return textActivity.gravity;
    }

    public static ImageView getGravityButton(Text_Activity textActivity) {
        return textActivity.gravityButton;
    }

    public static Typeface getCurrentTypeface(Text_Activity textActivity) {
        return textActivity.currentTypeface;
    }

    public static EditText getTextInput(Text_Activity textActivity) {
        return textActivity.textInput;
    }

    public static InterstitialAd getInterstitialAd(Text_Activity textActivity) {
        return textActivity.interstitialAd;
    }

    public static int getSelectedFontIndex(Text_Activity textActivity) {
        return textActivity.selectedFontIndex;
    }

    public static Dialog getEditorDialog(Text_Activity textActivity) {
        return textActivity.editorDialog;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // No content view is set here; everything the user sees lives in the dialog that
        // showTextDialog builds.
        showTextDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both fields are assigned only inside showTextDialog, so they are null-checked before
        // release.
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        if (editorDialog != null) {
            editorDialog.dismiss();
        }
    }

    public final void setupFontList() {
        fontList.setAdapter(new FontAdapter(this, fontFiles));
        fontList.setOnItemClickListener(new FontListClickListener(this));
    }

    public final void loadInterstitialAd() {
        // The placement id comes from the interstitial_fb string resource; loadAd starts the load
        // and TextAdListener, given this activity, receives its callbacks.
        interstitialAd = new com.facebook.ads.InterstitialAd(getApplicationContext(), getResources().getString(R.string.interstitial_fb));
        interstitialAd.setAdListener(new TextAdListener(this));
        interstitialAd.loadAd();
    }

    @SuppressLint("WrongConstant")
    public void showTextDialog() {
        editorDialog = new Dialog(this);
        editorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        editorDialog.setContentView(R.layout.activity_textlayout);
        loadInterstitialAd();
        // A transparent window background means only the layout's own drawing shows around the
        // content.
        editorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // SHOW_FORCED brings the keyboard up as the dialog appears.
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        templateLayout = (LinearLayout) editorDialog.findViewById(R.id.lltemplete);
        templateLayout2 = (LinearLayout) editorDialog.findViewById(R.id.lltemplete1);
        templateList = (HorizontalListView) editorDialog.findViewById(R.id.templetelist);
        fontList = (HorizontalListView) editorDialog.findViewById(R.id.templetelist1);

        // Both setup methods use templateList and fontList, so they must run after those views are
        // found above.
        setupTemplateList();
        setupFontList();


        // The field gets a fresh TextView that is not in the dialog; the view handed to
        // DoneClickListener is the local declared further down.
        previewText = new TextView(this);
        textInput = (EditText) editorDialog.findViewById(R.id.edittext);
        textInput.requestFocus();
        fontListLayout = (LinearLayout) editorDialog.findViewById(R.id.lyfontlist);
        // The font grid stays hidden until a listener shows it.
        fontListLayout.setVisibility(View.GONE);

        fontGrid = (GridView) editorDialog.findViewById(R.id.gvfontlist);
        fontGrid.setAdapter(new FontAdapter(this, fontFiles));
        fontGrid.setOnItemClickListener(new FontGridClickListener(this));
        keyboardButton = (ImageView) editorDialog.findViewById(R.id.iv_keyboard);
        keyboardButton.setOnClickListener(new KeyboardClickListener(this));
        fontStyleButton = (ImageView) editorDialog.findViewById(R.id.iv_fontstyle);
        fontStyleButton.setOnClickListener(new FontStyleClickListener(this));
        colorButton = (ImageView) editorDialog.findViewById(R.id.iv_color);
        colorButton.setOnClickListener(new ColorClickListener(this));
        gravityButton = (ImageView) editorDialog.findViewById(R.id.iv_gravity);
        gravityButton.setOnClickListener(new GravityClickListener(this));
        doneButton = (ImageView) editorDialog.findViewById(R.id.iv_done);
        // This local shadows the previewText field; with drawing cache enabled, the rendered
        // pixels of this dialog view can be read back through its cache.
        TextView previewText = (TextView) editorDialog.findViewById(R.id.txtEnteredText);
        previewText.setDrawingCacheEnabled(true);
        doneButton.setOnClickListener(new DoneClickListener(this, previewText));
        editorDialog.setOnKeyListener(new DialogKeyListener(this));
        editorDialog.show();


        // The current window attributes are copied first so other settings survive, then width and
        // height are set to MATCH_PARENT so the shown dialog fills the screen.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = editorDialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

    }

    /**
     * A non-cancelable dialog showing an animated GIF; back cannot close it, so it stays up until
     * dismissed through the adDialog field.
     */
    public void showAdDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_ad, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        GifView gifView = (GifView) dialogView.findViewById(R.id.gifView);
        gifView.setImageResource(R.mipmap.ad);
        adDialog = builder.create();
        adDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        adDialog.show();
    }

    public void setupTemplateList() {
        // The raw list holds the Integer colors from generateColors and is passed unchanged to the
        // adapter.
        ArrayList colorList = generateColors();
        ColorListAdapter colorAdapter = new ColorListAdapter(this, colorList);
        templateList.setAdapter(colorAdapter);
        templateList.setOnItemClickListener(new TemplateItemClickListener(this));
    }

    // Hue steps at several saturation and value levels, then a grayscale ramp.
    public static ArrayList generateColors() {
        // Each hue loop runs 0, 20, ..., 360, which is 19 steps, and hue 360 gives the same color
        // as hue 0, so red appears at both ends of each run. That makes 19 full-color entries, 57
        // pastel entries and 38 darker entries, all before the gray ramp.
        ArrayList<Integer> colors = new ArrayList<Integer>();
        for (int i = 0; i <= 360; i += 20) {
            colors.add(toHsvColor(i, 1.0F, 1.0F));
        }
        for (int i = 0; i <= 360; i += 20) {
            colors.add(toHsvColor(i, 0.25F, 1.0F));
            colors.add(toHsvColor(i, 0.5F, 1.0F));
            colors.add(toHsvColor(i, 0.75F, 1.0F));
        }
        for (int i = 0; i <= 360; i += 20) {
            colors.add(toHsvColor(i, 1.0F, 0.5F));
            colors.add(toHsvColor(i, 1.0F, 0.75F));
        }
        // Saturation 0 with hue 0 gives grays from black upward as value grows in float steps of
        // 0.1.
        for (float value = 0.0F; value <= 1.0F; value += 0.1F) {
            colors.add(toHsvColor(0.0F, 0.0F, value));
        }
        return colors;
    }

    public static int toHsvColor(float h, float s, float v) {
        float[] hsvArray = new float[]{h, s, v};
        // Alpha is fixed at 255, so every generated color is fully opaque.
        return Color.HSVToColor(255, hsvArray);
    }

    public static Bitmap captureView(View view) {
        // A measured height of zero or less means the view has not been laid out, so it is
        // measured and placed at the origin at its measured size before drawing. If measuring
        // still gives a zero width or height, Bitmap.createBitmap throws.
        if (view.getMeasuredHeight() <= 0) {
            view.measure(-2, -2);
            cachedBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            cachedCanvas = new Canvas(cachedBitmap);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.draw(cachedCanvas);
        } else {
            // An already laid-out view is drawn at its current size, and layout is repeated with
            // its existing bounds.
            cachedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            cachedCanvas = new Canvas(cachedBitmap);
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            view.draw(cachedCanvas);
        }
        return cachedBitmap;
    }

    // Crops to the bounding box of non-transparent pixels; null when the bitmap is fully transparent.
    public Bitmap trimTransparentBorders(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        // Maximums start at -1 and minimums at the size, so the first visible pixel sets all four.
        // If none is found, max stays below min, which is the null case below.
        int xMax = -1, xMin = width, yMax = -1, yMin = height;
        // Despite the names, x walks rows (height) and y walks columns (width), which matches
        // getPixel(y, x) taking the column first.
        for (int x = 0; x < source.getHeight(); x++) {
            for (int y = 0; y < source.getWidth(); y++) {
                // Shifting right by 24 and masking with 255 keeps the alpha byte of the ARGB
                // pixel.
                int alpha = source.getPixel(y, x) >> 24 & 255;
                if (alpha > 0) {
                    if (y < xMin) xMin = y;
                    if (y > xMax) xMax = y;
                    if (x < yMin) yMin = x;
                    if (x > yMax) yMax = x;
                }
            }
        }
        if (xMax < xMin || yMax < yMin) {
            return null;
        } else {
            // For example, if visible pixels lie only in columns 3 to 5 and rows 2 to 7, the crop
            // is createBitmap(source, 3, 2, 3, 6).
            return Bitmap.createBitmap(source, xMin, yMin, xMax - xMin + 1, yMax - yMin + 1);
        }
    }
}
