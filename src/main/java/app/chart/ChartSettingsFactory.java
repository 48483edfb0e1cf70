package app.chart;

import android.content.Context;

import app.prefs.CacheFactory;
import app.prefs.PreferenceCache;

/**
 * An implementation of {@link CacheFactory} for {@link ChartSettings}
 */
public final class ChartSettingsFactory extends CacheFactory {
    public ChartSettingsFactory() {
        super(ChartSettings.class);
    }

    @Override
    public PreferenceCache create(Context context) {
        // Each call returns a new ChartSettings.
        return new ChartSettings(context);
    }
}
