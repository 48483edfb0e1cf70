/*
 * Exposes five kotlin Lazy values. The static initializer makes each one from an AppValueSource
 * constant, and that constant serves as the initializer that runs on first read.
 */
package app.di;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Holds the wrapped [AppValueSource] values.
 */
public abstract class SettingsKeys {
    /**
     * Wraps [AppValueSource.BETA_TESTING_URI].
     */
    final public static Lazy betaTesting;

    /**
     * Wraps [AppValueSource.PLAY_STORE_URI].
     */
    final public static Lazy playStore;

    /**
     * Wraps [AppValueSource.MARKET_URI].
     */
    final public static Lazy market;

    /**
     * Wraps [AppValueSource.PLUS_PLAY_STORE_URI].
     */
    final public static Lazy plusPlayStore;

    /**
     * Wraps [AppValueSource.PLUS_MARKET_URI].
     */
    final public static Lazy plusMarket;

    static {
        // The one-argument lazy is synchronized, so each initializer runs at most once, on the
        // first read of value, even under concurrent first reads.
        betaTesting = LazyKt.lazy(app.prefs.AppValueSource.BETA_TESTING_URI);
        playStore = LazyKt.lazy(app.prefs.AppValueSource.PLAY_STORE_URI);
        market = LazyKt.lazy(app.prefs.AppValueSource.MARKET_URI);
        plusPlayStore = LazyKt.lazy(app.prefs.AppValueSource.PLUS_PLAY_STORE_URI);
        plusMarket = LazyKt.lazy(app.prefs.AppValueSource.PLUS_MARKET_URI);
    }
}
