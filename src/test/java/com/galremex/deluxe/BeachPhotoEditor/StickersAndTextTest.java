/*
 * Robolectric tests for the sticker and text flows of ImageEditor_Activity. A test picks stickers
 * on Sticker_Activity or styles text on Text_Activity, then returns to the editor, which adds
 * StickerView children to stickerLayer; those are then dragged, scaled, turned, selected, deleted
 * and saved. setUp makes AsyncTask work run inline and sets AppConstants.baseBitmap, which the
 * editor reads when it is created. Results reach the editor through receiveResult with a null
 * intent, so the rendered text and the chosen stickers travel through shared state such as
 * Text_Activity.bitmapCache rather than through the result intent.
 */
package com.galremex.deluxe.BeachPhotoEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.facebook.ads.AdSettings;
import com.galremex.deluxe.BeachPhotoEditor.Activities.ImageEditor_Activity;
import com.galremex.deluxe.BeachPhotoEditor.Activities.Sticker_Activity;
import com.galremex.deluxe.BeachPhotoEditor.Activities.Text_Activity;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.AppConstants;
import unnamed.StickerAssets;
import unnamed.StickerView;

@RunWith(RobolectricTestRunner.class)
public class StickersAndTextTest {
    private ImageEditor_Activity editor;

    @Before
    public void setUp() {
        // Running AsyncTask work on the calling thread lets loading finish within the click that
        // starts it, with no waiting.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Must be set before setupActivity, because the editor reads it while it is being created.
        AppConstants.baseBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        editor = Robolectric.setupActivity(ImageEditor_Activity.class);
    }

    @After
    public void tearDown() {
        AdSettings.setTestMode(false);
    }

    private Sticker_Activity stickerScreen() {
        editor.findViewById(R.id.sticker).performClick();
        // The sticker screen is built from the intent the editor actually started, so it sees the
        // same extras.
        return Robolectric.buildActivity(Sticker_Activity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
    }

    private static void tap(GridView grid, int position) {
        // A null view with the position reused as the id is enough to fire the grid's
        // OnItemClickListener.
        grid.performItemClick(null, position, position);
    }

    @Test
    public void categoriesFillTheGridAndAtMostNineAreChosen() {
        Sticker_Activity stickers = stickerScreen();
        GridView grid = stickers.findViewById(R.id.gridStickerList);
        assertEquals("0/9 Stickers Selected", stickers.stickerCountText.getText().toString());
        assertEquals(30, grid.getAdapter().getCount());
        NavigationView drawer = stickers.findViewById(R.id.nav_view);
        // Expected item counts for the six drawer categories, in menu order; the grid starts on
        // the first category with 30 items.
        int[] sizes = {30, 30, 28, 50, 20, 25};
        int[] categories = {R.id.category1, R.id.category2, R.id.category3, R.id.category4, R.id.category5, R.id.category6};
        for (int i = 0; i < 6; i++) {
            drawer.getMenu().performIdentifierAction(categories[i], 0);
            assertEquals(sizes[i], grid.getAdapter().getCount());
        }

        // Ten taps on ten different stickers: the tenth is refused with a toast and the count
        // stays at 9.
        for (int i = 0; i < 10; i++) {
            tap(grid, i);
        }
        assertEquals("You can select up to 9 stickers", ShadowToast.getTextOfLatestToast());
        assertEquals("9/9 Stickers Selected", stickers.stickerCountText.getText().toString());
        // Tapping a chosen sticker again removes it from the selection.
        tap(grid, 0);
        assertEquals("8/9 Stickers Selected", stickers.stickerCountText.getText().toString());
        // Switching to another category and back must keep the selection made in category 6,
        // including the visible check on the item's view.
        drawer.getMenu().performIdentifierAction(R.id.category1, 0);
        drawer.getMenu().performIdentifierAction(R.id.category6, 0);
        assertFalse(((unnamed.StickerItem) grid.getAdapter().getItem(0)).isSelected());
        assertTrue(((unnamed.StickerItem) grid.getAdapter().getItem(1)).isSelected());
        View first = grid.getAdapter().getView(1, null, grid);
        assertEquals(View.VISIBLE, first.findViewById(R.id.sticker_check).getVisibility());
    }

    /**
     * Taps each position, presses Done and hands RESULT_OK to the editor; the returned views are
     * the layer's first children in the order the stickers were added, assuming the layer was
     * empty beforehand.
     */
    private StickerView[] addStickers(int... positions) {
        Sticker_Activity stickers = stickerScreen();
        GridView grid = stickers.findViewById(R.id.gridStickerList);
        for (int position : positions) {
            tap(grid, position);
        }
        stickers.findViewById(R.id.iv_Done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(stickers).getResultCode());
        assertTrue(stickers.isFinishing());
        // receiveResult matches by component, so a new intent naming Sticker_Activity reaches the
        // request started by the sticker button.
        shadowOf(editor).receiveResult(new Intent(editor, Sticker_Activity.class), Activity.RESULT_OK, null);
        // Idling lets the editor add the new sticker views it posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        StickerView[] views = new StickerView[positions.length];
        for (int i = 0; i < views.length; i++) {
            views[i] = (StickerView) editor.stickerLayer.getChildAt(i);
        }
        return views;
    }

    /**
     * A single-finger down, move, up sequence, used for moves, handle drags and taps.
     */
    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        view.dispatchTouchEvent(EraseAndFeatherTest.touch(MotionEvent.ACTION_DOWN, fromX, fromY));
        view.dispatchTouchEvent(EraseAndFeatherTest.touch(MotionEvent.ACTION_MOVE, toX, toY));
        view.dispatchTouchEvent(EraseAndFeatherTest.touch(MotionEvent.ACTION_UP, toX, toY));
    }

    @Test
    public void chosenStickersAreMovedTurnedSelectedAndDeletedOnTheEditor() {
        StickerView[] views = addStickers(0, 1);
        // Only the last sticker added is current and in edit mode.
        assertSame(views[1], editor.currentSticker);
        assertTrue(views[1].editMode);
        assertFalse(views[0].editMode);

        float[] corners = views[1].corners();
        // The test treats corners()[0..1] and [4..5] as opposite corners of a sticker, so their
        // midpoint is its centre.
        float centreX = (corners[0] + corners[4]) / 2, centreY = (corners[1] + corners[5]) / 2;
        drag(editor.stickerLayer, centreX, centreY, centreX + 40, centreY);
        assertEquals(corners[0] + 40, views[1].corners()[0], 0.5f);

        corners = views[1].corners();
        float size = corners[4] - corners[0];
        // The corner handle follows the finger: half a side further out doubles the sticker.
        drag(editor.stickerLayer, corners[4], corners[5], corners[4] + size / 2, corners[5] + size / 2);
        // A square of side s has a diagonal of s*√2; doubling gives 2*s*√2, checked to within one
        // pixel.
        assertEquals(2 * size * Math.sqrt(2), Math.hypot(views[1].corners()[4] - views[1].corners()[0], views[1].corners()[5] - views[1].corners()[1]), 1);
        // Taken a quarter turn about the centre, the handle turns the sticker with it.
        corners = views[1].corners();
        centreX = (corners[0] + corners[4]) / 2;
        centreY = (corners[1] + corners[5]) / 2;
        // The handle's offset (dx, dy) from the centre becomes (-dy, dx), so corner 4 should land
        // where corner 6 was.
        drag(editor.stickerLayer, corners[4], corners[5], centreX - (corners[5] - centreY), centreY + (corners[4] - centreX));
        assertEquals(corners[6], views[1].corners()[4], 0.5f);
        assertEquals(corners[7], views[1].corners()[5], 0.5f);

        corners = views[0].corners();
        // A tap 2 pixels inside an unselected sticker selects it, turns off the other sticker's
        // edit mode and raises it to index 1 in both the layer and stickerViews.
        drag(editor.stickerLayer, corners[0] + 2, corners[1] + 2, corners[0] + 2, corners[1] + 2);
        assertSame(views[0], editor.currentSticker);
        assertFalse(views[1].editMode);
        assertSame(views[0], editor.stickerLayer.getChildAt(1));
        assertSame(views[0], editor.stickerViews.get(1));

        corners = views[0].corners();
        // A tap exactly on corner 0 of the selected sticker removes it from both the layer and
        // stickerViews.
        drag(editor.stickerLayer, corners[0], corners[1], corners[0], corners[1]);
        assertEquals(1, editor.stickerLayer.getChildCount());
        assertEquals(1, editor.stickerViews.size());
    }

    @Test
    public void savedPictureShowsStickersWithoutTheirFrames() {
        StickerView sticker = addStickers(3)[0];
        float[] corners = sticker.corners();
        Bitmap saved = EditorTest.save(editor);
        // Saving turns edit mode off, so the sticker's frame is not drawn into the picture.
        assertFalse(sticker.editMode);
        int[] frameOrigin = new int[2], stickerOrigin = new int[2];
        editor.mainFrame.getLocationInWindow(frameOrigin);
        sticker.getLocationInWindow(stickerOrigin);
        // Sticker corners are in the sticker view's coordinates, while the saved picture is read
        // in mainFrame's coordinates; this offset converts between them.
        int dx = stickerOrigin[0] - frameOrigin[0], dy = stickerOrigin[1] - frameOrigin[1];
        assertEquals(sticker.bitmap.getPixel(sticker.bitmap.getWidth() / 2, sticker.bitmap.getHeight() / 2),
                saved.getPixel(dx + (int) ((corners[0] + corners[4]) / 2), dy + (int) ((corners[1] + corners[5]) / 2)));
        // The test expects no red pixel at corner 0 of the saved picture, where an edit frame
        // would be drawn.
        assertNotEquals(Color.RED, saved.getPixel(dx + (int) corners[0], dy + (int) corners[1]));
    }

    private Text_Activity textScreen() {
        editor.findViewById(R.id.text).performClick();
        return Robolectric.buildActivity(Text_Activity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
    }

    @Test
    public void styledTextBecomesAStickerOnTheEditor() {
        Text_Activity text = textScreen();
        // The text screen opens with its editor dialog already showing.
        assertTrue(Text_Activity.getEditorDialog(text).isShowing());
        text.textInput.setText("Hi\nthere");
        text.colorButton.performClick();
        // The colour button reveals the template list; the rendered text is later expected to
        // contain red after template 0 is picked.
        assertEquals(View.VISIBLE, text.templateLayout.getVisibility());
        text.templateList.performItemClick(null, 0, 0);
        text.fontStyleButton.performClick();
        assertEquals(View.VISIBLE, text.fontListLayout.getVisibility());
        text.fontGrid.performItemClick(null, 2, 2);
        // Picking a font closes the font grid and applies currentTypeface to the input.
        assertEquals(View.GONE, text.fontListLayout.getVisibility());
        Typeface font = text.currentTypeface;
        assertSame(font, text.textInput.getTypeface());
        text.fontList.performItemClick(null, 4, 4);
        // The second font list is expected to replace the typeface chosen from the grid.
        assertNotEquals(font, text.textInput.getTypeface());
        text.gravityButton.performClick();
        assertEquals(Gravity.CENTER_HORIZONTAL, text.textInput.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        text.gravityButton.performClick();
        text.gravityButton.performClick();
        // One click centres the text, and three clicks bring it back to left.
        assertEquals(Gravity.LEFT, text.textInput.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        text.keyboardButton.performClick();
        text.doneButton.performClick();

        Bitmap rendered = Text_Activity.bitmapCache;
        boolean red = false;
        for (int x = 0; x < rendered.getWidth(); x++) {
            // Scans the row at a quarter of the height, which passes through the first of the two
            // text lines; for a 100-pixel-tall render, that is row 25.
            red |= rendered.getPixel(x, rendered.getHeight() / 4) == Color.RED;
        }
        assertTrue(red);
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        assertTrue(text.isFinishing());

        shadowOf(editor).receiveResult(new Intent(editor, Text_Activity.class), Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        StickerView sticker = (StickerView) editor.stickerLayer.getChildAt(0);
        // The editor is expected to wrap the very bitmap object that Text_Activity rendered into
        // bitmapCache.
        assertSame(rendered, sticker.bitmap);
        assertSame(sticker, editor.currentSticker);
    }

    @Test
    public void withAnAdTheTextReturnsWhenTheAdCloses() {
        AdSettings.setTestMode(true);
        Text_Activity text = textScreen();
        shadowOf(Looper.getMainLooper()).idle();
        text.textInput.setText("Sea");
        text.doneButton.performClick();
        // With an ad loaded, Done shows adDialog and does not finish yet.
        assertTrue(text.adDialog.isShowing());
        assertFalse(text.isFinishing());
        // After three seconds of looper time the ad dialog is gone and the screen finishes with
        // RESULT_OK.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(text.adDialog.isShowing());
        assertTrue(text.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
    }

    @Test
    public void emptyTextIsRefusedAndBackCloses() {
        Text_Activity text = textScreen();
        // Clearing the shared cache first lets the null check below show that empty input rendered
        // nothing.
        Text_Activity.bitmapCache = null;
        text.doneButton.performClick();
        assertEquals("Please enter text", ShadowToast.getTextOfLatestToast());
        assertFalse(text.isFinishing());
        assertNull(Text_Activity.bitmapCache);

        // Back pressed in the editor dialog finishes the whole text screen and dismisses the
        // dialog.
        Text_Activity.getEditorDialog(text).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(text.isFinishing());
        assertFalse(Text_Activity.getEditorDialog(text).isShowing());
    }
}
