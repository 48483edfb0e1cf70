package app.ads;

import com.dalrimex.ads.InterstitialAdLifecycle;
import com.google.android.gms.ads.FullScreenContentCallback;

import callbacks.BooleanCallback;

/**
 * Full-screen callback of a shown interstitial ad: once the ad is dismissed, the callback is told
 * that the ad was shown.
 */
public final class InterstitialContentCallback extends FullScreenContentCallback {

    /**
     * The lifecycle that loaded the ad.
     */
    public final InterstitialAdLifecycle lifecycle;

    public final BooleanCallback callback;

    public InterstitialContentCallback(InterstitialAdLifecycle lifecycle, BooleanCallback callback) {
        this.lifecycle = lifecycle;
        this.callback = callback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        callback.onBooleanResult(true);
    }
}
