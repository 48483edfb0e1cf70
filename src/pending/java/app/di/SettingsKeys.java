package app.di;

/**
 * Holds the wrapped [AppValueSource] values.
 */
public abstract class SettingsKeys {
    /**
     * Wraps [AppValueSource.betaTestingUri].
     */
    final public static values.Lazy betaTesting;

    /**
     * Wraps [AppValueSource.playStoreUri].
     */
    final public static values.Lazy playStore;

    /**
     * Wraps [AppValueSource.marketUri].
     */
    final public static values.Lazy market;

    /**
     * Wraps [AppValueSource.plusPlayStoreUri].
     */
    final public static values.Lazy plusPlayStore;

    /**
     * Wraps [AppValueSource.plusMarketUri].
     */
    final public static values.Lazy plusMarket;

    static {
        // Each field is assigned once, in this order, when the class is first initialized. None is
        // null once the class is in use.
        betaTesting = new values.Lazy(app.prefs.AppValueSource.betaTestingUri);
        playStore = new values.Lazy(app.prefs.AppValueSource.playStoreUri);
        market = new values.Lazy(app.prefs.AppValueSource.marketUri);
        plusPlayStore = new values.Lazy(app.prefs.AppValueSource.plusPlayStoreUri);
        plusMarket = new values.Lazy(app.prefs.AppValueSource.plusMarketUri);
    }
}
