/*
 * Runs ImageEditor_Activity under Robolectric on a 100 by 100 photo of one known colour. In a
 * saved image, the centre pixel tracks the photo and the corner pixel at (2, 2) tracks the
 * background. save() clicks the save button, idles the main looper and decodes the PNG at
 * AppConstants.imagePath. AsyncTasks run inline, so that path is written before it is read.
 */
package com.galremex.deluxe.BeachPhotoEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.facebook.ads.AdSettings;
import com.galremex.deluxe.BeachPhotoEditor.Activities.CropImage_Activity;
import com.galremex.deluxe.BeachPhotoEditor.Activities.ImageEditor_Activity;
import com.galremex.deluxe.BeachPhotoEditor.Activities.ImageSave_Activity;
import com.galremex.deluxe.BeachPhotoEditor.Activities.Text_Activity;
import com.galremex.deluxe.BeachPhotoEditor.Views.HorizontalListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import unnamed.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    static final int PHOTO = Color.rgb(100, 150, 200);
    private ImageEditor_Activity editor;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        AppConstants.baseBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        AppConstants.baseBitmap.eraseColor(PHOTO);
        editor = Robolectric.setupActivity(ImageEditor_Activity.class);
    }

    @After
    public void tearDown() {
        // Test mode is a static setting, so it is switched off after each test to keep one test's
        // ad state out of the next.
        AdSettings.setTestMode(false);
    }

    /** Saves as the editor does and reads the PNG back. */
    static Bitmap save(ImageEditor_Activity editor) {
        editor.findViewById(R.id.iv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return BitmapFactory.decodeFile(AppConstants.imagePath);
    }

    static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    static int corner(Bitmap bitmap) {
        return bitmap.getPixel(2, 2);
    }

    @Test
    public void backgroundsListTheAssetsAndATapPutsOneBehindThePhoto() {
        editor.findViewById(R.id.backgrounds).performClick();
        assertEquals(View.VISIBLE, editor.backgroundPanel.getVisibility());
        HorizontalListView list = editor.findViewById(R.id.HLbgs);
        // Three backgrounds are expected, and opening the panel already sets one, which the saved
        // corner shows as 79, 195, 247.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(Color.rgb(79, 195, 247), corner(save(editor)));

        // Saving closed the panel. A tap on the second thumbnail, with the row scrolled:
        editor.findViewById(R.id.backgrounds).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View second = list.getChildAt(1);
        // Scrolling by half the second child's left edge checks that a tap is mapped through the
        // scroll offset: x is the child's centre in list coordinates minus the scroll.
        list.scrollTo(second.getLeft() / 2, 0);
        float x = (second.getLeft() + second.getRight()) / 2f - list.getScrollX();
        list.dispatchTouchEvent(EraseAndFeatherTest.touch(MotionEvent.ACTION_DOWN, x, 10));
        list.dispatchTouchEvent(EraseAndFeatherTest.touch(MotionEvent.ACTION_UP, x, 10));
        Bitmap saved = save(editor);
        assertEquals(Color.rgb(255, 224, 130), corner(saved));
        // Only the background changes; the centre still holds the photo colour.
        assertEquals(PHOTO, centre(saved));

        editor.findViewById(R.id.img_non).performClick();
        assertEquals(0, Color.alpha(corner(save(editor))));
    }

    @Test
    public void galleryPhotoIsCroppedIntoTheBackground() throws Exception {
        // A 90 by 60 picture is written to the cache dir and handed back as the gallery result by
        // file URI.
        File picked = new File(editor.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            HomeAndCropTest.picture(90, 60).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        editor.findViewById(R.id.img_gallary).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // The editor asks for the gallery pick with request code 5 and then starts the crop with
        // 9.
        assertEquals(5, pick.requestCode);
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(9, crop.requestCode);
        CropImage_Activity cropScreen = Robolectric.buildActivity(CropImage_Activity.class, crop.intent).setup().get();
        // After the lll_1_1 click and Done, the background is expected to be 60 wide, the short
        // side of the 90 by 60 picture.
        cropScreen.findViewById(R.id.lll_1_1).performClick();
        cropScreen.findViewById(R.id.buttonDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        // receiveResult delivers the crop's RESULT_OK to the editor as onActivityResult would.
        shadowOf(editor).receiveResult(crop.intent, Activity.RESULT_OK, null);

        Bitmap background = ((android.graphics.drawable.BitmapDrawable) editor.backgroundImage.getDrawable()).getBitmap();
        assertEquals(60, background.getWidth());
        assertEquals(Color.rgb(15, 0, 128), background.getPixel(0, 0));
    }

    @Test
    public void blurSmoothsTheBackgroundAndZeroShowsItSharp() {
        Bitmap stripes = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 120; y++) {
                // x % 4 < 2 makes columns 0 and 1 black and columns 2 and 3 white, so any blur
                // mixes them into grey.
                stripes.setPixel(x, y, x % 4 < 2 ? Color.BLACK : Color.WHITE);
            }
        }
        // Setting currentBitmap directly makes blur act on the stripes instead of whatever
        // background the editor chose.
        editor.currentBitmap = stripes;
        editor.findViewById(R.id.blur).performClick();
        assertEquals(View.VISIBLE, editor.blurPanel.getVisibility());
        editor.blurSeekBar.setProgress(8);
        Bitmap blurred = ((android.graphics.drawable.BitmapDrawable) editor.backgroundImage.getDrawable()).getBitmap();
        int grey = Color.red(blurred.getPixel(60, 60));
        // A red value strictly between 40 and 215 shows real averaging, where sharp stripes give
        // only 0 or 255.
        assertTrue(grey > 40 && grey < 215);
        editor.blurSeekBar.setProgress(0);
        // sameAs compares pixels, so at 0 the shown background must equal the unblurred stripes.
        assertTrue(((android.graphics.drawable.BitmapDrawable) editor.backgroundImage.getDrawable()).getBitmap().sameAs(stripes));
    }

    @Test
    public void brightnessDarkensAndLightensThePhoto() {
        editor.findViewById(R.id.brightness).performClick();
        editor.brightnessSeekBar.setProgress(155);
        // Example: at 155 the photo 100, 150, 200 drops by 100 per channel, clamped at 0, to 0,
        // 50, 100; at 305 it rises by 50 to 150, 200, 250, so the bar's neutral point is 255.
        assertEquals(Color.rgb(0, 50, 100), centre(save(editor)));
        editor.brightnessSeekBar.setProgress(305);
        assertEquals(Color.rgb(150, 200, 250), centre(save(editor)));
    }

    @Test
    public void effectsChangeThePhotosColoursAndKeepTheBrightness() {
        editor.findViewById(R.id.effect).performClick();
        HorizontalListView effects = editor.findViewById(R.id.hlv_effect);
        // Eighteen effects are listed; a brightness of 265, 10 above neutral, lifts the photo to
        // 110, 160, 210.
        assertEquals(18, effects.getAdapter().getCount());
        editor.brightnessSeekBar.setProgress(265);

        effects.performItemClick(effects.getChildAt(1), 1, 1);
        int grey = centre(save(editor));
        assertEquals(Color.red(grey), Color.green(grey));
        assertEquals(Color.green(grey), Color.blue(grey));

        effects.performItemClick(effects.getChildAt(7), 7, 7);
        int turned = centre(save(editor));
        assertNotEquals(Color.red(turned), Color.green(turned));
        assertNotEquals(Color.rgb(110, 160, 210), turned);

        effects.performItemClick(effects.getChildAt(0), 0, 0);
        // Effect 0 restores the photo with only the brightness shift, and the adapter marks it
        // selected.
        assertEquals(Color.rgb(110, 160, 210), centre(save(editor)));
        assertEquals(0, ImageEditor_Activity.getEffectAdapter(editor).selected);
    }

    @Test
    public void theChosenToolIsHighlighted() {
        editor.findViewById(R.id.blur).performClick();
        editor.findViewById(R.id.effect).performClick();
        // Opening effect after blur clears the blur button's filter, colours the effect label
        // yellow and the blur label white, and hides the blur panel.
        assertNull(editor.blurButton.getColorFilter());
        assertEquals(editor.getResources().getColor(R.color.yellow), editor.effectLabel.getCurrentTextColor());
        assertEquals(Color.WHITE, editor.blurLabel.getCurrentTextColor());
        assertEquals(View.GONE, editor.blurPanel.getVisibility());
    }

    @Test
    public void saveWritesAPngInTheAppFolderAndOpensTheSaveScreen() throws Exception {
        // imagePath is cleared so a failed save shows as it staying empty.
        AppConstants.imagePath = "";
        File blocked = new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name));
        // A plain file with the app's name occupies the folder's path in external storage, so
        // saving must fail with a toast and open no save screen.
        assertTrue(blocked.createNewFile());
        save(editor);
        assertEquals("Image could not be saved.", ShadowToast.getTextOfLatestToast());
        assertEquals("", AppConstants.imagePath);
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertTrue(blocked.delete());

        Bitmap saved = save(editor);
        File file = new File(AppConstants.imagePath);
        assertEquals(editor.getString(R.string.app_name), file.getParentFile().getName());
        // The file name must be eight digits, an underscore, six digits and .png.
        assertTrue(file.getName().matches("\\d{8}_\\d{6}\\.png"));
        // The PNG is as wide as mainFrame, so the whole frame is drawn, not just the photo.
        assertEquals(editor.mainFrame.getWidth(), saved.getWidth());
        assertEquals(ImageSave_Activity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withAnAdTextAndSaveOpenWhenTheAdCloses() {
        // The editor is built again after test mode is on, so its ad setup sees the setting.
        AdSettings.setTestMode(true);
        editor = Robolectric.setupActivity(ImageEditor_Activity.class);
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.text).performClick();
        assertTrue(editor.loadingDialog.isShowing());
        // With an ad pending, the loading dialog shows first, and advancing the looper by three
        // seconds is expected to open the text screen with request code 100.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ShadowActivity.IntentForResult text = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Text_Activity.class.getName(), text.intent.getComponent().getClassName());
        assertEquals(100, text.requestCode);
        shadowOf(editor).clearNextStartedActivities();

        // A fresh ad is loaded so that save also takes the ad path: dialog first, then the save
        // screen after the wait.
        editor.interstitialAd.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.iv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.loadingDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(ImageSave_Activity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backClosesTheEditor() {
        editor.findViewById(R.id.iv_back).performClick();
        assertTrue(editor.isFinishing());
    }
}
