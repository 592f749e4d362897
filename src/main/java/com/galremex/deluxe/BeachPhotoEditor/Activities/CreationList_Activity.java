/*
 * Lists the images this app has saved in a two-column grid. It lets the user open one full size,
 * share it to specific apps or through a chooser, and delete the open image or every file in the
 * app's folder. onCreate loads a banner ad only when a network is up, then runs bindViews,
 * loadImages and setClickListeners in that order, because the later two use the views bindViews
 * finds. The screen state lives in the title text and the bottom bar's visibility: the Album title
 * with a hidden bar means nothing is open, which onBackPressed and onDeleteClicked both test. Each
 * share method reads shareImageUri and shareText.
 */
package com.galremex.deluxe.BeachPhotoEditor.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.galremex.deluxe.BeachPhotoEditor.MultiTouch.TouchImageView;
import com.galremex.deluxe.BeachPhotoEditor.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.AppConstants;
import unnamed.ScanCompletedListener;
import unnamed.BannerAdListener2;
import unnamed.BackClickListener;
import unnamed.DeleteClickListener;
import unnamed.ConfirmDeleteListener;
import unnamed.ConfirmDeleteAllListener;
import unnamed.MediaDeleteScanListener;
import unnamed.InstagramClickListener;
import unnamed.WhatsAppClickListener;
import unnamed.FacebookClickListener;
import unnamed.ShareClickListener;
import unnamed.GalleryAdapter;

public class CreationList_Activity extends AppCompatActivity {
    /**
     * Refers to this activity; methods use it as the Context for dialogs, toasts, the content
     * resolver and starting activities.
     */
    public Activity context = this;
    /**
     * Absolute file paths read from the MediaStore _data column; queryImages refills it, the
     * adapter is built over it, and onMediaDeleted empties it.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    public LinearLayout backButtonLayout;
    public LinearLayout bannerBottomLayout;
    public RelativeLayout bottomBarLayout;
    public TextView titleText;
    public LinearLayout deleteButtonLayout;
    public TouchImageView fullImageView;
    public LinearLayout instagramButton;
    public LinearLayout whatsAppButton;
    public LinearLayout facebookButton;
    public LinearLayout shareButton;
    public GalleryAdapter galleryAdapter;
    public Uri currentImageUri;
    public int currentImagePosition;
    public String currentImageName;
    public Uri shareImageUri;
    public String shareSubject;
    public Intent shareIntent;
    public String shareText;
    public AdView adView;
    public CreationList_Activity activityInstance;
    public RecyclerView recyclerView;
    public TextView noImageText;

    /**
     * Columns requested from MediaStore; queryImages reads back only _data.
     */
    public String[] projection = {"_id", "bucket_display_name", "_display_name", "_data"};

    /**
     * The single ? is bound to the app_name string, so only images whose bucket (folder) name
     * equals the app name are listed.
     */
    public String selection = "bucket_display_name = ?";

    // Entry points used by the click listeners
    public static void performDeleteClick(CreationList_Activity activity) {
        activity.onDeleteClicked();
    }

    public static void performInstagramShare(CreationList_Activity activity) {
        activity.shareToInstagram();
    }

    public static void performWhatsAppShare(CreationList_Activity activity) {
        activity.shareToWhatsApp();
    }

    public static void performFacebookShare(CreationList_Activity activity) {
        activity.shareToFacebook();
    }

    public static void performShareChooser(CreationList_Activity activity) {
        activity.shareChooser();
    }

    /**
     * The first assignment builds a store listing URL ending in this package name. The second puts
     * "Created by :- ", the app name and a newline in front of it, so the text has the name line
     * first and the link second.
     */
    public void buildShareText() {
        shareText = "http://play.google.com/store/apps/details?id=" + context.getPackageName();
        shareText = "Created by :- " + context.getResources().getString(R.string.app_name) + "\n" + shareText;
    }

    /**
     * Hides the bottom bar and restores the Album title, the state that onBackPressed and
     * onDeleteClicked treat as nothing open.
     */
    public void resetTitle() {
        bottomBarLayout.setVisibility(View.GONE);
        titleText.setText(getString(R.string.Album));
    }

    /**
     * Requeries the paths and builds a new adapter over them in a two-column grid. The empty text
     * and the delete button both follow the count: zero paths shows noImage and makes delete
     * INVISIBLE, while three paths hides noImage and shows delete.
     */
    public final void loadImages() {
        queryImages();
        activityInstance = new CreationList_Activity();
        galleryAdapter = new GalleryAdapter(context, imagePaths);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(galleryAdapter);
        if (imagePaths.size() == 0) {
            noImageText.setVisibility(View.VISIBLE);
        } else {
            noImageText.setVisibility(View.GONE);
        }
        resetTitle();
        setDeleteButtonVisibility(imagePaths.size());
        titleText.setText(getString(R.string.Album));
    }

    /**
     * True only when there is an active network that is connected or still connecting; with no
     * active network the info is null, which gives false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Builds a 50-high banner whose placement id comes from the banner_fb string, adds it to
     * banner_container before loading, and keeps it in adView so onDestroy can destroy it.
     */
    public final void loadBannerAd() {
        adView = new AdView(this.getApplicationContext(), getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);

        adContainer.addView(adView);
        // The listener is given this activity so it can act on the load result.
        BannerAdListener2 fbLoadAd2 = new BannerAdListener2(this);

        adView.setAdListener(fbLoadAd2);
        adView.loadAd();
    }

    public void showNoImageText() {
        noImageText.setVisibility(View.VISIBLE);
    }

    /**
     * Asks the package manager for the app's info; NameNotFoundException means the package is
     * absent, giving false.
     */
    public final boolean isFacebookInstalled() {
        boolean z;
        try {
            context.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            z = true;
        } catch (PackageManager.NameNotFoundException e) {
            z = false;
        }
        return z;
    }

    /**
     * Same lookup as isFacebookInstalled, for the package that shareToInstagram targets.
     */
    public final boolean isInstagramInstalled() {
        boolean z;
        try {
            context.getPackageManager().getApplicationInfo("com.instagram.android", 0);
            z = true;
        } catch (PackageManager.NameNotFoundException e) {
            z = false;
        }
        return z;
    }

    /**
     * Sends shareText and shareImageUri only to the package checked by isFacebookInstalled, or
     * shows a toast if it is absent. Unlike shareToInstagram and shareChooser, this path adds no
     * read-permission flag.
     */
    public final void shareToFacebook() {
        if (isFacebookInstalled()) {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("image/text");
            intent.setPackage("com.facebook.katana");
            intent.putExtra("android.intent.extra.TEXT", shareText);
            intent.putExtra("android.intent.extra.STREAM", shareImageUri);
            context.startActivity(intent);
            return;
        }
        Toast.makeText(context, "Facebook is not installed in device.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressed() {
        // The Album title means no image is open, so back leaves the activity. Any other title was
        // set by showImageDetails, so back only returns to the list state.
        if (titleText.getText().equals(getString(R.string.Album))) {
            super.onBackPressed();
            return;
        }
        resetTitle();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_creationlist);
        // The bottom banner area is shown only when online. Offline the ad is never created, which
        // is why onDestroy checks adView for null.
        bannerBottomLayout = (LinearLayout) findViewById(R.id.baannnerbottom);
        if (isNetworkAvailable()) {
            loadBannerAd();
            bannerBottomLayout.setVisibility(View.VISIBLE);
        } else {
            bannerBottomLayout.setVisibility(View.GONE);
        }
        // bindViews must come before loadImages and setClickListeners, which use the views it
        // looks up.
        bindViews();
        loadImages();
        setClickListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * Resolves the Uri to a file path through getPathFromUri and asks the media scanner to scan
     * that file; a null Uri is skipped.
     */
    public void scanShareImage() {
        if (shareImageUri != null) {
            MediaScannerConnection.scanFile(context, new String[]{new File(getPathFromUri(shareImageUri)).toString()}, null, new ScanCompletedListener(this));
        }
    }

    public final void shareToInstagram() {
        // Checked first, so startActivity is never called with a package that is not installed.
        if (!isInstagramInstalled()) {
            Toast.makeText(context, "Instagram is not installed in device.", Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/text");
        if (Build.VERSION.SDK_INT >= 23) {
            // The receiving app may then read the shared content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra("android.intent.extra.TEXT", shareText);
        intent.putExtra("android.intent.extra.STREAM", shareImageUri);
        intent.setPackage("com.instagram.android");
        context.startActivity(intent);
    }

    /**
     * Sets no target package, so the user picks the app. shareSubject, the app name set in
     * bindViews, goes into both the SMS body and subject extras when it is set.
     */
    public final void shareChooser() {
        Intent intent = new Intent("android.intent.action.SEND");
        if (shareSubject != null) {
            intent.putExtra("sms_body", shareSubject);
            intent.putExtra("android.intent.extra.SUBJECT", shareSubject);
        }
        intent.setType("image/text");
        if (Build.VERSION.SDK_INT >= 23) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra("android.intent.extra.TEXT", shareText);
        intent.putExtra("android.intent.extra.STREAM", shareImageUri);
        context.startActivity(Intent.createChooser(intent, "Share image by..."));
    }

    /**
     * There is no installed check here. A missing app surfaces as ActivityNotFoundException from
     * startActivity, which is caught to show the toast.
     */
    public final void shareToWhatsApp() {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/text");
        intent.setPackage("com.whatsapp");
        intent.putExtra("android.intent.extra.TEXT", shareText);
        intent.putExtra("android.intent.extra.STREAM", shareImageUri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "WhatsApp is not installed in device.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Looks up every view and sets the starting share target and subject; it must run after
     * setContentView, or findViewById finds nothing.
     */
    public final void bindViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        noImageText = (TextView) findViewById(R.id.noImage);
        bottomBarLayout = (RelativeLayout) findViewById(R.id.layBottom);
        backButtonLayout = (LinearLayout) findViewById(R.id.layBack);
        deleteButtonLayout = (LinearLayout) findViewById(R.id.layDelete);
        titleText = (TextView) findViewById(R.id.txtTitle);
        fullImageView = (TouchImageView) findViewById(R.id.imgFull);
        instagramButton = (LinearLayout) findViewById(R.id.instagram_btn);
        whatsAppButton = (LinearLayout) findViewById(R.id.whatsapp_btn);
        facebookButton = (LinearLayout) findViewById(R.id.fb_btn);
        shareButton = (LinearLayout) findViewById(R.id.sharebtn);
        // The initial share target comes from AppConstants.imagePath until an image is opened,
        // which replaces it.
        shareImageUri = Uri.parse(AppConstants.imagePath);
        // Placed after the parse because scanShareImage reads shareImageUri.
        scanShareImage();
        shareSubject = getString(R.string.app_name).toString();
    }

    /**
     * Only back and delete are wired here; showImageDetails attaches the four share buttons'
     * listeners once an image is opened.
     */
    public final void setClickListeners() {
        backButtonLayout.setOnClickListener(new BackClickListener(this));
        deleteButtonLayout.setOnClickListener(new DeleteClickListener(this));
    }

    /**
     * One listener object takes both buttons, so it gets told which button was pressed.
     */
    public final void confirmDeleteAll() {
        ConfirmDeleteAllListener onClickListener = new ConfirmDeleteAllListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Are you sure to delete all images?");
        builder.setPositiveButton("Yes", onClickListener);
        builder.setNegativeButton("No", onClickListener);
        builder.show();
    }

    public final void onDeleteClicked() {
        // A visible bottom bar means an image is open, so delete asks about that image; otherwise
        // it asks to delete everything.
        if (bottomBarLayout.getVisibility() == View.VISIBLE) {
            confirmDeleteSelected();
        } else {
            confirmDeleteAll();
        }
    }

    /**
     * Deletes each entry listed in the folder named after the app at the external storage root,
     * and passes each one to onMediaDeleted. If that path is missing or is not a directory,
     * nothing happens.
     */
    public void deleteAllImages() {
        String str = Environment.getExternalStorageDirectory().toString() + File.separator + getResources().getString(R.string.app_name);
        File file = new File(str);
        if (file.isDirectory()) {
            String[] list = file.list();
            for (int i = 0; i < list.length; i++) {
                File file2 = new File(file, list[i]);
                file2.delete();
                // Called once per file, so onMediaDeleted's scan, list clearing and empty-state
                // updates repeat for every entry.
                onMediaDeleted(file2);
            }
        }
    }

    /**
     * Asks about the open image only; what Yes and No do is up to the listener, which is given
     * this activity.
     */
    public final void confirmDeleteSelected() {
        ConfirmDeleteListener onClickListener = new ConfirmDeleteListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Are you sure to delete?");
        builder.setPositiveButton("Yes", onClickListener);
        builder.setNegativeButton("No", onClickListener);
        builder.show();
    }

    /**
     * Rebuilds imagePaths from external MediaStore images filtered by bucket name; a null cursor
     * leaves the list empty.
     */
    public final void queryImages() {
        String str;
        imagePaths.clear();
        Cursor query = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, new String[]{getResources().getString(R.string.app_name)}, null);
        if (query != null) {
            query.moveToFirst();
            // Loops getCount() times from the first row; an empty cursor adds nothing.
            for (int i = 0; i < query.getCount(); i++) {
                // The _data column holds the image's file path on storage.
                int columnIndex = query.getColumnIndex("_data");
                str = query.getString(columnIndex);
                imagePaths.add(str);
                query.moveToNext();
            }
            query.close();
        }
    }

    /**
     * Makes the media index notice a removed file. Below API 19 it broadcasts a media-mounted
     * intent for the whole external storage; from 19 on it scans just that file. Then it empties
     * the list and shows the no-images state, whichever file was removed.
     */
    public void onMediaDeleted(File file) {
        if (Build.VERSION.SDK_INT < 19) {
            context.sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        } else {
            MediaScannerConnection.scanFile(context, new String[]{file.toString()}, null, new MediaDeleteScanListener(this));
        }
        imagePaths.clear();
        galleryAdapter.notifyImagesChanged();
        noImageText.setVisibility(View.VISIBLE);
        setDeleteButtonVisibility(0);
    }

    /**
     * A count of 0 hides the delete button but keeps its space (INVISIBLE, not GONE); any other
     * count shows it.
     */
    public void setDeleteButtonVisibility(int i) {
        if (i == 0) {
            deleteButtonLayout.setVisibility(View.INVISIBLE);
        } else {
            deleteButtonLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches to the open-image state. The title becomes str, the bottom bar appears, and the Uri
     * is shown full size and becomes the share target. The share buttons get their listeners only
     * here.
     */
    public void showImageDetails(Uri uri, String str, int i, String str2) {
        titleText.setText(str);
        bottomBarLayout.setVisibility(View.VISIBLE);
        currentImageUri = uri;
        currentImagePosition = i;
        currentImageName = str2;
        fullImageView.setImageURI(currentImageUri);
        shareImageUri = uri;
        scanShareImage();
        shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("image/*");
        shareIntent.putExtra("android.intent.extra.STREAM", shareImageUri);
        instagramButton.setOnClickListener(new InstagramClickListener(this));
        whatsAppButton.setOnClickListener(new WhatsAppClickListener(this));
        facebookButton.setOnClickListener(new FacebookClickListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this));
    }

    /**
     * Queries the Uri's provider and returns the _data file path from its first row.
     */
    public final String getPathFromUri(Uri uri) {
        Cursor query = context.getContentResolver().query(uri, null, null, null, null);
        if (query == null) {
            // When no provider answers the query, the Uri's own path part is used.
            return uri.getPath();
        }
        // A removed entry has no row, and a provider may have no "_data" column: both give the
        // Uri's path.
        int column = query.getColumnIndex("_data");
        String string = query.moveToFirst() && column >= 0 ? query.getString(column) : uri.getPath();
        query.close();
        return string;
    }

}
