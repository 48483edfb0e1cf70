// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback: the load result callbacks the app overrides; the
// stand-in InterstitialAd only ever calls onAdFailedToLoad.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
