/*
 * Gives CacheFactory the GoalsChartSettings class and builds a new GoalsChartSettings from each
 * non-null context it is asked for.
 */
package chart;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import app.prefs.CacheFactory;
import app.prefs.PreferenceCache;

public final class GoalsChartSettingsFactory extends CacheFactory {
    @Override
    public PreferenceCache create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new GoalsChartSettings(context);
    }

    public GoalsChartSettingsFactory() {
        super(GoalsChartSettings.class);
    }
}
