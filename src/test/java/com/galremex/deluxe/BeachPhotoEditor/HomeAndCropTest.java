/*
 * Robolectric tests that drive Main_Activity through its storage permission prompt and source
 * chooser into CropImage_Activity, then check each crop ratio, rotation, Cancel and Done, with and
 * without ads. Before each test, setUp resets the shared static AppConstants.requestCode and
 * builds a fresh home screen. The crop screen reads its picture from the static
 * Main_Activity.selectedBitmap, so cropScreen sets that field before building the activity.
 * Bitmaps from picture() carry their own coordinates in their colours, which lets a test tell
 * which pixels a crop or rotation kept. tearDown turns the ad library's test mode off so an
 * ad-driven test does not affect the ones after it.
 */
package com.galremex.deluxe.BeachPhotoEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.facebook.ads.AdSettings;
import com.galremex.deluxe.BeachPhotoEditor.Activities.CreationList_Activity;
import com.galremex.deluxe.BeachPhotoEditor.Activities.CropImage_Activity;
import com.galremex.deluxe.BeachPhotoEditor.Activities.ImageEraser_Activity;
import com.galremex.deluxe.BeachPhotoEditor.Activities.Main_Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class HomeAndCropTest {
    /**
     * Rebuilt for every test; myCreationOpensAfterTheInterstitial builds it again after switching
     * ad test mode on, so the home screen's ad load runs in test mode.
     */
    private Main_Activity main;

    /** A picture whose pixel (x, y) has red x and green y, so crops can be located. */
    static Bitmap picture(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Coordinates wrap at 256 so pictures wider or taller than 255 still encode a
                // value; for example, pixel (299, 0) becomes rgb(43, 0, 128).
                bitmap.setPixel(x, y, Color.rgb(x % 256, y % 256, 128));
            }
        }
        return bitmap;
    }

    @Before
    public void setUp() {
        // Statics outlive a single test in the same JVM, and
        // editorCropReturnsAndTheNextPhotoFromStartGoesToTheEraser sets this field to 100, so it
        // is reset here before each test.
        AppConstants.requestCode = 0;
        main = Robolectric.setupActivity(Main_Activity.class);
    }

    @After
    public void tearDown() {
        AdSettings.setTestMode(false);
    }

    private void grantStorage() {
        // Granting at the application shadow makes Start skip the permission request and open the
        // source dialog at once.
        shadowOf(main.getApplication()).grantPermissions(Main_Activity.permissions);
    }

    /**
     * Clicks Start, picks the given row of the newest dialog and returns the activity started for
     * a result, or null when that row starts nothing; storage must already be granted or no dialog
     * appears.
     */
    private ShadowActivity.IntentForResult chooseSource(int item) {
        main.findViewById(R.id.start).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        return shadowOf(main).getNextStartedActivityForResult();
    }

    @Test
    public void startAsksForStorageAndGoesOnWhenGranted() {
        main.findViewById(R.id.start).performClick();
        // With nothing granted, Start only requests permissions, with request code 102, and shows
        // no chooser yet.
        assertEquals(102, shadowOf(main).getLastRequestedPermission().requestCode);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The third result is -1, yet this test still expects the grant toast and the chooser,
        // while deniedStorageShowsItsToast puts -1 in the second slot and expects denial.
        main.onRequestPermissionsResult(102, Main_Activity.permissions, new int[]{0, 0, -1});
        assertEquals("Permission Granted.", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void deniedStorageShowsItsToast() {
        main.findViewById(R.id.start).performClick();
        main.onRequestPermissionsResult(102, Main_Activity.permissions, new int[]{0, -1, 0});
        assertEquals("Permission Denied.", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void sourcesOpenCameraAndGalleryOrCancel() {
        grantStorage();
        ShadowActivity.IntentForResult camera = chooseSource(0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Camera is requested with code 3 and gallery with code 2; the third row starts nothing
        // and dismisses the dialog.
        assertEquals(3, camera.requestCode);
        ShadowActivity.IntentForResult pick = chooseSource(1);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        assertEquals(2, pick.requestCode);
        assertNull(chooseSource(2));
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void pickedOrShotPhotoOpensOnTheCropScreen() {
        grantStorage();
        // The host's media store hands back a picture of its own for any image URI.
        Uri picked = Uri.parse("content://media/external/images/media/1");
        // receiveResult delivers the result to the request whose intent matches the gallery pick,
        // so Main_Activity sees request code 2 with the picked Uri.
        shadowOf(main).receiveResult(chooseSource(1).intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CropImage_Activity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(8, crop.requestCode);
        // The picture is fitted to the display's width.
        assertEquals(main.getWindowManager().getDefaultDisplay().getWidth(), Main_Activity.selectedBitmap.getWidth());

        Bitmap shot = picture(64, 48);
        // A camera result carries its bitmap in the "data" extra, and the crop screen is expected
        // to show exactly those 64x48 pixels, unscaled.
        shadowOf(main).receiveResult(chooseSource(0).intent, Activity.RESULT_OK, new Intent().putExtra("data", shot));
        crop = shadowOf(main).getNextStartedActivityForResult();
        CropImage_Activity cropScreen = Robolectric.buildActivity(CropImage_Activity.class, crop.intent).setup().get();
        assertTrue(cropScreen.cropView.getImageBitmap().sameAs(shot));

        // A null result intent starts no crop screen and only shows a toast.
        shadowOf(main).receiveResult(chooseSource(0).intent, Activity.RESULT_OK, null);
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        assertEquals("Please select image properlly...", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Main_Activity.selectedBitmap must be set before setupActivity, because the crop screen reads
     * it while it is being created.
     */
    private CropImage_Activity cropScreen(Bitmap source) {
        Main_Activity.selectedBitmap = source;
        return Robolectric.setupActivity(CropImage_Activity.class);
    }

    @Test
    public void eachRatioHighlightsItsItemAndShapesTheCrop() {
        int blue = main.getResources().getColor(R.color.blue);
        // Each row holds a view id and the expected crop width and height for a 300x200 picture;
        // fractional sides are truncated, so 4:3 gives 200*4/3 = 266, 9:16 gives 200*9/16 = 112,
        // and 16:9 gives 300*9/16 = 168 with the width as the limit.
        int[][] ratios = {{R.id.lll_free, 300, 200}, {R.id.lll_Original, 300, 200}, {R.id.lll_1_1, 200, 200}, {R.id.lll_3_4, 150, 200},
                {R.id.lll_4_3, 266, 200}, {R.id.lll_4_6, 133, 200}, {R.id.lll_6_4, 300, 200}, {R.id.lll_9_16, 112, 200}, {R.id.lll_16_9, 300, 168}};
        CropImage_Activity crop = cropScreen(picture(300, 200));
        for (int[] ratio : ratios) {
            crop.findViewById(ratio[0]).performClick();
            Bitmap cropped = crop.cropView.getCroppedBitmap();
            assertEquals(ratio[1], cropped.getWidth());
            assertEquals(ratio[2], cropped.getHeight());
        }
        // Only the last ratio clicked keeps the blue label and the tinted icon, which shows that
        // each click resets every other item.
        assertEquals(blue, crop.ratio16x9Label.getCurrentTextColor());
        assertEquals(Color.WHITE, crop.freeLabel.getCurrentTextColor());
        assertNotNull(crop.ratio16x9Icon.getColorFilter());
        assertNull(crop.ratio1x1Icon.getColorFilter());
    }

    @Test
    public void doneHandsTheFramedPixelsToTheEraser() {
        // A 1:1 frame on a 100x240 picture is 100x100 and centred vertically, so it starts at y =
        // (240-100)/2 = 70 and its top-left pixel is rgb(0, 70, 128).
        CropImage_Activity crop = cropScreen(picture(100, 240));
        crop.findViewById(R.id.lll_1_1).performClick();
        crop.findViewById(R.id.buttonDone).performClick();

        Bitmap cropped = CropImage_Activity.croppedBitmap;
        assertEquals(100, cropped.getWidth());
        assertEquals(100, cropped.getHeight());
        assertEquals(Color.rgb(0, 70, 128), cropped.getPixel(0, 0));
        Intent next = shadowOf(crop).getNextStartedActivity();
        assertEquals(ImageEraser_Activity.class.getName(), next.getComponent().getClassName());
        // Done starts the eraser and also finishes the crop screen.
        assertTrue(crop.isFinishing());
    }

    @Test
    public void rotateTurnsThePictureAQuarter() {
        CropImage_Activity crop = cropScreen(picture(300, 200));
        crop.findViewById(R.id.buttonRotateRight).performClick();
        // A clockwise quarter turn makes the 300x200 picture 200 wide and moves the old
        // bottom-left pixel (0, 199) to the top-left.
        assertEquals(200, crop.cropView.getImageBitmap().getWidth());
        assertEquals(Color.rgb(0, 199, 128), crop.cropView.getImageBitmap().getPixel(0, 0));
        crop.findViewById(R.id.buttonRotateLeft).performClick();
        // Two left turns after one right turn leave a net left turn, so the old top-right pixel
        // (299, 0), which is rgb(43, 0, 128), ends up at the top-left.
        crop.findViewById(R.id.buttonRotateLeft).performClick();
        assertEquals(Color.rgb(299 % 256, 0, 128), crop.cropView.getImageBitmap().getPixel(0, 0));
    }

    @Test
    public void cancelClosesTheCropScreen() {
        CropImage_Activity crop = cropScreen(picture(50, 50));
        crop.findViewById(R.id.buttonCancel).performClick();
        // Cancel finishes the crop screen without starting any other screen.
        assertTrue(crop.isFinishing());
        assertNull(shadowOf(crop).getNextStartedActivity());
    }

    @Test
    public void editorCropReturnsAndTheNextPhotoFromStartGoesToTheEraser() {
        // With request code 100, Done returns RESULT_OK to its caller instead of opening the
        // eraser.
        AppConstants.requestCode = 100;
        CropImage_Activity crop = cropScreen(picture(60, 40));
        crop.findViewById(R.id.buttonDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertNull(shadowOf(crop).getNextStartedActivity());

        // The photo arrives with AppConstants.requestCode still 100, yet its crop must go to the
        // eraser, so the home screen's handling of a new photo has to restore the eraser path.
        main.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("data", picture(60, 40)));
        CropImage_Activity again = Robolectric.buildActivity(CropImage_Activity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        again.findViewById(R.id.buttonDone).performClick();
        assertEquals(ImageEraser_Activity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withAnAdTheCropIsDeliveredWhenTheAdCloses() {
        AdSettings.setTestMode(true);
        CropImage_Activity crop = cropScreen(picture(60, 40));
        // Idling lets the test-mode ad finish loading before Done is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        crop.findViewById(R.id.buttonDone).performClick();
        // With an ad loaded, Done shows loadingDialog and holds back the eraser start.
        assertTrue(crop.loadingDialog.isShowing());
        assertNull(shadowOf(crop).getNextStartedActivity());

        // Three seconds of main-looper time are enough for the dialog to close and the eraser to
        // start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(crop.loadingDialog.isShowing());
        assertEquals(ImageEraser_Activity.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAnAdTheBannerBoxIsHidden() {
        CropImage_Activity crop = cropScreen(picture(60, 40));
        // Outside test mode no ad fills, and the test expects both the crop banner and the home
        // screen's bottom layout to be GONE.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, crop.bannerContainer.getVisibility());
        assertEquals(View.GONE, main.bottomLayout.getVisibility());
    }

    @Test
    public void myCreationOpensAfterTheInterstitial() {
        AdSettings.setTestMode(true);
        main = Robolectric.setupActivity(Main_Activity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // The home screen's native ad is expected to add exactly one child to its container.
        assertEquals(1, main.nativeAdContainer.getChildCount());
        grantStorage();
        main.findViewById(R.id.mycreation).performClick();
        // My Creation first shows adDialog and only opens CreationList_Activity once looper time
        // has passed.
        assertTrue(main.adDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(CreationList_Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateOpensTheStorePage() {
        main.findViewById(R.id.rate).performClick();
        // Rate opens the store details page for the app's own package.
        assertEquals("market://details?id=com.galremex.deluxe.BeachPhotoEditor", shadowOf(main).getNextStartedActivity().getDataString());
    }
}
