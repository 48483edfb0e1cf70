package app.ads;

import android.view.View;

import com.dalrimex.ads.BannerAdController;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import helpers.AndroidHelpers;

/**
 * Receives the load result of the controller's banner: a banner that got no ad is hidden, one that got an ad is
 * shown.
 */
public final class BannerAdListener extends AdListener {

    public final BannerAdController controller;

    public BannerAdListener(BannerAdController controller) {
        this.controller = controller;
    }

    @Override
    public final void onAdLoaded() {
        AdView adView = controller.adView;
        if (adView != null) {
            adView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        AndroidHelpers.logDebug(controller, null, () -> "Failed to load ad: " + adError.getMessage());
        AdView adView = controller.adView;
        if (adView != null) {
            adView.setVisibility(View.GONE);
        }
    }
}
