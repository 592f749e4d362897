package unnamed;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.galremex.deluxe.BeachPhotoEditor.Activities.ImageFeather_Activity;

/**
 * Shows a screen's banner box when its ad loads and hides it when none comes.
 */
public class BannerAdListener implements AdListener {
    public final View bannerBox;

    public BannerAdListener(ImageFeather_Activity activity) {
        // This is the feather screen's bottom banner box.
        this(activity.bottomBanner);
    }

    public BannerAdListener(View bannerBox) {
        this.bannerBox = bannerBox;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        bannerBox.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // GONE, not INVISIBLE, so the layout closes up the space.
        bannerBox.setVisibility(View.GONE);
    }
}
