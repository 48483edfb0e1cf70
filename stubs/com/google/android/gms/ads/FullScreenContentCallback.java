// Stand-in for Google Mobile Ads' FullScreenContentCallback: the callbacks of a shown full-screen ad. No ad is ever
// shown here, so the stand-in never calls them; only the members the app's code calls.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
