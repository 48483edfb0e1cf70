package app.converters;

import app.image.decode.VersionedEncoder;

/**
 * Pairs a data class with a {@link VersionedEncoder}.
 */
public final class LoaderEntry {
    public final Class dataClass;
    public final VersionedEncoder loader;

    /**
     * Neither argument is checked; both may be null.
     */
    public LoaderEntry(Class dataClass, VersionedEncoder loader) {
        this.dataClass = dataClass;
        this.loader = loader;
    }
}
