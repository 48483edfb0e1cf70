package app.common;

public final class ResolverConfig {

    static {
        // Runs once, when the class is first initialized, before any instance is built.
        new markers.ResolverMarker(11);
    }

    /**
     * Holds the instance of [ConfigSource].
     */
    public final app.common.ConfigSource source;

    /**
     * Holds the instance of [ConfigStore].
     */
    public final config.ConfigStore store;

    /**
     * Holds the instance of [ContentResolver].
     */
    public final android.content.ContentResolver resolver;

    /**
     * Holds the [List] of entries.
     */
    public final java.util.List entries;

    /**
     * The given list is stored as is, not copied, so later changes by the caller show up in
     * entries.
     */
    public ResolverConfig(java.util.ArrayList entries, app.common.ConfigSource source, config.ConfigStore store, android.content.ContentResolver resolver) {
        super();
        this.source = source;
        this.store = store;
        this.resolver = resolver;
        this.entries = entries;
    }
}
