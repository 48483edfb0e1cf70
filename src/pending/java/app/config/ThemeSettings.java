package app.config;

import android.content.Context;

import com.dalrimex.app.NightMode;

import common.Checks;

import values.LazyValue;

/**
 * Holds only the night mode preference, stored in the shared settings file.
 */
public final class ThemeSettings extends BaseSettings {
    public static final LazyValue nightModePref;

    static {
        // The key string is resolved from resources on first use.
        nightModePref = new LazyValue(RemoteConfigParam.KEY_NIGHT_MODE);
    }

    public ThemeSettings(Context context) {
        super(context);
    }

    protected ThemeSettings() {
        super(null);
    }

    @Override
    public final String getLogTag() {
        return "ThemeSettings";
    }

    @Override
    public final int getVersion() {
        return 1;
    }

    @Override
    public final String getVersionKey() {
        return "theme_settings_version";
    }

    public final NightMode getNightMode() {
        String str = (String) ThemeSettings.nightModePref.getValue();
        Checks.checkNotNullExpressionValue(str, "KEY_NIGHT_MODE");
        // Dark is returned when nothing usable is stored under the night mode key.
        return (NightMode) getEnum(str, NightMode.Dark);
    }
}
