/*
 * Cache factory registered for SmokeTimerSettings that creates a new instance bound to the
 * supplied context; a null context fails the Kotlin non-null check.
 */
package app.smoke3;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import app.prefs.CacheFactory;
import app.prefs.PreferenceCache;

public final class SmokeTimerSettingsFactory extends CacheFactory {
    public SmokeTimerSettingsFactory() {
        super(SmokeTimerSettings.class);
    }

    @Override
    public PreferenceCache create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new SmokeTimerSettings(context);
    }
}
