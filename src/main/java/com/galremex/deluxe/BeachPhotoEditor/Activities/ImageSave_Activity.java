/*
 * Shows a saved picture and shares it with other apps. onCreate builds the banner when online,
 * binds views in initViews, then loadImage reads AppConstants.imagePath, has the media scanner
 * index that file, and shows its path, the picture and a RenderScript-blurred copy in blurImage.
 * Clicks on the share, platform and home buttons come through onClick to handleClick, which fills
 * shareText before each send; the back button has its own listener. Each share sends an
 * ACTION_SEND intent with imageUri as EXTRA_STREAM and shareText as EXTRA_TEXT.
 */
package com.galremex.deluxe.BeachPhotoEditor.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.galremex.deluxe.BeachPhotoEditor.R;

import java.io.File;

import unnamed.AppConstants;
import unnamed.BackButtonListener;
import unnamed.MediaScanListener;
import unnamed.SaveBannerAdListener;

public class ImageSave_Activity extends AppCompatActivity implements View.OnClickListener {
    public LinearLayout bottomBanner;
    public String shareSubject;
    public LinearLayout shareBtn;
    public ImageView shareImage, blurImage;
    public LinearLayout backBtn, homeBtn, whatsappBtn, facebookBtn, instagramBtn;
    public TextView pathText;
    /**
     * Refers to this instance; buildShareText reads the package name through it.
     */
    public Activity activity = this;
    /**
     * Empty until buildShareText runs, which handleClick does before every share.
     */
    public String shareText = "";
    /**
     * Set from AppConstants.imagePath in loadImage and sent as the stream of every share.
     */
    public Uri imageUri;
    public AdView bannerAd;

    /**
     * Asks the package manager for the app's info; NameNotFoundException means it is not
     * installed.
     */
    public final boolean isInstagramInstalled() {
        boolean installed;
        try {
            getPackageManager().getApplicationInfo("com.instagram.android", 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }

        return installed;
    }

    public final void shareToInstagram() {
        Boolean instagramAppInstalled = isInstagramInstalled();
        if (!instagramAppInstalled) {
            Toast.makeText(getApplicationContext(), "Instagram is not installed in device.", Toast.LENGTH_LONG).show();
            return;
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/text");
        if (Build.VERSION.SDK_INT >= 23) {
            // On API 23 and up the receiving app is granted read access to the attached URI.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        share.putExtra(Intent.EXTRA_TEXT, shareText);
        share.putExtra(Intent.EXTRA_STREAM, imageUri);
        // setPackage limits delivery to the Instagram app, so no chooser appears.
        share.setPackage("com.instagram.android");
        startActivity(share);
    }

    public void buildShareText() {
        // The text is the app name on one line and its store page address, built from the package
        // name, on the next.
        String str = "http://play.google.com/store/apps/details?id=" + this.activity.getPackageName();
        shareText = "Created by :- " + getResources().getString(R.string.app_name) + "\n" + str;
    }

    public final void loadImage() {
        // imagePath is used as a plain file path: Uri.parse keeps it unchanged, and String.valueOf
        // hands the same string back to decodeFile below.
        imageUri = Uri.parse(AppConstants.imagePath);
        scanImageFile();
        pathText.setText(AppConstants.imagePath);
        shareSubject = getString(R.string.app_name).toString();
        // The file must decode: a null result reaches blurBitmap, which reads its width.
        Bitmap bitmap = BitmapFactory.decodeFile(String.valueOf(imageUri));
        // Radius 24 stays inside the range above 0 and up to 25 that ScriptIntrinsicBlur accepts.
        blurImage.setImageBitmap(blurBitmap(bitmap, 24));
        shareImage.setImageURI(imageUri);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public final void loadBannerAd() {

        String fbBannerID = getResources().getString(R.string.banner_fb);
        bannerAd = new AdView(getApplicationContext(), fbBannerID, AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        // SaveBannerAdListener receives this activity for ad events.
        bannerAd.setAdListener(new SaveBannerAdListener(this));
        bannerAd.loadAd();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shareimage);


        bottomBanner = (LinearLayout) findViewById(R.id.baannnerbottom);
        //check internet connection, banner will load at the bottom of the screen
        if (isNetworkAvailable()) {
            loadBannerAd();
            bottomBanner.setVisibility(View.VISIBLE);
        } else {
            bottomBanner.setVisibility(View.GONE);
        }
        // initViews must run before loadImage and setupBackButton, which use the views it finds;
        // before it those fields are null.
        initViews();
        loadImage();

        setupBackButton();
    }

    public void scanImageFile() {
        if (imageUri != null) {
            // The file is handed to the media scanner so it is indexed for galleries, and
            // MediaScanListener gets the outcome. A null MIME type array lets the scanner infer
            // the type from the file extension.
            MediaScannerConnection.scanFile(this, new String[]{new File(getPathFromUri(imageUri)).toString()}, null, new MediaScanListener(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // bannerAd exists only when a network was available in onCreate.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    /**
     * Resolves a content URI to a filesystem path through the "_data" column. Falls back to
     * uri.getPath() when the resolver returns no cursor (for example for file URIs) or no path.
     */
    public final String getPathFromUri(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        // A removed entry has no row, and a provider may have no "_data" column: both give the
        // Uri's path.
        int column = cursor.getColumnIndex("_data");
        String idx = cursor.moveToFirst() && column >= 0 ? cursor.getString(column) : uri.getPath();
        cursor.close();
        return idx;
    }

    public final boolean isFacebookInstalled() {
        boolean installed;
        try {
            getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }

        return installed;
    }

    public final void shareToFacebook() {
        Boolean facebookAppInstalled = isFacebookInstalled();
        if (!facebookAppInstalled) {
            Toast.makeText(getApplicationContext(), "Facebook is not installed in device.", Toast.LENGTH_LONG).show();
            return;
        }
        // Unlike the Instagram and generic shares, no read-URI grant flag is added here.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/text");
        share.setPackage("com.facebook.katana");
        share.putExtra(Intent.EXTRA_TEXT, shareText);
        share.putExtra(Intent.EXTRA_STREAM, imageUri);
        startActivity(share);
    }

    @SuppressLint({"NewApi"})
    public final Bitmap blurBitmap(Bitmap bitmap, int i) {
        try {
            // The copy converts any config to ARGB_8888, matching the U8_4 element the blur uses;
            // if copying throws, the original bitmap is blurred as it is.
            bitmap = copyBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        RenderScript rs = RenderScript.create(getApplicationContext());
        Allocation tmpIn = Allocation.createFromBitmap(rs, bitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outBitmap);
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        blurScript.setInput(tmpIn);
        blurScript.setRadius((float) i);
        blurScript.forEach(tmpOut);
        tmpOut.copyTo(outBitmap);
        // The RenderScript context is released once the result has been copied back into
        // outBitmap.
        rs.destroy();
        return outBitmap;
    }

    public final Bitmap copyBitmap(Bitmap bitmap) {
        // Holds one int per pixel: a 1080x1920 picture needs 2,073,600 entries, about 8 MB.
        int[] iArr = new int[(bitmap.getWidth() * bitmap.getHeight())];
        bitmap.getPixels(iArr, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        Bitmap tmpBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // Writing the pixels into a new ARGB_8888 bitmap yields a copy in that config, whatever
        // the source's config was.
        tmpBitmap.setPixels(iArr, 0, tmpBitmap.getWidth(), 0, 0, tmpBitmap.getWidth(), tmpBitmap.getHeight());
        return tmpBitmap;
    }

    public final void shareToWhatsapp() {
        Log.e("#uri", String.valueOf(imageUri));
        Intent intentWhats = new Intent(Intent.ACTION_SEND);
        intentWhats.setType("image/text");
        intentWhats.setPackage("com.whatsapp");
        intentWhats.putExtra(Intent.EXTRA_TEXT, shareText);
        intentWhats.putExtra(Intent.EXTRA_STREAM, this.imageUri);
        // Unlike Facebook and Instagram, WhatsApp's presence is not checked in advance; a missing
        // app surfaces as ActivityNotFoundException.
        try {
            startActivity(intentWhats);
        } catch (ActivityNotFoundException exception) {
            Toast.makeText(getApplicationContext(), "WhatsApp is not installed in device.", Toast.LENGTH_LONG).show();
        }
    }

    public final void initViews() {
        shareBtn = (LinearLayout) findViewById(R.id.sharebtn);
        instagramBtn = (LinearLayout) findViewById(R.id.instagram_btn);
        whatsappBtn = (LinearLayout) findViewById(R.id.whatsapp_btn);
        facebookBtn = (LinearLayout) findViewById(R.id.fb_btn);
        shareImage = (ImageView) findViewById(R.id.shareImg);
        blurImage = (ImageView) findViewById(R.id.blurImg);
        backBtn = (LinearLayout) findViewById(R.id.imgBack);
        homeBtn = (LinearLayout) findViewById(R.id.imgHome);
        pathText = (TextView) findViewById(R.id.txtPath);
        // backBtn is left out here; setupBackButton gives it a separate listener.
        shareBtn.setOnClickListener(this);
        instagramBtn.setOnClickListener(this);
        whatsappBtn.setOnClickListener(this);
        facebookBtn.setOnClickListener(this);
        homeBtn.setOnClickListener(this);
    }

    public final void setupBackButton() {
        backBtn.setOnClickListener(new BackButtonListener(this));
    }

    public final void handleClick(View view) {
        // Every share branch builds shareText first, so the text sent reflects the current package
        // and app name.
        switch (view.getId()) {
            case R.id.fb_btn:
                buildShareText();
                shareToFacebook();
                return;
            case R.id.imgHome:
                Intent intent = new Intent(getApplicationContext(), Main_Activity.class);
                // Returning home removes the activities that sit above the main one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                return;
            case R.id.instagram_btn:
                buildShareText();
                shareToInstagram();
                return;
            case R.id.sharebtn:
                buildShareText();
                shareGeneric();
                return;
            case R.id.whatsapp_btn:
                buildShareText();
                shareToWhatsapp();
                return;
            // Other ids, such as the back button's, are not handled here.
            default:
        }
    }

    public final void shareGeneric() {
        Intent share = new Intent(Intent.ACTION_SEND);
        if (shareSubject != null) {
            // The subject is also sent as "sms_body" for messaging apps that read that extra.
            share.putExtra("sms_body", shareSubject);
            share.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        }
        share.setType("image/text");
        if (Build.VERSION.SDK_INT >= 23) {
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        share.putExtra(Intent.EXTRA_TEXT, shareText);
        share.putExtra(Intent.EXTRA_STREAM, imageUri);
        // The chooser lets the user pick any app that accepts the intent.
        startActivity(Intent.createChooser(share, "Share image by..."));
    }

    @Override
    public void onClick(View view) {
        handleClick(view);
    }
}
