/*
 * Passes the save screen's bottomBanner to the BannerAdListener constructor; all behaviour is
 * inherited.
 */
package unnamed;

import com.galremex.deluxe.BeachPhotoEditor.Activities.ImageSave_Activity;

public class SaveBannerAdListener extends BannerAdListener {
    public SaveBannerAdListener(ImageSave_Activity activity) {
        super(activity.bottomBanner);
    }
}
