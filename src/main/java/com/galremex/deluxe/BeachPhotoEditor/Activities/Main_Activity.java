/*
 * Runs the home screen, from which the user either picks a picture to edit or opens the
 * saved-creations list. Both buttons set selectedMode and go through checkStoragePermission, which
 * either requests permissions under code 102 or calls onPermissionsReady;
 * onRequestPermissionsResult calls it after a grant. proceedAfterSelection then offers camera or
 * gallery for mode 0, or opens the list for mode 1, possibly after a loading dialog and delay.
 * Pictures return in onActivityResult under codes 2 and 3, gallery picks are scaled to the screen,
 * and the result is stored in the static selectedBitmap before the crop activity opens. A native
 * ad (when online) and an interstitial are loaded in onCreate and destroyed in onDestroy.
 */
package com.galremex.deluxe.BeachPhotoEditor.Activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.galremex.deluxe.BeachPhotoEditor.R;

import java.io.File;

import lal.adhish.gifprogressbar.GifView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import unnamed.AppConstants;
import unnamed.ImageSourceListener;
import unnamed.ShowCreationRunnable;
import unnamed.MainInterstitialListener;
import unnamed.MainNativeAdListener;

public class Main_Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static so the picked picture outlives this instance and can be read from other classes after
     * openCropActivity.
     */
    public static Bitmap selectedBitmap;
    /**
     * Order matters: onRequestPermissionsResult reads write at index 0 and read at index 1.
     */
    public static String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    public static String writePermission = "android.permission.WRITE_EXTERNAL_STORAGE";
    
	public AlertDialog adDialog;
    public TextView creationText;
    public LinearLayout bottomLayout, nativeAdContainer, bannerContainer;
   
    public ImageView creationButton;
    public TextView editText;
    public File tempPhotoFile;
    public TextView likeText;
    public ImageView rateButton, startButton;

    public NativeAd nativeAd;
    public InterstitialAd interstitialAd;

    /**
     * 0 means pick a picture to edit, 1 means open the creation list; onClick sets it before the
     * permission check.
     */
    public int selectedMode = 0;
	/**
	 * Single point reached once permissions are in place, whether already held or just granted.
	 */
	public final void onPermissionsReady() {
        proceedAfterSelection();
    }
	
    public final void initViews() {
        startButton = (ImageView) findViewById(R.id.start);
        creationButton = (ImageView) findViewById(R.id.mycreation);
        rateButton = (ImageView) findViewById(R.id.rate);
        editText = (TextView) findViewById(R.id.edittxt);
        creationText = (TextView) findViewById(R.id.creationtxt);
        likeText = (TextView) findViewById(R.id.liketxt);
        // The same font asset is loaded separately for each of the three labels.
        editText.setTypeface(Typeface.createFromAsset
                (getAssets(), "Comfortaa-Bold.ttf"));
        creationText.setTypeface(Typeface.createFromAsset
                (getAssets(), "Comfortaa-Bold.ttf"));
        likeText.setTypeface(Typeface.createFromAsset
                (getAssets(), "Comfortaa-Bold.ttf"));
        startButton.setOnClickListener(this);
        creationButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Cancelled or failed picks are ignored.
        if (i2 == RESULT_OK) {

            // Request code 2 comes from openGallery and 3 from openCamera; 8 from the crop
            // activity falls to default.
            switch (i) {
                case 2:
                    try {
                        // A null intent makes getData throw; the outermost catch returns without a
                        // message.
                        Uri selectedImage = intent.getData();

                        try {
                            try {
                                selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                                // The display size sets the target: landscape or square pictures
                                // are fitted to the screen width, portrait ones to the screen
                                // height, keeping the aspect ratio with integer division.
                                Display display = getWindowManager().getDefaultDisplay();
                                int devicewidth = display.getWidth();
                                int deviceheight = display.getHeight();
                                Log.e("#bitmap", String.valueOf(selectedBitmap));
                                if (selectedBitmap.getHeight() <= selectedBitmap.getWidth()) {
                                    // Example on a 1080x1920 screen: a 4000x3000 picture becomes
                                    // 1080 by 1080*3000/4000 = 810.
                                    selectedBitmap = Bitmap.createScaledBitmap(selectedBitmap, devicewidth, (devicewidth * selectedBitmap.getHeight()) / selectedBitmap.getWidth(), false);
                                } else {
                                    // Example on a 1080x1920 screen: a 3000x4000 picture becomes
                                    // 3000*1920/4000 = 1440 by 1920, wider than the screen.
                                    selectedBitmap = Bitmap.createScaledBitmap(selectedBitmap, (selectedBitmap.getWidth() * deviceheight) / selectedBitmap.getHeight(), deviceheight, false);
                                }
                                try {
                                    if (selectedBitmap != null) {
                                        openCropActivity();
                                        // Returning here keeps the error toast below from
                                        // following a good pick.
                                        return;
                                    }
                                    Toast.makeText(this, "Please select image properlly...", Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                    Toast.makeText(this, "Please select image properlly...", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e2) {
                                // Other failures while decoding or scaling are only logged, with
                                // no toast.
                                e2.printStackTrace();
                            }
                        } catch (Throwable th) {
                            // Too large a picture to decode ends here.
                            Toast.makeText(this, "Please select image properlly...", Toast.LENGTH_SHORT).show();
                        }
                        return;
                    } catch (Exception | Error e3) {
                        return;
                    }
                case 3:
                    // Without EXTRA_OUTPUT, the camera returns only a small thumbnail in the
                    // "data" extra. A camera that returns no extras gives no picture to crop.
                    selectedBitmap = intent == null ? null : (Bitmap) intent.getParcelableExtra("data");
                    if (selectedBitmap == null) {
                        Toast.makeText(this, "Please select image properlly...", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    openCropActivity();
                    return;

                default:
                    return;
            }

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mycreation:
                selectedMode = 1;
                checkStoragePermission();
                return;
            case R.id.rate:
                rateApp();
                return;
            case R.id.start:
                selectedMode = 0;
                checkStoragePermission();
            // The start case falls through to here, which only returns.
            default:
                return;
        }

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom);
        //check internet connection
        if (isNetworkAvailable()) {
            loadNativeAd();
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
        loadInterstitialAd();

        // External storage counts only when its state is "mounted"; otherwise the temporary photo
        // path uses internal app storage.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        } else {
            tempPhotoFile = new File(getFilesDir(), "temp_photo.jpg");
        }
        initViews();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both ads are released; the native ad is null when no network was found in onCreate.
        if (interstitialAd != null)
            interstitialAd.destroy();
        if (nativeAd != null)
            nativeAd.destroy();
    }
    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        // Other request codes are ignored.
        if (i == 102) {
            // Reads iArr[1], so at least two results are needed. Write and read storage must both
            // be granted; the camera result is not checked.
            if (iArr.length <= 0 || iArr[0] != PackageManager.PERMISSION_GRANTED || iArr[1] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Permission Denied.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Permission Granted.", Toast.LENGTH_SHORT).show();
                onPermissionsReady();
            }
        }
    }


    /*
     * open camera
     *
     * */
    public final void openCamera() {
        // Request code 3 routes the returned thumbnail to the camera branch of onActivityResult.
        startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE"), 3);
    }

  /*
   * check storage permission, request the permissions if not granted
   * */

    public void checkStoragePermission() {
        // Only the write permission is checked; if it is held, the request for all three is
        // skipped and the flow continues at once.
        if (ContextCompat.checkSelfPermission(this, writePermission) != PackageManager.PERMISSION_GRANTED) {
            // Asks for all three permissions in one request under code 102, answered in
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, permissions, 102);
        } else {
            onPermissionsReady();
        }
    }


    /*
     * Rate App
     *
     * */
    public final void rateApp() {
        // Opens the store's page for this package through the market scheme.
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName())));
    }

    //check internet connection
    public boolean isNetworkAvailable() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network means offline; a network still connecting counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();

    }

	/*
	 * function to load InterstitialAd
	*/
    public final void loadInterstitialAd() {
        String fbID = getResources().getString(R.string.interstitial_fb);
        interstitialAd = new InterstitialAd(getApplicationContext(), fbID);


        // The listener receives this activity for ad events.
        MainInterstitialListener interstitialAdListener = new MainInterstitialListener(this);

        interstitialAd.setAdListener(interstitialAdListener);


        interstitialAd.loadAd();

    }

    /*
     * load native ad
     * */
    public final void loadNativeAd() {
        LinearLayout nativeAdCont = (LinearLayout) findViewById(R.id.native_ad_container);
        // The network is checked again here; when offline the ad container is hidden instead of
        // loading.
        if (isNetworkAvailable()) {
            nativeAd = new NativeAd(this, getResources().getString(R.string.native_fb));
            MainNativeAdListener nativeAdListener = new MainNativeAdListener(this);
            // Set the Listener.
            nativeAd.setAdListener(nativeAdListener);
            nativeAd.loadAd();
        } else {
            nativeAdCont.setVisibility(View.GONE);
        }
    }

    /*
     * open gallery
     *
     * */
    public final void openGallery() {
        // PICK on the external images collection, limited to image types; the result comes back
        // under code 2.
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, 2);
    }
    public final void proceedAfterSelection() {
        // Modes other than 0 and 1 do nothing.
        if (selectedMode == 0) {

            showImageSourceDialog();

        } else if (selectedMode == 1) {

            // The loading dialog and delayed runnable are used only for a loaded, still-valid
            // interstitial; any other state opens the creation list at once.
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {

                if (!interstitialAd.isAdInvalidated()) {
                    showLoadingAdDialog();
                    // ShowCreationRunnable runs 3000 ms later on the main thread's looper.
                    new Handler().postDelayed(new ShowCreationRunnable(this), 3000);
                } else {
                    startActivity(new Intent(Main_Activity.this, CreationList_Activity.class));

                }
            } else {
                startActivity(new Intent(Main_Activity.this, CreationList_Activity.class));

            }
        }

    }

    /*
    dialog box to select gallery or camera
    * */
    public final void showImageSourceDialog() {
        // The item texts go to ImageSourceListener along with this activity, and the listener
        // receives the chosen index.
        final CharSequence[] items = {"Take Photo", "Choose From Gallery", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Option");
        builder.setItems(items, new ImageSourceListener(this,items));
        builder.show();
    }



    /*
    show loading ad dialog*/

    public void showLoadingAdDialog()

    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View dialogView = getLayoutInflater().inflate(R.layout.dialog_ad, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        GifView gif_load = (GifView) dialogView.findViewById(R.id.gifView);
        gif_load.setImageResource(R.mipmap.ad);
        // Kept in adDialog so the non-cancelable dialog can be closed later.
        adDialog = builder.create();
        adDialog.getWindow().setBackgroundDrawableResource
                (android.R.color.transparent);
        // Both builder and dialog are set non-cancelable, so back and outside touches leave it
        // open.
        adDialog.setCancelable(false);
        adDialog.show();

    }

    public final void openCropActivity() {
        // Request code 8 is not handled in onActivityResult here, so the crop result passes
        // through with no action. The crop goes on to the eraser, even if the editor's
        // background pick left its request code behind.
        AppConstants.requestCode = 0;
        startActivityForResult(new Intent(this, CropImage_Activity.class), 8);
    }

}
