/*
 * Registers HistoryChartSettings as the class this factory serves and creates a new settings
 * instance for each context passed to create, rejecting a null context.
 */
package app.chart.history;

import android.content.Context;

import app.prefs.CacheFactory;
import app.prefs.PreferenceCache;

import kotlin.jvm.internal.Intrinsics;

/**
 * A creator of {@link HistoryChartSettings} instances.
 *
 */
public final class ProviderFactory extends CacheFactory {
    public ProviderFactory() {
        super(HistoryChartSettings.class);
    }

    @Override
    public PreferenceCache create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new HistoryChartSettings(context);
    }
}
