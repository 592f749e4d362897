/*
 * Shows the picture held in Main_Activity.selectedBitmap in a crop view, lets the user pick a
 * frame shape and rotate it, and on Done hands the cropped bitmap on through static fields.
 * onCreate starts the interstitial load, adds a banner only when a network is up, and then
 * initViews wires every control to onClick. On Done, onClick either calls deliverCrop at once or,
 * when a valid interstitial has loaded, first shows a loading dialog and defers to AdDelayTask.
 * deliverCrop branches on AppConstants.requestCode: 100 returns RESULT_OK to the caller, and any
 * other value opens ImageEraser_Activity.
 */
package com.galremex.deluxe.BeachPhotoEditor.Activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.isseiaoki.simplecropview.CropImageView;
import com.galremex.deluxe.BeachPhotoEditor.R;

import lal.adhish.gifprogressbar.GifView;

import unnamed.AppConstants;
import unnamed.AdDelayTask;
import unnamed.InterstitialAdListener2;
import unnamed.BannerAdListener3;

public class CropImage_Activity extends AppCompatActivity implements
        View.OnClickListener {

    /**
     * Static so other screens can read these after this activity finishes; each delivered crop
     * overwrites them, and the two Uri fields are only filled on the non-100 branch of
     * deliverCrop.
     */
    public static Uri resultUri;
    /**
     * Set by deliverCrop on both branches from the crop view's current frame and rotation.
     */
    public static Bitmap croppedBitmap;
    public static Uri imageUri;
    /**
     * Holds the same object as Main_Activity.selectedBitmap, since assignment copies the
     * reference; onCreate passes it to the crop view.
     */
    public Bitmap sourceBitmap;
    public LinearLayout buttonDone, buttonCancel, ratio6x4Layout, ratio1x1Layout,
            ratio4x6Layout, ratio4x3Layout, ratio3x4Layout,
            ratio16x9Layout, ratio9x16Layout, originalLayout, freeLayout;
    public ImageView buttonRotateLeft, buttonRotateRight, ratio6x4Icon, ratio1x1Icon,
            ratio4x6Icon, ratio4x3Icon, ratio3x4Icon, ratio16x9Icon,
            ratio9x16Icon, originalIcon, freeIcon;
    public TextView ratio6x4Label, ratio1x1Label, ratio4x6Label, ratio4x3Label,
            ratio3x4Label, ratio16x9Label, ratio9x16Label, originalLabel,
            freeLabel;
    public CropImageView cropView;
    public LinearLayout bannerContainer;

    public AdView bannerAd;
    /**
     * Created in onCreate before any click can arrive and released in onDestroy; onClick reads its
     * loaded and invalidated state to choose the Done path.
     */
    public InterstitialAd interstitialAd;
    /**
     * Kept in a field so the dialog built by showAdDialog stays reachable after that method
     * returns.
     */
    public AlertDialog loadingDialog;

    /**
     * Returns the activity's current interstitial, which is null until onCreate has run
     * loadInterstitialAd.
     */
    public static InterstitialAd getInterstitialAd(CropImage_Activity activity) {
        return activity.interstitialAd;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or Android throws,
        // so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_cropimage);
        // Starts the interstitial load first and regardless of network, giving it the whole time
        // the user spends cropping to finish.
        loadInterstitialAd();
        bannerContainer = (LinearLayout) findViewById(R.id.baannnerbottom);
        // Offline the banner is never created, so bannerAd stays null and onDestroy skips it.
        if (isNetworkAvailable()) {
            loadBannerAd();
            bannerContainer.setVisibility(View.VISIBLE);
        } else
            bannerContainer.setVisibility(View.GONE);

        getIntent().getExtras();
        try {
            initViews();
            sourceBitmap = Main_Activity.selectedBitmap;
            if (cropView.getImageBitmap() == null) {
                cropView.setImageBitmap(sourceBitmap);
            }
        } catch (Exception | Error e) {
        }

        // Runs after initViews, so the free option ends up blue, the same highlight onClick uses,
        // replacing the colorPrimary tint set there.
        freeIcon.setColorFilter(getResources().getColor(R.color.blue));
        freeLabel.setTextColor(getResources().getColor(R.color.blue));

    }


    /**
     * Looks up every control and registers this activity as click listener for the nine ratio rows
     * and the four action buttons; the ratio icons and labels are only looked up, for recoloring.
     */
    public final void initViews() {

        cropView = (CropImageView) findViewById(R.id.cropImageView);

        // lll_free LinearLayout
        freeLayout = (LinearLayout) findViewById(R.id.lll_free);
        freeLayout.setOnClickListener(this);

        // lll_Original LinearLayout
        originalLayout = (LinearLayout) findViewById(R.id.lll_Original);
        originalLayout.setOnClickListener(this);

        // lll_1_1 LinearLayout
        ratio1x1Layout = (LinearLayout) findViewById(R.id.lll_1_1);
        ratio1x1Layout.setOnClickListener(this);

        // lll_3_4 LinearLayout
        ratio3x4Layout = (LinearLayout) findViewById(R.id.lll_3_4);
        ratio3x4Layout.setOnClickListener(this);

        // lll_4_3 LinearLayout
        ratio4x3Layout = (LinearLayout) findViewById(R.id.lll_4_3);
        ratio4x3Layout.setOnClickListener(this);

        // lll_4_6 LinearLayout
        ratio4x6Layout = (LinearLayout) findViewById(R.id.lll_4_6);
        ratio4x6Layout.setOnClickListener(this);

        // lll_6_4 LinearLayout
        ratio6x4Layout = (LinearLayout) findViewById(R.id.lll_6_4);
        ratio6x4Layout.setOnClickListener(this);

        // lll_9_16 LinearLayout
        ratio9x16Layout = (LinearLayout) findViewById(R.id.lll_9_16);
        ratio9x16Layout.setOnClickListener(this);

        // lll_16_9 LinearLayout
        ratio16x9Layout = (LinearLayout) findViewById(R.id.lll_16_9);
        ratio16x9Layout.setOnClickListener(this);

        // ll_free icon
        freeIcon = (ImageView) findViewById(R.id.ll_free);

        originalIcon = (ImageView) findViewById(R.id.ll_Original);

        ratio1x1Icon = (ImageView) findViewById(R.id.ll_1_1);
        ratio3x4Icon = (ImageView) findViewById(R.id.ll_3_4);
        ratio4x3Icon = (ImageView) findViewById(R.id.ll_4_3);
        ratio4x6Icon = (ImageView) findViewById(R.id.ll_4_6);
        ratio6x4Icon = (ImageView) findViewById(R.id.ll_6_4);
        ratio9x16Icon = (ImageView) findViewById(R.id.ll_9_16);
        ratio16x9Icon = (ImageView) findViewById(R.id.ll_16_9);

        // ll_free label
        freeLabel = (TextView) findViewById(R.id.tv_free);

        originalLabel = (TextView) findViewById(R.id.tv_Original);

        ratio1x1Label = (TextView) findViewById(R.id.tv_1_1);
        ratio3x4Label = (TextView) findViewById(R.id.tv_3_4);
        ratio4x3Label = (TextView) findViewById(R.id.tv_4_3);
        ratio4x6Label = (TextView) findViewById(R.id.tv_4_6);
        ratio6x4Label = (TextView) findViewById(R.id.tv_6_4);
        ratio9x16Label = (TextView) findViewById(R.id.tv_9_16);
        ratio16x9Label = (TextView) findViewById(R.id.tv_16_9);

        // reset ratio selection
        resetRatioSelection();

        // set default ratio to free
        freeIcon.setColorFilter(getResources().getColor(R.color.colorPrimary));
        freeLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
        // FREE lets the user drag the frame to any width and height.
        cropView.setCropMode(CropImageView.CropMode.FREE);

        // done LinearLayout
        buttonDone = (LinearLayout) findViewById(R.id.buttonDone);
        buttonDone.setOnClickListener(this);

        // cancel LinearLayout
        buttonCancel = (LinearLayout) findViewById(R.id.buttonCancel);
        buttonCancel.setOnClickListener(this);

        // rotateLeft ImageView
        buttonRotateLeft = (ImageView) findViewById(R.id.buttonRotateLeft);
        buttonRotateLeft.setOnClickListener(this);

        // rotateRight ImageView
        buttonRotateRight = (ImageView) findViewById(R.id.buttonRotateRight);
        buttonRotateRight.setOnClickListener(this);

    }

    /**
     * Closes the screen the same way Cancel does, with no setResult call and croppedBitmap left as
     * it was.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Any Exception or Error thrown while handling a click leaves the screen open with a
        // toast, so a failing crop, such as one with no picture, delivers nothing.
        try {
            switch (v.getId()) {
                // when click on done button
                case R.id.buttonDone:
                    // Logs the request code that decides which branch deliverCrop takes.
                    Log.e("hello", String.valueOf(AppConstants.requestCode));

                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        // An invalidated ad is not shown: the crop is delivered at once and the
                        // method returns so the direct path below does not run a second time.
                        if (interstitialAd.isAdInvalidated()) {
                            deliverCrop();
                            return;
                        } else {
                            // For a loaded, still valid ad, the loading dialog is shown and
                            // AdDelayTask is posted to run after 3000 ms; the crop is delivered
                            // when the ad closes, so returning here is what keeps it from also
                            // running the direct path below.
                            showAdDialog();
                            new Handler().postDelayed(new AdDelayTask(this), 3000);
                            return;
                        }
                    }

                    // Reached when the interstitial is null or not yet loaded, so the user never
                    // waits on an ad that is not ready.
                    deliverCrop();
                    break;

                // when click on cancel button
                case R.id.buttonCancel:
                    // Closes without touching the static fields, so no crop is delivered.
                    finish();

                    break;
                // when click on rotate left button
                case R.id.buttonRotateLeft:
                    // Rotates the image a quarter turn in the opposite direction from the right
                    // button; the frame shape chosen stays in force.
                    cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                    break;
                // when click on rotate right button
                case R.id.buttonRotateRight:
                    cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                    break;
                // when ratio radio button is selected
                case R.id.lll_free:
                    // Each ratio case follows the same three steps: clear all highlights, paint
                    // its own icon and label blue, then set the frame shape on the crop view.
                    resetRatioSelection();
                    freeIcon.setColorFilter(getResources().getColor(
                            R.color.blue));
                    freeLabel.setTextColor(getResources()
                            .getColor(R.color.blue));
                    cropView.setCropMode(CropImageView.CropMode.FREE);
                    break;

                case R.id.lll_Original:
                    resetRatioSelection();
                    originalIcon.setColorFilter(getResources().getColor(
                            R.color.blue));
                    originalLabel.setTextColor(getResources().getColor(
                            R.color.blue));
                    // FIT_IMAGE makes the frame follow the image's own proportions, so a 4000 by
                    // 3000 photo gets a 4:3 frame.
                    cropView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                    break;
                case R.id.lll_1_1:
                    resetRatioSelection();
                    ratio1x1Icon.setColorFilter(getResources().getColor(
                            R.color.blue));
                    ratio1x1Label.setTextColor(getResources().getColor(
                            R.color.blue));
                    // SQUARE fixes width equal to height, so any resize keeps a 1:1 frame.
                    cropView.setCropMode(CropImageView.CropMode.SQUARE);
                    break;
                case R.id.lll_3_4:
                    resetRatioSelection();
                    ratio3x4Icon.setColorFilter(getResources().getColor(
                            R.color.blue));
                    ratio3x4Label.setTextColor(getResources().getColor(
                            R.color.blue));
                    cropView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                    break;
                case R.id.lll_4_3:
                    resetRatioSelection();
                    ratio4x3Icon.setColorFilter(getResources().getColor(
                            R.color.blue));
                    ratio4x3Label.setTextColor(getResources().getColor(
                            R.color.blue));
                    cropView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                    break;
                case R.id.lll_4_6:
                    resetRatioSelection();
                    ratio4x6Icon.setColorFilter(getResources().getColor(
                            R.color.blue));
                    ratio4x6Label.setTextColor(getResources().getColor(
                            R.color.blue));
                    // Custom ratio of width 4 to height 6 gives a portrait frame: a frame 400 px
                    // wide is 600 px tall.
                    cropView.setCustomRatio(4, 6);
                    break;
                case R.id.lll_6_4:
                    resetRatioSelection();
                    ratio6x4Icon.setColorFilter(getResources().getColor(
                            R.color.blue));
                    ratio6x4Label.setTextColor(getResources().getColor(
                            R.color.blue));
                    // The landscape counterpart of the 4:6 case: a frame 600 px wide is 400 px
                    // tall.
                    cropView.setCustomRatio(6, 4);
                    break;
                case R.id.lll_9_16:
                    resetRatioSelection();
                    ratio9x16Icon.setColorFilter(getResources().getColor(
                            R.color.blue));
                    ratio9x16Label.setTextColor(getResources().getColor(
                            R.color.blue));
                    // RATIO_9_16 gives a tall frame, for example 900 px wide by 1600 px high.
                    cropView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                    break;
                case R.id.lll_16_9:
                    resetRatioSelection();
                    ratio16x9Icon.setColorFilter(getResources().getColor(
                            R.color.blue));
                    ratio16x9Label.setTextColor(getResources().getColor(
                            R.color.blue));
                    cropView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                    break;
                default:
                    break;
            }
        } catch (Exception | Error e) {
            Toast.makeText(this, "Image could not be cropped.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hands the crop on, the same way on the direct path and after an interstitial.
     */
    public final void deliverCrop() {
        // On code 100 the bitmap is stored before setResult and finish, so the screen that gets
        // RESULT_OK can read it from the static field.
        if (AppConstants.requestCode == 100) {
            croppedBitmap = cropView.getCroppedBitmap();
            setResult(RESULT_OK);
            finish();

        } else {
            croppedBitmap = cropView.getCroppedBitmap();
            // The Uri is built from the bitmap object's string form, not from a saved file; the
            // receiver gets that text as the "image_Uri" extra.
            imageUri = Uri.parse(String.valueOf(croppedBitmap));
            Intent intent = new Intent(CropImage_Activity.this, ImageEraser_Activity.class);
            intent.putExtra("image_Uri", imageUri.toString());
            startActivity(intent);
            resultUri = Uri.parse(String.valueOf(croppedBitmap));
            // Finishing after startActivity takes the crop screen off the back stack, so going
            // back from the eraser does not return here.
            finish();

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Returns true while connected or still connecting; with no active network, such as in
     * airplane mode, getActiveNetworkInfo gives null and the result is false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public final void loadBannerAd() {
        // Builds a banner 50 dp tall with the placement id from resources, using the application
        // context rather than the activity.
        bannerAd = new AdView(getApplicationContext(), getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        // Listener gets this activity so it can act on the banner's events.
        bannerAd.setAdListener(new BannerAdListener3(this));
        bannerAd.loadAd();
    }

    public final void loadInterstitialAd() {
        // Placement id comes from resources; load starts immediately and isAdLoaded stays false
        // until it completes.
        interstitialAd = new InterstitialAd(getApplicationContext(), getResources().getString(R.string.interstitial_fb));
        interstitialAd.setAdListener(new InterstitialAdListener2(this));
        interstitialAd.loadAd();
    }

    @Override
    public void onDestroy() {
        // Both ads are destroyed with the screen so their resources are released; the null checks
        // cover the banner never created offline.
        super.onDestroy();
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    /**
     * Reset all the ratio's to non selected state
     */
    public final void resetRatioSelection() {
        // Passing null removes the tint, returning each icon to its drawn colors.
        freeIcon.setColorFilter(null);

        originalIcon.setColorFilter(null);
        ratio1x1Icon.setColorFilter(null);
        ratio3x4Icon.setColorFilter(null);
        ratio4x3Icon.setColorFilter(null);
        ratio4x6Icon.setColorFilter(null);
        ratio6x4Icon.setColorFilter(null);
        ratio9x16Icon.setColorFilter(null);
        ratio16x9Icon.setColorFilter(null);

        // Labels go back to white while the caller then paints one option blue, so exactly one
        // option shows highlighted after each pick.
        freeLabel.setTextColor(getResources().getColor(R.color.white));

        originalLabel.setTextColor(getResources().getColor(R.color.white));
        ratio1x1Label.setTextColor(getResources().getColor(R.color.white));
        ratio3x4Label.setTextColor(getResources().getColor(R.color.white));
        ratio4x3Label.setTextColor(getResources().getColor(R.color.white));
        ratio4x6Label.setTextColor(getResources().getColor(R.color.white));
        ratio6x4Label.setTextColor(getResources().getColor(R.color.white));
        ratio9x16Label.setTextColor(getResources().getColor(R.color.white));
        ratio16x9Label.setTextColor(getResources().getColor(R.color.white));
    }

    /*
     * Shows a non-cancelable dialog with an animated gif before the ad
     * */
    public void showAdDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_ad, null);
        builder.setView(view);
        // Set on both builder and dialog so Back and outside taps cannot dismiss it; it stays
        // until other code closes it.
        builder.setCancelable(false);

        GifView pausedGif = (GifView) view.findViewById(R.id.gifView);
        // Loads the animated image shown while the user waits for the ad.
        pausedGif.setImageResource(R.mipmap.ad);
        loadingDialog = builder.create();
        // A transparent window background hides the default dialog frame, so only the inflated
        // layout is visible.
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

}
