// Stand-in for Google Mobile Ads' LoadAdError: the error the stand-in ad views and loaders report, since no ad is
// ever served here; only the members the app's code calls.
package com.google.android.gms.ads;

public final class LoadAdError {

    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
