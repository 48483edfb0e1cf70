/*
 * Preference-backed settings for the smoke timer, built on BaseSettings with a version number and
 * a version key. The enable key and its default value come from lazily evaluated delegates.
 * isEnabled is true only when SmokingSettings, fetched through ServiceLocator, has duration
 * enabled and the boolean stored under the enable key, or its default, is true. getDefaultValues
 * exposes that computed state as its single entry.
 */
package app.smoke3;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.config.BaseSettings;
import app.config.SmokingSettings;
import migration.LazyValues;
import kotlin.jvm.internal.Intrinsics;
import app.prefs.ServiceLocator;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class SmokeTimerSettings extends BaseSettings {
    public static final Lazy enableDefault$delegate;
    public static final Lazy enableKey$delegate;

    static {
        enableDefault$delegate = LazyKt.lazy(LazyValues.ENABLE_TIMER_DEFAULT);
        enableKey$delegate = LazyKt.lazy(LazyValues.ENABLE_TIMER_KEY);
    }

    @Override
    public final String getLogTag() {
        return "SmokeTimerSettings";
    }

    @Override
    public final Map getDefaultValues() {
        // The default stored for the key is the effective value from isEnabled, not the raw lazy
        // default, so it is false whenever duration is disabled.
        Map singletonMap = Collections.singletonMap((String) enableKey$delegate.getValue(), isEnabled());
        Intrinsics.checkNotNullExpressionValue(singletonMap, "singletonMap(pair.first, pair.second)");
        return singletonMap;
    }

    @Override
    public final int getVersion() {
        return 2;
    }

    @Override
    public final String getVersionKey() {
        return "smoke_timer_settings_version";
    }

    public final boolean isEnabled() {
        HashMap instances = ServiceLocator.instances;
        SmokingSettings smokingSettings = (SmokingSettings) ServiceLocator.get(getContext(), SmokingSettings.class);
        // With duration tracking off, the method returns false without reading the timer
        // preference at all.
        if (smokingSettings.isEnableDuration()) {
            String key = (String) enableKey$delegate.getValue();
            Intrinsics.checkNotNullExpressionValue(key, "KEY_ENABLE_SMOKE_TIMER");
            // An unset key falls back to the lazily loaded default.
            if (getBoolean(key, (Boolean) enableDefault$delegate.getValue())) {
                return true;
            }
        }
        return false;
    }

    protected SmokeTimerSettings() {
        super(null);
    }

    public SmokeTimerSettings(Context context) {
        super(context);
    }
}
