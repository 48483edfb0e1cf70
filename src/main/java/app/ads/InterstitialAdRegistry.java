package app.ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.HashMap;
import java.util.HashSet;

import logging.LogTagged;

/**
 * Process-wide store of interstitial ads, keyed by ad unit id: the ads loaded and not yet shown, and the unit ids
 * whose load is under way. Both are guarded by {@link #lock}.
 */
public final class InterstitialAdRegistry implements LogTagged {

    public static final InterstitialAdRegistry instance = new InterstitialAdRegistry();

    public static final Object lock = new Object();

    public static final HashMap<String, InterstitialAd> loadedAds = new HashMap<>();

    public static final HashSet<String> loadingAdUnitIds = new HashSet<>();

    private InterstitialAdRegistry() {
    }

    @Override
    public final String getLogTag() {
        return "InterstitialAdRegistry";
    }
}
