/*
 * Checks the eraser, the feather screen and the hand-off to the editor under Robolectric. touch
 * builds MotionEvents with one pointer per x,y pair. featherScreen starts ImageFeather_Activity
 * with a picture passed as PNG bytes in the "image" extra, as the eraser does. Pictures come from
 * HomeAndCropTest.picture, and results are read from an ImageView's BitmapDrawable.
 */
package com.galremex.deluxe.BeachPhotoEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.ads.AdSettings;
import com.galremex.deluxe.BeachPhotoEditor.Activities.CropImage_Activity;
import com.galremex.deluxe.BeachPhotoEditor.Activities.ImageEditor_Activity;
import com.galremex.deluxe.BeachPhotoEditor.Activities.ImageEraser_Activity;
import com.galremex.deluxe.BeachPhotoEditor.Activities.ImageFeather_Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import unnamed.AppConstants;
import unnamed.ImageTouchListener;

@RunWith(RobolectricTestRunner.class)
public class EraseAndFeatherTest {

    @After
    public void tearDown() {
        AdSettings.setTestMode(false);
    }

    static MotionEvent touch(int action, float... xy) {
        // Coordinates come as x,y pairs, so six floats make three pointers with ids 0, 1, 2; an
        // odd extra value is dropped by the division.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down and event time are 0 and precision is 1, so only the action, the pointer count and
        // the coordinates vary; pointer i keeps id i.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    static Bitmap shown(android.widget.ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private ImageFeather_Activity featherScreen(Bitmap picture) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        // PNG is lossless, so the feather screen receives the exact pixels.
        Intent intent = new Intent().putExtra("image", png.toByteArray());
        return Robolectric.buildActivity(ImageFeather_Activity.class, intent).setup().get();
    }

    @Test
    public void rubbedPixelsTurnTransparentAndDoneOpensTheFeatherScreen() {
        CropImage_Activity.croppedBitmap = HomeAndCropTest.picture(200, 100);
        ImageEraser_Activity eraser = Robolectric.setupActivity(ImageEraser_Activity.class);
        View image = eraser.findViewById(R.id.eraser_image);
        // The image view's centre is expected to land on bitmap pixel 100, 50, the middle of the
        // 200 by 100 picture, where one touch erases.
        float centerX = image.getWidth() / 2f, centerY = image.getHeight() / 2f;
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, centerX, centerY));
        assertEquals(0, Color.alpha(eraser.bitmap.getPixel(100, 50)));
        assertEquals(255, Color.alpha(eraser.bitmap.getPixel(0, 0)));
        // The eraser works on its own bitmap, and the shared croppedBitmap keeps full alpha.
        assertEquals(255, Color.alpha(CropImage_Activity.croppedBitmap.getPixel(100, 50)));

        eraser.findViewById(R.id.eraser_done).performClick();
        Intent next = shadowOf(eraser).getNextStartedActivity();
        assertEquals(ImageFeather_Activity.class.getName(), next.getComponent().getClassName());
        byte[] png = next.getByteArrayExtra("image");
        Bitmap handed = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(0, Color.alpha(handed.getPixel(100, 50)));
        // The handed PNG keeps both the erased pixel and the untouched colour.
        assertEquals(eraser.bitmap.getPixel(0, 0), handed.getPixel(0, 0));
    }

    @Test
    public void seekBarSoftensTheEdgesByItsValue() {
        ImageFeather_Activity feather = featherScreen(HomeAndCropTest.picture(120, 80));
        feather.seekBar.setProgress(10);
        Bitmap light = shown(feather.imageView);
        // At 10 the feather leaves pixel 2 fully transparent and pixel 14 partly transparent,
        // while the middle at 60 stays opaque.
        assertEquals(0, Color.alpha(light.getPixel(2, 40)));
        int lightEdge = Color.alpha(light.getPixel(14, 40));
        assertTrue(lightEdge > 0 && lightEdge < 255);
        assertEquals(255, Color.alpha(light.getPixel(60, 40)));

        feather.seekBar.setProgress(30);
        Bitmap strong = shown(feather.imageView);
        // At 30 pixel 14 is fully cleared too, and the middle keeps some alpha.
        assertEquals(0, Color.alpha(strong.getPixel(14, 40)));
        assertTrue(Color.alpha(strong.getPixel(60, 40)) > 0);
    }

    @Test
    public void aValuePastHalfThePictureIsHeldInside() {
        ImageFeather_Activity feather = featherScreen(HomeAndCropTest.picture(120, 80));
        feather.seekBar.setProgress(100);
        // 100 exceeds half of the 120 by 80 picture, yet the result keeps the picture's width of
        // 120.
        assertEquals(120, shown(feather.imageView).getWidth());
    }

    @Test
    public void oneFingerMovesAndTwoFingersZoomAndTurn() {
        View view = featherScreen(HomeAndCropTest.picture(120, 80)).imageView;
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30, 40));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 30, 40));
        // A one-finger drag from 10, 10 to 30, 40 moves the view by a translation of 20, 30.
        assertEquals(20f, view.getTranslationX(), 0.01f);
        assertEquals(30f, view.getTranslationY(), 0.01f);

        ImageTouchListener listener = new ImageTouchListener();
        listener.setEnabled(true);
        View zoomed = new View(view.getContext());
        listener.onTouch(zoomed, touch(MotionEvent.ACTION_DOWN, 0, 0));
        // The second pointer's index goes into the action bits by shifting 1 by
        // ACTION_POINTER_INDEX_SHIFT, as Android packs pointer-down events.
        listener.onTouch(zoomed, touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 100, 0));
        listener.onTouch(zoomed, touch(MotionEvent.ACTION_MOVE, 0, 0, 0, 200));
        // Example: the finger pair goes from 100 apart horizontally to 200 apart vertically, so
        // the scale doubles and the angle turns by 90 degrees.
        assertEquals(2f, zoomed.getScaleX(), 0.01f);
        assertEquals(90f, zoomed.getRotation(), 0.01f);

        listener.setEnabled(false);
        // A disabled listener returns false and so consumes no touch.
        assertFalse(listener.onTouch(zoomed, touch(MotionEvent.ACTION_DOWN, 0, 0)));
    }

    @Test
    public void backClosesTheFeatherScreen() {
        ImageFeather_Activity feather = featherScreen(HomeAndCropTest.picture(40, 40));
        feather.findViewById(R.id.btn_back).performClick();
        assertTrue(feather.isFinishing());
    }

    @Test
    public void saveOpensTheEditorWithTheFeatheredPicture() {
        ImageFeather_Activity feather = featherScreen(HomeAndCropTest.picture(120, 80));
        feather.seekBar.setProgress(10);
        feather.findViewById(R.id.save_image_btn).performClick();
        // Save hands the shown bitmap object itself to the editor through AppConstants.baseBitmap.
        assertSame(shown(feather.imageView), AppConstants.baseBitmap);
        assertEquals(ImageEditor_Activity.class.getName(), shadowOf(feather).getNextStartedActivity().getComponent().getClassName());

        ImageEditor_Activity editor = Robolectric.setupActivity(ImageEditor_Activity.class);
        Bitmap edited = shown(editor.editImage);
        // The editor then shows the feathered picture: the faded edge at 2, 40 stays transparent
        // and the middle is visible.
        assertEquals(0, Color.alpha(edited.getPixel(2, 40)));
        assertNotEquals(0, Color.alpha(edited.getPixel(60, 40)));
    }

    @Test
    public void withAnAdTheEditorOpensWhenTheAdCloses() {
        AdSettings.setTestMode(true);
        ImageFeather_Activity feather = featherScreen(HomeAndCropTest.picture(40, 40));
        shadowOf(Looper.getMainLooper()).idle();
        feather.findViewById(R.id.save_image_btn).performClick();
        // With an ad pending, a dialog shows first; after three seconds of looper time it is gone
        // and the editor has been started.
        assertTrue(feather.dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(feather.dialog.isShowing());
        assertEquals(ImageEditor_Activity.class.getName(), shadowOf(feather).getNextStartedActivity().getComponent().getClassName());
    }
}
