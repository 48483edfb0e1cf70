// Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms:play-services-ads): the ad service can't be
// reached here, so a request carries nothing; only the members the app's code calls.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    /** Builds an empty request. */
    public static final class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
