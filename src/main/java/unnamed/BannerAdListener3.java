/*
 * Shows or hides CropImage_Activity's bannerContainer as its banner ad loads or fails.
 */
package unnamed;

import com.galremex.deluxe.BeachPhotoEditor.Activities.CropImage_Activity;

public class BannerAdListener3 extends BannerAdListener {
    public BannerAdListener3(CropImage_Activity activity) {
        super(activity.bannerContainer);
    }
}
