/*
 * Chart-specific settings built on BaseSettings, with a fixed version of 1 kept under its own
 * version key and logged under its own tag.
 */
package app.chart;

import app.config.BaseSettings;

/**
 * Settings for charts
 *
 */
public final class ChartSettings extends BaseSettings {

    /**
     * The version number
     */
    private static final int VERSION = 1;

    @Override
    public final int getVersion() {
        return VERSION;
    }

    @Override
    public final String getVersionKey() {
        return "chart_settings_version";
    }

    @Override
    public final String getLogTag() {
        return "ChartSettings";
    }

    /**
     * Protected on a final class, so only code in this package, such as ChartSettingsFactory, can
     * construct it.
     */
    protected ChartSettings(android.content.Context context) {
        super(context);
    }
}
