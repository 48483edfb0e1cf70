package app.config;

import android.content.Context;

import app.prefs.PreferenceCache;

import app.support.PropertyReporter;

import common.Checks;

/**
 * All settings subclasses share this single preference file name.
 */
public abstract class BaseSettings extends PreferenceCache {
    public BaseSettings(Context context) {
        super(context);
        Checks.checkNotNullParameter(context, "context");
    }

    @Override
    public final String getPreferencesName() {
        return "com.dalrimex.SmokingLog.settings.ApplicationSettings";
    }

    @Override
    public final void checkValue(Object value, String key) {
        Checks.checkNotNullParameter(key, "key");
        // Every checked value is also reported as a string property under its preference key. A
        // null value is reported as "null".
        PropertyReporter.setProperty(getContext(), key, String.valueOf(value));
    }
}
