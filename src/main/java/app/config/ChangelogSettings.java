/*
 * Declares only the identity of a preference group: log tag ChangelogSettings and version 1,
 * stored under changelog_settings_version, with no migration step.
 */
package app.config;

import android.content.Context;

import androidx.annotation.NonNull;

public final class ChangelogSettings extends BaseSettings {
    public ChangelogSettings(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public final String getLogTag() {
        return "ChangelogSettings";
    }

    @NonNull
    @Override
    public final String getVersionKey() {
        return "changelog_settings_version";
    }

    @Override
    public final int getVersion() {
        return 1;
    }
}
