package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import helpers.AndroidHelpers;

/**
 * Receives the result of one interstitial load. The unit id counts as loading from the moment the listener is made
 * until a result arrives; a loaded ad is kept in the registry until it is shown.
 */
public final class InterstitialLoadListener extends InterstitialAdLoadCallback {

    public final String adUnitId;

    public InterstitialLoadListener(String adUnitId) {
        this.adUnitId = adUnitId;
        synchronized (InterstitialAdRegistry.lock) {
            InterstitialAdRegistry.loadingAdUnitIds.add(adUnitId);
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        synchronized (InterstitialAdRegistry.lock) {
            InterstitialAdRegistry.loadingAdUnitIds.remove(adUnitId);
            InterstitialAdRegistry.loadedAds.put(adUnitId, interstitialAd);
        }
        AndroidHelpers.logDebug(InterstitialAdRegistry.instance, null, AdLogEvent.INTERSTITIAL_LOADED);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        synchronized (InterstitialAdRegistry.lock) {
            InterstitialAdRegistry.loadingAdUnitIds.remove(adUnitId);
        }
        AndroidHelpers.logDebug(InterstitialAdRegistry.instance, null,
                () -> "Failed to load interstitial ad: " + adError.getMessage());
    }
}
