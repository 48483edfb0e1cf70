package app.ads;

import android.content.Context;

import adsupport.AdSupport;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import logging.LogTagged;

/**
 * The one ad manager of the process: sets up the ad SDK when it is first created and holds whether ads are shown.
 * The licence check switches {@link #adsEnabled}; banner and interstitial lifecycles read it.
 */
public final class AdManager implements LogTagged {

    public static final Companion Companion = new Companion();

    private static volatile AdManager instance;

    /**
     * True while ads are shown. Off until the licence check reports a result.
     */
    public final MutableStateFlow<Boolean> adsEnabled = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    private AdManager(Context context) {
        AdSupport.initialize(context);
    }

    /**
     * Hands out the one ad manager of the process.
     */
    public static final class Companion {

        private Companion() {
        }

        /**
         * Creates the manager (and so sets up the ad SDK) on first use and returns the same instance afterwards.
         */
        public final AdManager getInstance(Context context) {
            AdManager manager = instance;
            if (manager != null) {
                return manager;
            }
            synchronized (this) {
                if (instance == null) {
                    instance = new AdManager(context.getApplicationContext());
                }
                return instance;
            }
        }
    }

    @Override
    public final String getLogTag() {
        return "AdManager";
    }
}
