/*
 * Binds saved picture paths to a RecyclerView: each holder is a bare ImageView made in code, each
 * bind decodes the file at reduced size and sets a click that passes the file to
 * CreationList_Activity.showImageDetails. The path list is held by reference, so after the caller
 * changes it, notifyImagesChanged redraws the grid.
 */
package unnamed;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galremex.deluxe.BeachPhotoEditor.Activities.CreationList_Activity;

import java.io.File;
import java.util.ArrayList;

/**
 * A thumbnail per saved picture; a tap opens the picture in My Creation.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.Holder> {
    /**
     * Cast to CreationList_Activity on click, so only that activity can host this adapter without
     * a ClassCastException.
     */
    public final Activity context;
    public final ArrayList<String> paths;

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public Holder(ImageView image) {
            super(image);
            this.image = image;
        }
    }

    public GalleryAdapter(Activity context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    public void notifyImagesChanged() {
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        // Full width and a fixed height of 160 dp converted by density, e.g. 480 px at density 3.
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (160 * context.getResources().getDisplayMetrics().density)));
        image.setPadding(4, 4, 4, 4);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(image);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        String path = paths.get(position);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 4 divides width and height by four: a 4000x3000 photo decodes as
        // 1000x750, sixteen times fewer pixels.
        options.inSampleSize = 4;
        holder.image.setImageBitmap(BitmapFactory.decodeFile(path, options));
        holder.image.setOnClickListener(view -> {
            String name = new File(path).getName();
            ((CreationList_Activity) context).showImageDetails(Uri.parse(path), name, position, name);
        });
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }
}
