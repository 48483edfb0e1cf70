/*
 * Registers SmokingSettings as the type this CacheFactory builds, and creates each instance from a
 * context that must not be null.
 */
package app.config;

import android.content.Context;

import app.prefs.CacheFactory;
import app.prefs.PreferenceCache;

import kotlin.jvm.internal.Intrinsics;

public final class SmokingSettingsFactory extends CacheFactory {
    public SmokingSettingsFactory() {
        super(SmokingSettings.class);
    }

    @Override
    public final PreferenceCache create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new SmokingSettings(context);
    }
}
