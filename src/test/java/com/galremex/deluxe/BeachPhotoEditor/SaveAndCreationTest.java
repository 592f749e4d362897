/*
 * Robolectric tests for the save screen (ImageSave_Activity) and the My Creation gallery
 * (CreationList_Activity), which both show PNG files written into a folder named after the app in
 * external storage. setUp registers MediaStoreStandIn under the "media" authority; it answers a
 * bucket query with one row per file in the folder named by the first selection argument and
 * answers a lookup with no selection arguments with no rows. Tests write pictures with
 * savedPicture, point AppConstants.imagePath at one where a screen needs it, then press share,
 * delete, back and touch controls and check started intents, toasts and visibility.
 * assertWordsWhole walks a whole view tree to check that visible labels wrap only at whitespace.
 */
package com.galremex.deluxe.BeachPhotoEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galremex.deluxe.BeachPhotoEditor.Activities.CreationList_Activity;
import com.galremex.deluxe.BeachPhotoEditor.Activities.ImageEditor_Activity;
import com.galremex.deluxe.BeachPhotoEditor.Activities.ImageSave_Activity;
import com.galremex.deluxe.BeachPhotoEditor.Activities.Main_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.AppConstants;
import unnamed.MediaScanListener;

@RunWith(RobolectricTestRunner.class)
public class SaveAndCreationTest {
    /**
     * The app_name folder under external storage, created in setUp and used by every test that
     * saves a picture.
     */
    private File folder;

    @Before
    public void setUp() {
        Robolectric.buildContentProvider(MediaStoreStandIn.class).create("media");
        folder = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name));
        // mkdirs lets savedPicture write into the folder even on the first test.
        folder.mkdirs();
    }

    private File savedPicture(String name, int color) throws Exception {
        // Writes a solid 40x30 PNG; later assertions recognise the loaded picture by its intrinsic
        // width of 40.
        File file = new File(folder, name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Returns the next started activity, or null when the button started nothing, for example when
     * its target app is not installed.
     */
    private static Intent share(android.app.Activity activity, int button) {
        activity.findViewById(button).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Presses Delete and answers the question with the button given. */
    private static void answer(CreationList_Activity creation, int button) {
        creation.findViewById(R.id.layDelete).performClick();
        // Delete asks a question first; the chosen dialog button decides whether anything is
        // removed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling runs work posted by the deletion before the caller's assertions run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void saveScreenShowsThePictureAndItsPathAndShares() throws Exception {
        // The save screen reads AppConstants.imagePath when it is created, so the path is set
        // before the activity is built.
        AppConstants.imagePath = savedPicture("20261212_101010.png", Color.BLUE).getAbsolutePath();
        ImageSave_Activity save = Robolectric.setupActivity(ImageSave_Activity.class);
        assertEquals(AppConstants.imagePath, save.pathText.getText().toString());
        assertEquals(40, save.shareImage.getDrawable().getIntrinsicWidth());

        Uri content = Uri.parse("content://media/external/images/media/7");
        // After a completed scan the save screen shares the scanned content Uri: the chooser's
        // EXTRA_STREAM is expected to equal it.
        new MediaScanListener(save).onScanCompleted(AppConstants.imagePath, content);
        // The provider gives no row for a lookup without selection arguments, and the expected
        // result is then the Uri's own path.
        assertEquals(content.getPath(), save.getPathFromUri(content));
        Intent chooser = share(save, R.id.sharebtn);
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(content, sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(save.getString(R.string.app_name)));

        assertEquals("com.whatsapp", share(save, R.id.whatsapp_btn).getPackage());
        // When a share button's target package is missing, it starts nothing and shows a toast.
        assertEquals(null, share(save, R.id.instagram_btn));
        assertEquals("Instagram is not installed in device.", ShadowToast.getTextOfLatestToast());
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // Once the package is installed through the shadow package manager, the same kind of
        // button targets it directly.
        shadowOf(save.getPackageManager()).installPackage(facebook);
        assertEquals("com.facebook.katana", share(save, R.id.fb_btn).getPackage());

        Intent home = share(save, R.id.imgHome);
        assertEquals(Main_Activity.class.getName(), home.getComponent().getClassName());
        // Home goes back to Main_Activity with FLAG_ACTIVITY_CLEAR_TOP and finishes the save
        // screen.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(save.isFinishing());
    }

    @Test
    public void saveScreenBackCloses() throws Exception {
        AppConstants.imagePath = savedPicture("20261212_101011.png", Color.RED).getAbsolutePath();
        ImageSave_Activity save = Robolectric.setupActivity(ImageSave_Activity.class);
        save.findViewById(R.id.imgBack).performClick();
        assertTrue(save.isFinishing());
    }

    @Test
    public void myCreationSaysWhenThereAreNoPictures() {
        AppConstants.imagePath = "";
        CreationList_Activity creation = Robolectric.setupActivity(CreationList_Activity.class);
        // With no pictures, the empty-state text is shown, the delete layout is INVISIBLE rather
        // than GONE, and the title reads Album.
        assertEquals(View.VISIBLE, creation.noImageText.getVisibility());
        assertEquals(View.INVISIBLE, creation.deleteButtonLayout.getVisibility());
        assertEquals(creation.getString(R.string.Album), creation.titleText.getText().toString());
    }

    @Test
    public void myCreationOpensSharesAndDeletesPictures() throws Exception {
        File first = savedPicture("20261212_101010.png", Color.BLUE);
        File second = savedPicture("20261212_101020.png", Color.GREEN);
        CreationList_Activity creation = Robolectric.setupActivity(CreationList_Activity.class);
        // One grid item per file in the folder, as listed by MediaStoreStandIn.
        assertEquals(2, creation.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, creation.noImageText.getVisibility());
        Uri removed = Uri.parse("content://media/external/images/media/99");
        assertEquals(removed.getPath(), creation.getPathFromUri(removed));

        // Idling lets the RecyclerView lay out its rows so findViewByPosition has views to return.
        shadowOf(Looper.getMainLooper()).idle();
        // The position is looked up by path because File.listFiles gives no fixed order.
        int index = creation.imagePaths.indexOf(second.getAbsolutePath());
        creation.recyclerView.getLayoutManager().findViewByPosition(index).performClick();
        // Opening a picture shows its file name as the title and shows the share bar.
        assertEquals(second.getName(), creation.titleText.getText().toString());
        assertEquals(View.VISIBLE, creation.bottomBarLayout.getVisibility());
        assertEquals(40, creation.fullImageView.getDrawable().getIntrinsicWidth());

        assertEquals("com.whatsapp", share(creation, R.id.whatsapp_btn).getPackage());
        assertEquals(Intent.ACTION_CHOOSER, share(creation, R.id.sharebtn).getAction());
        // No package is installed for this button, so it starts nothing and shows a toast.
        assertEquals(null, share(creation, R.id.fb_btn));
        assertEquals("Facebook is not installed in device.", ShadowToast.getTextOfLatestToast());

        // Confirming deletes the open picture's file only, shrinks the grid to one item and closes
        // the full view.
        answer(creation, AlertDialog.BUTTON_POSITIVE);
        assertFalse(second.exists());
        assertTrue(first.exists());
        assertEquals(1, creation.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, creation.bottomBarLayout.getVisibility());

        // Declining keeps the file; confirming again with no picture open removes the remaining
        // file and brings back the empty-state text.
        answer(creation, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(first.exists());
        answer(creation, AlertDialog.BUTTON_POSITIVE);
        assertFalse(first.exists());
        assertEquals(View.VISIBLE, creation.noImageText.getVisibility());
    }

    @Test
    public void backGoesFromThePictureToTheGridAndThenCloses() throws Exception {
        savedPicture("20261212_101010.png", Color.BLUE);
        CreationList_Activity creation = Robolectric.setupActivity(CreationList_Activity.class);
        shadowOf(Looper.getMainLooper()).idle();
        creation.recyclerView.getChildAt(0).performClick();
        // The first Back only closes the open picture; the second Back finishes the activity.
        creation.findViewById(R.id.layBack).performClick();
        assertEquals(View.GONE, creation.bottomBarLayout.getVisibility());
        assertFalse(creation.isFinishing());
        creation.findViewById(R.id.layBack).performClick();
        assertTrue(creation.isFinishing());
    }

    @Test
    public void eachOpenedPictureStartsInPlaceUnderTheShareBar() throws Exception {
        savedPicture("20261212_101010.png", Color.BLUE);
        savedPicture("20261212_101020.png", Color.GREEN);
        CreationList_Activity creation = Robolectric.setupActivity(CreationList_Activity.class);
        shadowOf(Looper.getMainLooper()).idle();
        creation.recyclerView.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View picture = creation.fullImageView;
        picture.dispatchTouchEvent(EraseAndFeatherTest.touch(MotionEvent.ACTION_DOWN, 100, 100));
        // One finger pressed at (100, 100) and moved to (100, 300) pans the picture down by 200.
        picture.dispatchTouchEvent(EraseAndFeatherTest.touch(MotionEvent.ACTION_MOVE, 100, 300));
        picture.dispatchTouchEvent(EraseAndFeatherTest.touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 150, 100));
        // The second finger starts 50 to the right of the first and ends 100 below it, which
        // doubles the spacing and turns the line between the fingers by a quarter turn, so scale
        // and rotation both change.
        picture.dispatchTouchEvent(EraseAndFeatherTest.touch(MotionEvent.ACTION_MOVE, 100, 100, 100, 200));
        assertTrue(picture.getTranslationY() > 100 && picture.getScaleX() > 1 && picture.getRotation() != 0);

        View whatsApp = creation.findViewById(R.id.whatsapp_btn), bar = (View) whatsApp.getParent();
        // Centre of the share button in bottomBarLayout's coordinates: the bar's offset plus the
        // button's own centre, with the button assumed to sit at the bar's top.
        float x = bar.getLeft() + whatsApp.getLeft() + whatsApp.getWidth() / 2f, y = bar.getTop() + whatsApp.getHeight() / 2f;
        creation.bottomBarLayout.dispatchTouchEvent(EraseAndFeatherTest.touch(MotionEvent.ACTION_DOWN, x, y));
        // The tap goes through bottomBarLayout even though the moved and enlarged picture lies
        // under it, and the button still has to receive it.
        creation.bottomBarLayout.dispatchTouchEvent(EraseAndFeatherTest.touch(MotionEvent.ACTION_UP, x, y));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.whatsapp", shadowOf(creation).getNextStartedActivity().getPackage());

        creation.findViewById(R.id.layBack).performClick();
        creation.recyclerView.getChildAt(1).performClick();
        // Opening another picture has to reset translation, scale and rotation to identity.
        assertEquals(0f, picture.getTranslationX(), 0f);
        assertEquals(0f, picture.getTranslationY(), 0f);
        assertEquals(1f, picture.getScaleX(), 0f);
        assertEquals(0f, picture.getRotation(), 0f);
    }

    /** Fails on a shown label whose line breaks inside a word; the saved file's path is no label. */
    static void assertWordsWhole(View view) {
        // Hidden views and everything under them are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Each TextView other than txtPath must already be laid out, since getLayout returns null
        // before layout.
        if (view instanceof TextView && view.getId() != R.id.txtPath) {
            CharSequence text = ((TextView) view).getText();
            Layout layout = ((TextView) view).getLayout();
            for (int line = 0; line + 1 < layout.getLineCount(); line++) {
                assertTrue(text.toString(), Character.isWhitespace(text.charAt(layout.getLineEnd(line) - 1)));
            }
        }
        // The instanceof test in the loop condition ends the loop at once for views that have no
        // children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            assertWordsWhole(((ViewGroup) view).getChildAt(i));
        }
    }

    @Test
    public void labelsKeepTheirWordsWholeOnTheNarrowScreen() throws Exception {
        AppConstants.imagePath = savedPicture("20261212_101010.png", Color.BLUE).getAbsolutePath();
        assertWordsWhole(Robolectric.setupActivity(ImageSave_Activity.class).getWindow().getDecorView());
        CreationList_Activity creation = Robolectric.setupActivity(CreationList_Activity.class);
        shadowOf(Looper.getMainLooper()).idle();
        creation.recyclerView.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertWordsWhole(creation.getWindow().getDecorView());
        // The editor needs a base bitmap before it is built; a 10x10 one is enough for a check
        // that only looks at labels.
        AppConstants.baseBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        assertWordsWhole(Robolectric.setupActivity(ImageEditor_Activity.class).getWindow().getDecorView());
    }
}
