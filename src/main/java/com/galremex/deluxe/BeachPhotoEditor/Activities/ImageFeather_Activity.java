/*
 * Turns a bitmap into a feathered copy whose edges fade out, and hosts the screen that shows the
 * picture passed in as bytes. featherBitmap drives the effect: blurBitmap turns the picture's
 * alpha into a soft-edged mask, insetBitmap shrinks that mask inward, and the original is then
 * painted only where the mask has alpha. onCreate decodes the "image" extra, publishes it through
 * AppConstants.sharedBitmap, and hands the image touch, seek bar, save and back handling to
 * separate listener classes, most of which receive this activity. An interstitial is always
 * created and a banner only when online; both are released in onDestroy.
 */
package com.galremex.deluxe.BeachPhotoEditor.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.galremex.deluxe.BeachPhotoEditor.R;

import lal.adhish.gifprogressbar.GifView;

import unnamed.AppConstants;
import unnamed.BannerAdListener;
import unnamed.ClosePageListener;
import unnamed.FeatherInterstitialListener;
import unnamed.ImageTouchListener;
import unnamed.SaveClickListener;
import unnamed.SeekBarListener;

/*
  * Special Class For apply Feathering Effects on image
* */
public class ImageFeather_Activity extends Activity {
    public InterstitialAd interstitialAd;
    public ImageView imageView;
    public SeekBar seekBar;
    public Bitmap bitmap;
    public int mode = 1;
    /**
     * Kept so the non-cancelable dialog built in showAdDialog can be dismissed later.
     */
    public AlertDialog dialog;
    public LinearLayout bottomBanner;

    public AdView bannerAd;


    /**
     * Shrinks the picture by i pixels on every side and centers it on a canvas of the original
     * size, leaving an i-pixel border untouched. For 400x300 and i = 20 the picture is scaled to
     * 360x260 and drawn at (20, 20). i must stay below half the smaller side, or the scaled size
     * drops to zero or less and createScaledBitmap throws.
     */
    public Bitmap insetBitmap(Bitmap bitmap, int i) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Bitmap bmInset = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() - (2 * i), bitmap.getHeight() - (2 * i), true);
        Canvas tCanvas = new Canvas();
        tCanvas.setBitmap(result);
        tCanvas.drawBitmap(bmInset, i, i, null);
        return result;
    }

    public Bitmap blurBitmap(Bitmap bitmap, int i) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        // extractAlpha keeps only per-pixel transparency; drawing that alpha bitmap with a paint
        // fills its shape with the paint's color.
        Bitmap bmAlpha = bitmap.extractAlpha();
        Canvas tCanvas = new Canvas();
        tCanvas.setBitmap(result);
        Paint tPaint = new Paint();
        tPaint.setAntiAlias(true);
        // The blur radius is fixed at 10; i only sets the inset applied afterwards.
        tPaint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.NORMAL));
        tCanvas.drawBitmap(bmAlpha, 0, 0, tPaint);
        return insetBitmap(result, i);
    }


    public Bitmap featherBitmap(Bitmap bitmap, int i) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Bitmap bmOriginal = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
        Bitmap blurBm = blurBitmap(bitmap, i);
        Canvas tCanvas = new Canvas();
        tCanvas.setBitmap(result);
        Paint tPaint = new Paint();
        tPaint.setAntiAlias(true);
        tCanvas.drawBitmap(blurBm, 0, 0, tPaint);
        // SRC_IN keeps the original's pixels only where the mask already drawn has alpha, scaled
        // by that alpha, so the blurred, inset mask fades the picture toward its edges. The mask
        // must be drawn first, since SRC_IN reads the alpha already in result.
        tPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        tCanvas.drawBitmap(bmOriginal, 0, 0, tPaint);
        // The mask is not needed once both passes are drawn; result is a separate bitmap and stays
        // valid.
        blurBm.recycle();
        return result;
    }

    public void showAdDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View dialogView = getLayoutInflater().inflate(R.layout.dialog_ad, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        GifView gif_load = (GifView) dialogView.findViewById(R.id.gifView);
        gif_load.setImageResource(R.mipmap.ad);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource
                (android.R.color.transparent);
        // Cancelable is turned off on both builder and dialog, so the back key and outside touches
        // cannot close it.
        dialog.setCancelable(false);
        dialog.show();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_fetherimage);
        loadInterstitialAd();
        bottomBanner = (LinearLayout)findViewById(R.id.baannnerbottom);
        //check internet connection, banner will load at the bottom of the screen
        if (isNetworkAvailable()) {
            loadBannerAd();
            bottomBanner.setVisibility(View.VISIBLE);
        } else {
            bottomBanner.setVisibility(View.GONE);
        }
        // The caller must supply the picture as encoded bytes under "image"; without that extra
        // byteArray is null and reading its length throws.
        byte[] byteArray = getIntent().getByteArrayExtra("image");
        // decodeByteArray returns null for bytes it cannot decode, and that null is what gets
        // shared and shown.
        bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

        // Published before the listeners are attached, so code outside this activity can read the
        // decoded picture.
        AppConstants.sharedBitmap=bitmap;
        imageView = (ImageView) findViewById(R.id.main_img);
        seekBar = (SeekBar) findViewById(R.id.seekbar);
        imageView.setImageBitmap(bitmap);
        //Touch listener for image view.
        ImageTouchListener touchListener = new ImageTouchListener();
        touchListener.setEnabled(true);
        imageView.setOnTouchListener(touchListener);
       //Listener on seekbar
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
       //onSave Click
        findViewById(R.id.save_image_btn).setOnClickListener(new SaveClickListener(this));
        //close page listener
        findViewById(R.id.btn_back).setOnClickListener(new ClosePageListener(this));
    }

	 @Override
    public void onDestroy() {
        super.onDestroy();
        // bannerAd exists only if the network was available in onCreate, hence the null check.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }


    public final void loadBannerAd() {

        String fbBannerID=getResources().getString(R.string.banner_fb);
        bannerAd = new AdView(getApplicationContext(), fbBannerID,AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer =  (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        // The listener is set before loadAd starts the request.
        bannerAd.setAdListener(new BannerAdListener(this));
        bannerAd.loadAd();

    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null; a network still connecting counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

	
/*
  * function to load InterstitialAd
*/
    public final void loadInterstitialAd() {
        String fbID=getResources().getString(R.string.interstitial_fb);
        interstitialAd = new InterstitialAd(getApplicationContext(), fbID);


        // The listener receives this activity so ad events can reach it.
        FeatherInterstitialListener interstitialAdListener = new FeatherInterstitialListener(this);
        // Set the adListener
        interstitialAd.setAdListener(interstitialAdListener);

// Load a new interstitial ad
        interstitialAd.loadAd();



    }

}
