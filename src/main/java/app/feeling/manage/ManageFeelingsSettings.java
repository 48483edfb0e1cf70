/*
 * Holds the stored settings for the feelings-management screen. It reports schema version 1 under
 * its own version key, has no migration steps, and fixes the default deleted-item filter at
 * Active.
 */
package app.feeling.manage;

import android.content.Context;

import com.dalrimex.smokinglog.models.DeletedFilter;

import app.config.BaseSettings;

public final class ManageFeelingsSettings extends BaseSettings {
    /**
     * Filter used when no stored choice exists; assigned once in the static initializer.
     */
    public static final DeletedFilter DEFAULT_FILTER;

    @Override
    public final String getLogTag() {
        return "ManageFeelingSettings";
    }

    @Override
    public final String getVersionKey() {
        return "manage_feelings_settings_version";
    }

    @Override
    public final int getVersion() {
        return 1;
    }

    /**
     * The empty body means a version change needs no data rewrite.
     */
    @Override
    public final void onMigrate(final int version) {
    }

    protected ManageFeelingsSettings(Context context) {
        super(context);
    }

    static {
        DEFAULT_FILTER = DeletedFilter.Active;
    }
}
