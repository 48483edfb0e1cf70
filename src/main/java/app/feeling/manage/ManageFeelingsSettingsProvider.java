/*
 * Supplies the feelings-management settings cache: it registers the settings class with the base
 * factory and builds a new settings instance for a given non-null context.
 */
package app.feeling.manage;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import app.prefs.CacheFactory;
import app.prefs.PreferenceCache;

public final class ManageFeelingsSettingsProvider extends CacheFactory {
    public ManageFeelingsSettingsProvider() {
        super(ManageFeelingsSettings.class);
    }

    @Override
    public PreferenceCache create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new ManageFeelingsSettings(context);
    }
}
