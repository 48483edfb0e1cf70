/*
 * Declares only the identity of a preference group: log tag DevelopmentSettings and version 1,
 * stored under development_settings_version, with no migration step.
 */
package app.config;

import android.content.Context;

import androidx.annotation.NonNull;

public final class DevelopmentSettings extends BaseSettings {
    public DevelopmentSettings(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public final String getLogTag() {
        return "DevelopmentSettings";
    }

    @NonNull
    @Override
    public final String getVersionKey() {
        return "development_settings_version";
    }

    @Override
    public final int getVersion() {
        return 1;
    }
}
