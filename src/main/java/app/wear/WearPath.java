/*
 * Base for the app's data paths. Each constructor passes a path start and an optional UUID to
 * WearDataPath, and the no-argument constructor gives "/connect" with no id.
 */
package app.wear;

import android.net.Uri;

import java.util.UUID;

import app.wear.data.WearDataPath;

public abstract class WearPath extends WearDataPath {
    public static final int FLAG = 0;

    public WearPath() {
        super("/connect", null);
    }

    public WearPath(String pathStart) {
        super(pathStart, null);
    }

    public WearPath(String pathStart, UUID id) {
        super(pathStart, id);
    }

    /**
     * Reads the last URI segment as a UUID. For a segment such as "current", fromString's
     * IllegalArgumentException is caught and replaced by one that names the whole URI.
     */
    public static final UUID parseIdFromUri(Uri uri) {
        UUID uuidFromString = null;
        try {
            uuidFromString = UUID.fromString(uri.getLastPathSegment());
        } catch (IllegalArgumentException e) {
            // not a UUID; reported below
        }
        if (uuidFromString != null) {
            return uuidFromString;
        }
        throw new IllegalArgumentException("Failed to parse id from uri: " + uri);
    }
}
