/*
 * Declares only the identity of a preference group: log tag DatabaseSettings and version 1, stored
 * under database_settings_version, with no migration step.
 */
package app.config;

import android.content.Context;

import androidx.annotation.NonNull;

public final class DatabaseSettings extends BaseSettings {
    public DatabaseSettings(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public final String getLogTag() {
        return "DatabaseSettings";
    }

    @NonNull
    @Override
    public final String getVersionKey() {
        return "database_settings_version";
    }

    @Override
    public final int getVersion() {
        return 1;
    }
}
