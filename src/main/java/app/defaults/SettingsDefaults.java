package app.defaults;

import android.content.Context;

import java.time.Duration;

/**
 * Default values of the settings that are shared with the watch, for a given {@link Context}.
 */
public interface SettingsDefaults {
    Context getContext();

    boolean getEnableSmokeTimer();

    int getOffsetMinutes();

    /**
     * The default price of one smoke: the default pack price divided by the default pack size.
     */
    float getPackRatio();

    Duration getSmokeDuration();

    boolean getUseSystemNumberFormat();
}
