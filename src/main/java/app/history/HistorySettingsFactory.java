/*
 * Builds the HistorySettings store for a context; it is tied to HistorySettings.class through its
 * super call and throws if the context is null.
 */
package app.history;

import android.content.Context;

import app.prefs.CacheFactory;
import app.prefs.PreferenceCache;
import kotlin.jvm.internal.Intrinsics;

public final class HistorySettingsFactory extends CacheFactory {
    @Override
    public final PreferenceCache create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new HistorySettings(context);
    }

    public HistorySettingsFactory() {
        super(HistorySettings.class);
    }
}
