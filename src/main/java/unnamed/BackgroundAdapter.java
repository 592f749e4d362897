/*
 * Serves the asset paths to the background strip: each item is its path, its id is its position,
 * and its view is a square thumbnail decoded at one eighth size. The static decodeAsset is also
 * used at full size when a background is picked.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galremex.deluxe.BeachPhotoEditor.Activities.ImageEditor_Activity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * A thumbnail for each background picture in the assets.
 */
public class BackgroundAdapter extends BaseAdapter {
    public final ArrayList<String> assetPaths;
    public final ImageEditor_Activity activity;

    public BackgroundAdapter(ArrayList<String> assetPaths, ImageEditor_Activity activity) {
        this.assetPaths = assetPaths;
        this.activity = activity;
    }

    /** Decodes an asset picture, taking every sampleSize-th pixel; null if it cannot be read. */
    public static Bitmap decodeAsset(Context context, String path, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 8 keeps one pixel of each 8×8 block, so 1600×1200 decodes as 200×150 in
        // a sixty-fourth of the memory. BitmapFactory treats values below 1 as 1.
        options.inSampleSize = sampleSize;
        // The try-with-resources statement closes the stream on both success and failure.
        try (InputStream stream = context.getAssets().open(path)) {
            // decodeStream itself returns null for data it cannot decode, so callers see null
            // there too.
            return BitmapFactory.decodeStream(stream, null, options);
        } catch (IOException e) {
            Log.e("BackgroundAdapter", "Cannot read " + path, e);
            return null;
        }
    }

    @Override
    public int getCount() {
        return assetPaths.size();
    }

    @Override
    public Object getItem(int position) {
        return assetPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The side is 56 dp in pixels, so density 3 gives 168 px.
        int size = (int) (56 * activity.getResources().getDisplayMetrics().density);
        // A new view and a fresh decode are made on every call, and convertView is not used.
        ImageView thumbnail = new ImageView(activity);
        thumbnail.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        thumbnail.setPadding(4, 4, 4, 4);
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A null from a failed read leaves the thumbnail empty.
        thumbnail.setImageBitmap(decodeAsset(activity, assetPaths.get(position), 8));
        return thumbnail;
    }
}
