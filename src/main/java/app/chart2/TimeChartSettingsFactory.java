/*
 * Hands the TimeChartSettings class to CacheFactory and builds a new TimeChartSettings for each
 * context passed to create.
 */
package app.chart2;

import android.content.Context;

import app.prefs.CacheFactory;
import app.prefs.PreferenceCache;
import kotlin.jvm.internal.Intrinsics;

public final class TimeChartSettingsFactory extends CacheFactory {

    public TimeChartSettingsFactory() {
        super(TimeChartSettings.class);
    }

    @Override
    public PreferenceCache create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new TimeChartSettings(context);
    }
}
