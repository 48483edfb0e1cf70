/*
 * Bridges ad events arriving on the AdListenerStub side to the one AdListener given at
 * construction. Most events are forwarded when that listener is non-null. onAdFailedToLoad,
 * onAdImpression and onAdMetadataChanged are accepted and dropped, and a null listener turns every
 * method into a no-op.
 */
package ads.client;

import events.AdListener;

public final class AdListenerAdapter
extends AdListenerStub {
    /**
     * Final and possibly null, so each forwarding method reads it into a local and checks it
     * before calling.
     */
    public final AdListener listener;

    @Override
    public final void onAdClicked() {
        AdListener adListener = this.listener;
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }

    @Override
    public final void onAdClosed() {
        AdListener adListener = this.listener;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public final void onAdImpression() {
    }

    @Override
    public final void onAdLeftApplication() {
        AdListener adListener = this.listener;
        if (adListener != null) {
            adListener.onAdLeftApplication();
        }
    }

    @Override
    public final void onAdLoaded(AdResponseParcel adResponseParcel) {
        AdListener adListener = this.listener;
        if (adListener != null) {
            adListener.onAdLoaded(adResponseParcel.getResponseInfo());
        }
    }

    @Override
    public final void onAdMetadataChanged() {
    }

    @Override
    public final void onAdOpened() {
        AdListener adListener = this.listener;
        if (adListener != null) {
            adListener.onAdOpened();
        }
    }

    @Override
    public final void onVideoEnd() {
        AdListener adListener = this.listener;
        if (adListener != null) {
            adListener.onVideoEnd();
        }
    }

    public AdListenerAdapter(AdListener adListener) {
        this.listener = adListener;
    }
}
