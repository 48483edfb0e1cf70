/*
 * Fixes one preferences name for every settings subclass and reports each preference change to
 * Firebase Analytics as a user property named by the key, with the value as text (a null value
 * becomes "null").
 */
package app.config;

import android.content.Context;

import app.prefs.PreferenceCache;

import app.analytics.FirebaseAnalyticsUtils;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseSettings extends PreferenceCache {
    public BaseSettings(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public final String getPreferencesName() {
        return "com.dalrimex.SmokingLog.settings.ApplicationSettings";
    }

    @Override
    public final void onPreferenceChanged(Object value, String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        FirebaseAnalyticsUtils.setUserProperty(getContext(), key, String.valueOf(value));
    }
}
