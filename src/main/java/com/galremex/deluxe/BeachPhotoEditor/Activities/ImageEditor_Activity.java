/*
 * An Android editing screen that lays the photo from AppConstants.baseBitmap over a changeable
 * background and lets the user swap backgrounds (assets, gallery or a solid color), move blur and
 * brightness sliders, pick effects and add image and text stickers before flattening everything
 * into a PNG. One click handler serves every tool button: it highlights the chosen tool and shows
 * one of four option panels while hiding the rest. The gallery, crop, sticker and text screens
 * report back through onActivityResult by request codes 5, 9, 12 and 100, with images passed
 * through static fields of those classes. Saving runs on an AsyncTask that captures the main
 * frame's drawing cache, writes it under a folder named after the app, then opens the save screen
 * either directly or after a delayed interstitial ad.
 */
package com.galremex.deluxe.BeachPhotoEditor.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.galremex.deluxe.BeachPhotoEditor.R;
import com.galremex.deluxe.BeachPhotoEditor.Views.HorizontalListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import lal.adhish.gifprogressbar.GifView;

import unnamed.AdDelayRunnable;
import unnamed.AppConstants;
import unnamed.BackgroundAdapter;
import unnamed.BackgroundItemClickListener;
import unnamed.BannerAdListener4;
import unnamed.BlurSeekListener;
import unnamed.BrightnessSeekListener;
import unnamed.ColorItem;
import unnamed.ColorPickerDialog;
import unnamed.EffectAdapter;
import unnamed.EffectItemClickListener;
import unnamed.ImageTouchListener;
import unnamed.InterstitialAdListener3;
import unnamed.MediaScanListener2;
import unnamed.ResultAdRunnable;
import unnamed.StickerAssets;
import unnamed.StickerOperationListener;
import unnamed.StickerView;
import unnamed.TextOperationListener;

/**
 * Acts as its own click listener for every tool button and as the listener for the color picker
 * dialog.
 */
public class ImageEditor_Activity extends AppCompatActivity implements View.OnClickListener, ColorPickerDialog.ColorPickerListener {
	public static int pendingRequestCode;
	/**
	 * A 4x5 color matrix stored row by row, starting as identity so colors are unchanged; indices
	 * 4, 9 and 14 are the red, green and blue offsets that applyBrightness overwrites, while the
	 * alpha row stays as is.
	 */
	public float[] colorMatrix = { 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F };
	public ImageView backgroundImage, editImage, backButton, saveButton, backgroundsButton, blurButton, brightnessButton, effectButton, stickerButton, textButton, noneButton, colorButton, galleryButton;
	public Bitmap currentBitmap;
	public TextView effectLabel, backgroundLabel, brightnessLabel, blurLabel, textLabel, stickerLabel;
	public HorizontalListView effectList;
	public RelativeLayout stickerLayer;
	public LinearLayout backgroundPanel, brightnessPanel, blurPanel, effectPanel;
	public BackgroundAdapter backgroundAdapter;
	public StickerView currentSticker;
	public EffectAdapter effectAdapter;
	public ArrayList<Integer> effectItems = new ArrayList();
	public int intentStickerRes;
	public File photoFile;
	public HorizontalListView gridBlue;
	public SeekBar blurSeekBar;
	public SeekBar brightnessSeekBar;
	public InterstitialAd interstitialAd;
	public AlertDialog loadingDialog;
	public AdView adView;
	public LinearLayout adContainer;
	/**
	 * Holds the activity itself so the inner SaveImageTask can pass it wherever a Context is
	 * needed.
	 */
	public Activity mainActivity = ImageEditor_Activity.this;
	public FrameLayout mainFrame;
	/**
	 * Every image and text sticker added to the sticker layer, in the order it was added.
	 */
	public ArrayList<View> stickerViews = new ArrayList();
	/**
	 * Stays null until loadBackgrounds runs for the first time.
	 */
	public ArrayList<String> backgroundPaths;
	/**
	 * Builds a sticker from the bitmap the text screen left in Text_Activity.bitmapCache, adds it
	 * full size and centered to the sticker layer, and makes it the selected sticker, which turns
	 * edit mode off on the previous one.
	 */
	public final void addTextSticker() {
		StickerView stickerView = new StickerView( this );
		stickerView.setBitmap( Text_Activity.bitmapCache );
		stickerView.setOperationListener( new TextOperationListener( this, stickerView ) );
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER );
		stickerLayer.addView( stickerView, params );
		stickerViews.add( stickerView );
		selectSticker( stickerView );
		refreshStickerViews();
	}
	/**
	 * Replaces the list on each call, so opening the backgrounds tool again does not duplicate
	 * entries.
	 */
	public final void loadBackgrounds( String folder ) {
		backgroundPaths = new ArrayList();
		backgroundPaths.clear();
		try {
			String[] files = getResources().getAssets().list( folder );
			if( files != null ) {
				for( String file : files ) {
					// Paths are relative to the assets root; for example folder "background" and
					// file "bg1.png" give "background/bg1.png".
					backgroundPaths.add( folder + "/" + file );
				}
			}
		} catch( IOException e ) {
			// On failure the list stays empty, so the adapter shows no backgrounds.
			e.printStackTrace();
		}
	}
	@Override public void onActivityResult( int requestCode, int resultCode, Intent data ) {
		super.onActivityResult( requestCode, resultCode, data );
		// Any result other than RESULT_OK, such as a cancelled picker, is ignored.
		if( resultCode == RESULT_OK ) {
			switch( requestCode ) {
				// Gallery pick: copies the chosen image into photoFile, decodes it and sends it to
				// the crop screen under request code 9; any exception, including a missing Intent,
				// ends in a toast instead.
				case 5:
					try {
						// Both streams are closed by this block before decoding, so the file is
						// complete when it is read back.
						try( InputStream inputStream = getContentResolver().openInputStream( data.getData() ); FileOutputStream fileOutputStream = new FileOutputStream( photoFile ) ) {
							copyStream( inputStream, fileOutputStream );
						}
						// The crop screen reads its picture from Main_Activity.selectedBitmap.
						Main_Activity.selectedBitmap = BitmapFactory.decodeFile( photoFile.getAbsolutePath() );
						Intent intent = new Intent( this, CropImage_Activity.class );
						intent.putExtra( "image-path", photoFile.getAbsolutePath() );
						startActivityForResult( intent, 9 );
					} catch( Exception e ) {
						Toast.makeText( this, "Image could not be opened.", Toast.LENGTH_SHORT ).show();
					}
					break;
				// The crop screen leaves its result in a static field; the same bitmap becomes
				// both the background and currentBitmap.
				case 9:
					currentBitmap = CropImage_Activity.croppedBitmap;
					backgroundImage.setImageBitmap( currentBitmap );
					break;
				case 12:
					// Adds one sticker for each entry the sticker screen left in
					// StickerAssets.stickerItems; each is selected in turn, so the last one ends
					// up as currentSticker, and intentStickerRes keeps the last resource id.
					for( int i = 0; i < StickerAssets.stickerItems.size(); i++ ) {
						StickerView sticker = new StickerView( this );
						intentStickerRes = StickerAssets.stickerItems.get( i ).getResId();
						sticker.setImageResource( intentStickerRes );
						sticker.setOperationListener( new StickerOperationListener( this, sticker ) );
						FrameLayout.LayoutParams params = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER );
						stickerLayer.addView( sticker, params );
						stickerViews.add( sticker );
						selectSticker( sticker );
						refreshStickerViews();
					}
					break;
				case 100:
					addTextSticker();
					break;
			}
		}
	}
	@Override public void onBackPressed() {
		super.onBackPressed();
	}
	/**
	 * Each tool case follows the same steps: clear all highlights, tint the chosen icon and label
	 * yellow, and hide the panels of the other tools.
	 */
	@Override @SuppressLint({ "WrongConstant" }) public void onClick( View v ) {
		switch( v.getId() ) {
			case R.id.backgrounds:
				resetToolHighlights();
				backgroundsButton.setColorFilter( getResources().getColor( R.color.yellow ) );
				backgroundLabel.setTextColor( getResources().getColor( R.color.yellow ) );
				effectPanel.setVisibility( View.GONE );
				blurPanel.setVisibility( View.GONE );
				brightnessPanel.setVisibility( View.GONE );
				// Backgrounds are listed again and a new adapter is built on every tap.
				loadBackgrounds( "background" );
				backgroundAdapter = new BackgroundAdapter( backgroundPaths, this );
				gridBlue.setAdapter( backgroundAdapter );
				gridBlue.setVisibility( View.VISIBLE );
				gridBlue.setOnItemClickListener( new BackgroundItemClickListener( this ) );
				backgroundPanel.setVisibility( View.VISIBLE );
				return;
			case R.id.blur:
				resetToolHighlights();
				blurButton.setColorFilter( getResources().getColor( R.color.yellow ) );
				blurLabel.setTextColor( getResources().getColor( R.color.yellow ) );
				backgroundPanel.setVisibility( View.GONE );
				effectPanel.setVisibility( View.GONE );
				brightnessPanel.setVisibility( View.GONE );
				blurPanel.setVisibility( View.VISIBLE );
				return;
			case R.id.brightness:
				resetToolHighlights();
				brightnessButton.setColorFilter( getResources().getColor( R.color.yellow ) );
				brightnessLabel.setTextColor( getResources().getColor( R.color.yellow ) );
				backgroundPanel.setVisibility( View.GONE );
				effectPanel.setVisibility( View.GONE );
				blurPanel.setVisibility( View.GONE );
				brightnessPanel.setVisibility( View.VISIBLE );
				return;
			case R.id.color:
				// Passes type 1, the only type onColorSelected acts on.
				ColorPickerDialog.show( this, 1 );
				return;
			case R.id.effect:
				resetToolHighlights();
				effectButton.setColorFilter( getResources().getColor( R.color.yellow ) );
				effectLabel.setTextColor( getResources().getColor( R.color.yellow ) );
				backgroundPanel.setVisibility( View.GONE );
				brightnessPanel.setVisibility( View.GONE );
				blurPanel.setVisibility( View.GONE );
				effectPanel.setVisibility( View.VISIBLE );
				return;
			case R.id.img_gallary:
				// AppConstants.requestCode is set to 100 even though the picker result comes back
				// under request code 5.
				AppConstants.requestCode = 100;
				Intent pickIntent = new Intent( "android.intent.action.PICK" );
				pickIntent.setType( "image/*" );
				startActivityForResult( pickIntent, 5 );
				return;
			case R.id.img_non:
				// Only the bitmap is cleared; a color chosen earlier in the picker stays visible
				// as the view's background.
				backgroundImage.setImageBitmap( null );
				return;
			case R.id.iv_back:
				onBackPressed();
				return;
			case R.id.iv_save:
				// Turns off edit mode on the selected sticker and hides every option panel before
				// the frame is captured.
				if( currentSticker != null ) {
					currentSticker.setEditMode( false );
				}
				refreshStickerViews();
				brightnessPanel.setVisibility( View.GONE );
				blurPanel.setVisibility( View.GONE );
				effectPanel.setVisibility( View.GONE );
				backgroundPanel.setVisibility( View.GONE );
				// The empty array fills the varargs; doInBackground ignores its parameters.
				new SaveImageTask().execute( new File[0] );
				return;
			case R.id.sticker:
				resetToolHighlights();
				stickerButton.setColorFilter( getResources().getColor( R.color.yellow ) );
				stickerLabel.setTextColor( getResources().getColor( R.color.yellow ) );
				brightnessPanel.setVisibility( View.GONE );
				blurPanel.setVisibility( View.GONE );
				effectPanel.setVisibility( View.GONE );
				backgroundPanel.setVisibility( View.GONE );
				startActivityForResult( new Intent( this, Sticker_Activity.class ), 12 );
				return;
			case R.id.text:
				resetToolHighlights();
				textButton.setColorFilter( getResources().getColor( R.color.yellow ) );
				textLabel.setTextColor( getResources().getColor( R.color.yellow ) );
				brightnessPanel.setVisibility( View.GONE );
				blurPanel.setVisibility( View.GONE );
				effectPanel.setVisibility( View.GONE );
				backgroundPanel.setVisibility( View.GONE );
				// The ad path is taken only when an interstitial exists, is loaded and is not
				// invalidated: a loading dialog shows and AdDelayRunnable runs after 3000 ms. In
				// every other case the text screen opens at once under request code 100.
				if( this.interstitialAd != null && this.interstitialAd.isAdLoaded() ) {
					if( this.interstitialAd.isAdInvalidated() ) {
						startActivityForResult( new Intent( this, Text_Activity.class ), 100 );
						return;
					}
					showLoadingDialog();
					new Handler().postDelayed( new AdDelayRunnable( this ), 3000L );
					return;
				} else {
					startActivityForResult( new Intent( this, Text_Activity.class ), 100 );
					return;
				}
			default:
				return;
		}
	}
	@Override public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		// The title bar must be removed and fullscreen set before setContentView.
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
		setContentView( R.layout.activity_editimage );
		// The interstitial is requested on every launch, but the banner only when a network is
		// available; without one the banner area is hidden.
		loadInterstitialAd();
		adContainer = (LinearLayout) findViewById( R.id.baannnerbottom );
		if( isNetworkConnected() ) {
			loadBannerAd();
			adContainer.setVisibility( View.VISIBLE );
		} else {
			adContainer.setVisibility( View.GONE );
		}
		if( Environment.MEDIA_MOUNTED.equals( Environment.getExternalStorageState() ) ) {
			// The temporary gallery copy goes at the external storage root when it is mounted, and
			// in the app's internal files directory otherwise.
			photoFile = new File( Environment.getExternalStorageDirectory(), "temp_photo.jpg" );
		} else {
			photoFile = new File( getFilesDir(), "temp_photo.jpg" );
		}
		initViews();
	}
	/**
	 * Releases both ad objects, each only if it was created.
	 */
	@Override public void onDestroy() {
		super.onDestroy();
		if( adView != null ) {
			adView.destroy();
		}
		if( interstitialAd != null ) {
			interstitialAd.destroy();
		}
	}
	/**
	 * Saves the composed frame off the UI thread and returns the written file, or null on failure.
	 */
	public class SaveImageTask extends AsyncTask<File, String, File> {
		public ProgressDialog progressDialog;
		/**
		 * The dialog cannot be cancelled, so the user waits for the save to finish; the drawing
		 * cache is built here on the UI thread before doInBackground reads it.
		 */
		@Override public void onPreExecute() {
			progressDialog = new ProgressDialog( mainActivity );
			progressDialog.setTitle( "Please wait..." );
			progressDialog.setCancelable( false );
			progressDialog.show();
			mainFrame.buildDrawingCache();
		}
		@Override public File doInBackground( File... params ) {
			Bitmap bitmap = mainFrame.getDrawingCache();
			// The target folder is the external storage root plus a folder named after the
			// app_name string, with a trailing separator.
			String root1 = Environment.getExternalStorageDirectory().toString() + File.separator + getResources().getString( R.string.app_name ) + File.separator;
			// The name is the current time to the second in yyyyMMdd_HHmmss form plus ".png".
			File file1 = new File( root1, new SimpleDateFormat( "yyyyMMdd_HHmmss" ).format( new Date() ) + ".png" );
			File file = new File( root1 );
			if( !file.exists() ) {
				// mkdir creates only this last folder level.
				file.mkdir();
			}
			try( FileOutputStream out = new FileOutputStream( file1 ) ) {
				// compress answers false when the stream fails, as on a full storage.
				if( !bitmap.compress( Bitmap.CompressFormat.PNG, 100, out ) ) {
					throw new IOException( "PNG not written" );
				}
				out.flush();
			} catch( Exception e ) {
				// A failed save publishes no path; onPostExecute tells the user.
				return null;
			}
			// The shared image path is updated only after a successful write.
			AppConstants.imagePath = file1.getAbsolutePath();
			return file1;
		}
		/**
		 * The drawing cache is disabled whether or not the save worked.
		 */
		@Override public void onPostExecute( File resultFile ) {
			progressDialog.dismiss();
			mainFrame.setDrawingCacheEnabled( false );
			if( resultFile == null ) {
				Toast.makeText( mainActivity, "Image could not be saved.", Toast.LENGTH_SHORT ).show();
				return;
			}
			// Asks the media scanner to index the new file before moving on.
			MediaScannerConnection.scanFile( mainActivity, new String[] { resultFile.toString() }, null, new MediaScanListener2( ImageEditor_Activity.this ) );
			// Uses the same rule as the text button: the save screen opens directly unless a
			// loaded, valid interstitial exists, in which case ResultAdRunnable runs after a 3000
			// ms loading dialog.
			if( getInterstitialAd( ImageEditor_Activity.this ) == null || !getInterstitialAd( ImageEditor_Activity.this ).isAdLoaded() ) {
				startActivity( new Intent( mainActivity, ImageSave_Activity.class ) );
			} else if( getInterstitialAd( ImageEditor_Activity.this ).isAdInvalidated() ) {
				startActivity( new Intent( mainActivity, ImageSave_Activity.class ) );
			} else {
				showLoadingDialog();
				new Handler().postDelayed( new ResultAdRunnable( ImageEditor_Activity.this ), 3000L );
			}
		}
	}
	public final void refreshStickerViews() {
		int i = 0;
		while( true ) {
			if( i >= stickerViews.size() ) {
				break;
			}
			mainFrame.findViewById( stickerViews.get( i ).getId() );
			i++;
		}
	}
	/**
	 * Looks up the views, points every tool button at onClick, loads the first asset background
	 * and sets up the sliders and effect list.
	 */
	public final void initViews() {
		mainFrame = (FrameLayout) findViewById( R.id.frame_main );
		stickerLayer = (RelativeLayout) findViewById( R.id.stickerlay );
		backButton = (ImageView) findViewById( R.id.iv_back );
		backButton.setOnClickListener( this );
		backgroundLabel = (TextView) findViewById( R.id.tt1 );
		blurLabel = (TextView) findViewById( R.id.tt2 );
		brightnessLabel = (TextView) findViewById( R.id.tt3 );
		effectLabel = (TextView) findViewById( R.id.tt4 );
		stickerLabel = (TextView) findViewById( R.id.tt5 );
		textLabel = (TextView) findViewById( R.id.tt6 );
		saveButton = (ImageView) findViewById( R.id.iv_save );
		saveButton.setOnClickListener( this );
		backgroundsButton = (ImageView) findViewById( R.id.backgrounds );
		backgroundsButton.setOnClickListener( this );
		blurButton = (ImageView) findViewById( R.id.blur );
		blurButton.setOnClickListener( this );
		brightnessButton = (ImageView) findViewById( R.id.brightness );
		brightnessButton.setOnClickListener( this );
		effectButton = (ImageView) findViewById( R.id.effect );
		effectButton.setOnClickListener( this );
		stickerButton = (ImageView) findViewById( R.id.sticker );
		stickerButton.setOnClickListener( this );
		textButton = (ImageView) findViewById( R.id.text );
		textButton.setOnClickListener( this );
		noneButton = (ImageView) findViewById( R.id.img_non );
		noneButton.setOnClickListener( this );
		colorButton = (ImageView) findViewById( R.id.color );
		colorButton.setOnClickListener( this );
		galleryButton = (ImageView) findViewById( R.id.img_gallary );
		galleryButton.setOnClickListener( this );
		backgroundImage = (ImageView) findViewById( R.id.imgbg );
		try {
			// bg1.png is both the starting background and the starting currentBitmap.
			InputStream stream = getAssets().open( "background/bg1.png" );
			Drawable drawable = Drawable.createFromStream( stream, null );
			currentBitmap = ( (BitmapDrawable) drawable ).getBitmap();
			backgroundImage.setImageDrawable( drawable );
			stream.close();
		} catch( IOException e ) {
			// When this asset cannot be read, the method returns here and the views and listeners
			// below are never set up.
			return;
		}
		editImage = (ImageView) findViewById( R.id.editimage );
		gridBlue = (HorizontalListView) findViewById( R.id.HLbgs );
		backgroundPanel = (LinearLayout) findViewById( R.id.llbg );
		// The photo being edited comes from AppConstants.baseBitmap and can be moved by touch
		// through ImageTouchListener.
		editImage.setImageBitmap( AppConstants.baseBitmap );
		ImageTouchListener touchListener = new ImageTouchListener();
		touchListener.setEnabled( true );
		editImage.setOnTouchListener( touchListener );
		blurPanel = (LinearLayout) findViewById( R.id.ll_blurbg );
		blurSeekBar = (SeekBar) findViewById( R.id.seek_blurbg );
		blurSeekBar.setOnSeekBarChangeListener( new BlurSeekListener( this ) );
		brightnessPanel = (LinearLayout) findViewById( R.id.ll_brightness );
		brightnessSeekBar = (SeekBar) findViewById( R.id.seek_bright );
		initBrightnessSeek();
		effectPanel = (LinearLayout) findViewById( R.id.ll_effect );
		effectList = (HorizontalListView) findViewById( R.id.hlv_effect );
		initEffectList();
	}
	public boolean isNetworkConnected() {
		NetworkInfo networkInfo = ( (ConnectivityManager) getSystemService( CONNECTIVITY_SERVICE ) ).getActiveNetworkInfo();
		// Counts a network that is still connecting as connected.
		return networkInfo != null && networkInfo.isConnectedOrConnecting();
	}
	public final void loadBannerAd() {
		// The banner is added to banner_container, a separate view from the adContainer that
		// onCreate shows or hides.
		adView = new AdView( getApplicationContext(), getResources().getString( R.string.banner_fb ), AdSize.BANNER_HEIGHT_50 );
		( (LinearLayout) findViewById( R.id.banner_container ) ).addView( adView );
		adView.setAdListener( new BannerAdListener4( this ) );
		adView.loadAd();
	}
	public final void loadInterstitialAd() {
		interstitialAd = new InterstitialAd( getApplicationContext(), getResources().getString( R.string.interstitial_fb ) );
		interstitialAd.setAdListener( new InterstitialAdListener3( this ) );
		interstitialAd.loadAd();
	}
	/**
	 * Copies in chunks of up to 1024 bytes until read returns -1; a 2500-byte source is written as
	 * 1024, 1024 and 452 bytes. Neither stream is closed here, so the caller owns them.
	 */
	public static void copyStream( InputStream inputStream, OutputStream outputStream ) throws IOException {
		byte[] buffer = new byte[1024];
		while( true ) {
			int read = inputStream.read( buffer );
			if( read != -1 ) {
				outputStream.write( buffer, 0, read );
			} else {
				return;
			}
		}
	}
	/**
	 * Only one sticker is in edit mode at a time: the old one is switched off before the new one
	 * is switched on.
	 */
	public final void selectSticker( StickerView sticker ) {
		if( currentSticker != null ) {
			currentSticker.setEditMode( false );
		}
		currentSticker = sticker;
		sticker.setEditMode( true );
	}
	/**
	 * Sets all six tool icons and labels back to untinted and white, so only the icon and label
	 * tinted after this call stand out.
	 */
	public final void resetToolHighlights() {
		backgroundsButton.setColorFilter( null );
		blurButton.setColorFilter( null );
		brightnessButton.setColorFilter( null );
		effectButton.setColorFilter( null );
		textButton.setColorFilter( null );
		stickerButton.setColorFilter( null );
		backgroundLabel.setTextColor( getResources().getColor( R.color.white ) );
		blurLabel.setTextColor( getResources().getColor( R.color.white ) );
		brightnessLabel.setTextColor( getResources().getColor( R.color.white ) );
		effectLabel.setTextColor( getResources().getColor( R.color.white ) );
		stickerLabel.setTextColor( getResources().getColor( R.color.white ) );
		textLabel.setTextColor( getResources().getColor( R.color.white ) );
	}
	public final void initBrightnessSeek() {
		brightnessSeekBar.setOnSeekBarChangeListener( new BrightnessSeekListener( this ) );
	}
	public final void initEffectList() {
		// Appends 18 entries that all use the same icon resource; since effectItems is never
		// cleared here, a second call would give 36.
		for( int i = 0; i < 18; i++ ) {
			effectItems.add( R.mipmap.ic_launcher );
		}
		effectAdapter = new EffectAdapter( this, effectItems );
		effectList.setAdapter( effectAdapter );
		effectList.setOnItemClickListener( new EffectItemClickListener( this ) );
	}
	/**
	 * Builds a dialog that cannot be cancelled, has a transparent window and shows the animated ad
	 * image; it is kept in loadingDialog.
	 */
	public void showLoadingDialog() {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder( this );
		View dialogView = getLayoutInflater().inflate( R.layout.dialog_ad, null );
		dialogBuilder.setView( dialogView );
		dialogBuilder.setCancelable( false );
		( (GifView) dialogView.findViewById( R.id.gifView ) ).setImageResource( R.mipmap.ad );
		loadingDialog = dialogBuilder.create();
		loadingDialog.getWindow().setBackgroundDrawableResource( android.R.color.transparent );
		loadingDialog.setCancelable( false );
		loadingDialog.show();
	}
	/**
	 * Static accessors that take the activity as an argument and read or write its fields
	 * directly.
	 */
	public static InterstitialAd getInterstitialAd( ImageEditor_Activity activity ) {
		return activity.interstitialAd;
	}
	// Shifts the red, green and blue offsets of the color matrix by (value - 255)
	public final void applyBrightness( ImageView imageView, int value ) {
		// For example, a slider value of 255 gives offset 0 and no change, 155 gives -100 and
		// darkens, and 355 gives +100 and lightens; the filter always goes on editImage.
		float brightness = (float) ( value - 255 );
		this.colorMatrix[4] = brightness;
		this.colorMatrix[9] = brightness;
		this.colorMatrix[14] = brightness;
		this.editImage.setColorFilter( new ColorMatrixColorFilter( this.colorMatrix ) );
	}
	@Override public void onColorSelected( ColorItem colorItem, int color ) {
		// Only picks of type 1, the type the color button opens, change the background.
		if( Integer.valueOf( colorItem.getType() ).intValue() != 1 ) {
			return;
		}
		// The bitmap is cleared so the chosen solid color shows through, and the picker is shown
		// again with that color passed in.
		this.backgroundImage.setImageBitmap( null );
		this.backgroundImage.setBackgroundColor( color );
		ColorPickerDialog.show( this, 1, color );
	}
	public static ArrayList getBackgroundPaths( ImageEditor_Activity activity ) {
		return activity.backgroundPaths;
	}
	/**
	 * Unlike selectSticker, this changes no sticker's edit mode.
	 */
	public static StickerView setCurrentSticker( ImageEditor_Activity activity, StickerView sticker ) {
		activity.currentSticker = sticker;
		return sticker;
	}
	public static ArrayList getStickerViews( ImageEditor_Activity activity ) {
		return activity.stickerViews;
	}
	public static StickerView getCurrentSticker( ImageEditor_Activity activity ) {
		return activity.currentSticker;
	}
	public static EffectAdapter getEffectAdapter( ImageEditor_Activity activity ) {
		return activity.effectAdapter;
	}
	/**
	 * Static form of applyBrightness that passes the call on to the given activity.
	 */
	public static void applyBrightness( ImageEditor_Activity activity, ImageView imageView, int value ) {
		activity.applyBrightness( imageView, value );
	}
}
