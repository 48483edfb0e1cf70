/*
 * Fixed log messages for the banner and interstitial ad flow. Each constant is handed to the log
 * helpers as a message supplier.
 */
package app.ads;

import kotlin.jvm.functions.Function0;

/**
 * Log messages of the ad classes, passed to the log helpers as message suppliers.
 */
public enum AdLogEvent implements Function0<String> {
    AD_INITIALIZATION("Initializing ads"),
    BANNER_LOAD_FAILED("Failed to load banner ad"),
    INTERSTITIAL_ALREADY_LOADED("Interstitial ad already loaded"),
    INTERSTITIAL_ALREADY_LOADING("Interstitial ad already loading"),
    INTERSTITIAL_LOADING("Loading interstitial ad"),
    INTERSTITIAL_LOAD_FAILED("Failed to load interstitial ad"),
    INTERSTITIAL_LOADED("Interstitial ad loaded"),
    NO_AD_AVAILABLE("No interstitial ad available"),
    SHOWING_AD("Showing interstitial ad"),
    AD_NOT_SHOWN("Interstitial ad not shown");

    private final String message;

    AdLogEvent(String message) {
        this.message = message;
    }

    /**
     * Returns the stored text unchanged, so a helper gets the same message each time it asks for
     * it.
     */
    @Override
    public String invoke() {
        return message;
    }
}
