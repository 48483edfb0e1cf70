/*
 * Passes DashboardSettings.class to CacheFactory. Each create call checks the context for null and
 * returns a new DashboardSettings built on it.
 */
package app.stats2;

import android.content.Context;

import app.prefs.CacheFactory;
import app.prefs.PreferenceCache;

import kotlin.jvm.internal.Intrinsics;

/**
 * Factory that builds {@link DashboardSettings} for a context.
 */
public final class DashboardSettingsFactory extends CacheFactory {

    public DashboardSettingsFactory() {
        super(DashboardSettings.class);
    }

    @Override
    public PreferenceCache create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new DashboardSettings(context);
    }
}
