package bundles;

import android.os.Bundle;

import java.time.Duration;

import app.ids.IdentifiedValue;

/**
 * Stores durations and identified values in bundles: a duration as whole milliseconds, a value as
 * its id.
 */
public final class BundleUtils {

    private BundleUtils() {
    }

    /**
     * A missing key or a null bundle gives defaultValue.
     */
    public static Duration getDuration(Bundle bundle, String key, Duration defaultValue) {
        return bundle != null ? Duration.ofMillis(bundle.getLong(key, defaultValue.toMillis())) : defaultValue;
    }

    public static void putDuration(Bundle bundle, String key, Duration value) {
        bundle.putLong(key, value.toMillis());
    }

    /**
     * A null value removes the key, so no stale value is left under it.
     */
    public static void putEnum(Bundle bundle, String key, IdentifiedValue value) {
        if (value == null) {
            bundle.remove(key);
        } else {
            bundle.putInt(key, value.getId());
        }
    }
}
