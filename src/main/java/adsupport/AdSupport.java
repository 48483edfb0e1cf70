package adsupport;

import android.content.Context;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;

/**
 * Ad SDK helpers: setting the SDK up, and the banner size for the current screen.
 */
public final class AdSupport {

    private AdSupport() {
    }

    /**
     * Sets up the ad SDK.
     */
    public static void initialize(Context context) {
        MobileAds.initialize(context);
    }

    /**
     * The anchored adaptive banner size for the full screen width in the current orientation.
     */
    public static AdSize getAdSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int widthDp = (int) (metrics.widthPixels / metrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, widthDp);
    }
}
