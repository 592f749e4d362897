/*
 * Shows or hides ImageEditor_Activity's adContainer as its banner ad loads or fails.
 */
package unnamed;

import com.galremex.deluxe.BeachPhotoEditor.Activities.ImageEditor_Activity;

public class BannerAdListener4 extends BannerAdListener {
    public BannerAdListener4(ImageEditor_Activity activity) {
        super(activity.adContainer);
    }
}
