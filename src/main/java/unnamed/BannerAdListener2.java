/*
 * Shows or hides CreationList_Activity's bannerBottomLayout as its banner ad loads or fails.
 */
package unnamed;

import com.galremex.deluxe.BeachPhotoEditor.Activities.CreationList_Activity;

public class BannerAdListener2 extends BannerAdListener {
    public BannerAdListener2(CreationList_Activity activity) {
        super(activity.bannerBottomLayout);
    }
}
