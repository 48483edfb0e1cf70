/*
 * Keeps the application-wide preference group at schema version 12, tracked under
 * user_settings_version, and upgrades older stored data in onMigrate. Migration drops retired keys
 * and rewrites the pack price from text to a float, parsing it with the number format chosen in
 * LocaleSettings; a failed conversion discards the price and logs the error.
 */
package app.config;

import android.content.Context;

import androidx.annotation.NonNull;

import app.prefs.AppValueSource;
import app.prefs.ServiceLocator;

import helpers.AndroidHelpers;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.text.NumberFormat;

public final class ApplicationSettings extends BaseSettings {
    public ApplicationSettings(Context context) {
        super(context);
    }

    /**
     * Both wear fields run their AppValueSource initializer on the first getValue and then reuse
     * the cached result.
     */
    @NonNull
    public static final Lazy enableWearServiceDefault = LazyKt.lazy(AppValueSource.WEAR_ENABLED_DEFAULT);

    @NonNull
    public static final Lazy enableWearServiceKey = LazyKt.lazy(AppValueSource.WEAR_SERVICE_KEY);

    @NonNull
    @Override
    public final String getVersionKey() {
        return "user_settings_version";
    }

    @Override
    public final int getVersion() {
        return 12;
    }

    @Override
    public final void onMigrate(int oldVersion) {
        // The blocks are cumulative rather than exclusive: an old version of 9 or 10 runs both, 11
        // runs only the second, and 12 runs neither.
        if (oldVersion <= 10) {
            remove("selected_chart_index", true);
            remove("smokes_per_day_goal", true);
            remove("time_between_smokes_goal", true);
            try {
                String keyPricePerPack = "price_per_pack";
                String oldPrice = getString(keyPricePerPack, "8.00");
                // The text entry is removed before putFloat so that the same key afterwards holds
                // a float instead of the old string.
                remove(keyPricePerPack, true);
                LocaleSettings localeSettings = (LocaleSettings) ServiceLocator.get(getContext(), LocaleSettings.class);
                NumberFormat formatter = localeSettings.getNumberFormat();
                // Parsing follows the number format chosen in LocaleSettings, so a comma-decimal
                // locale reads "8,00" as 8.0.
                // The "8.00" default is written with a dot decimal, so it is read directly.
                Number number = "8.00".equals(oldPrice) ? Float.valueOf(8.00f) : formatter.parse(oldPrice);
                // NumberFormat.parse yields a Long for whole text such as "7" and a Double
                // otherwise; floatValue turns either into 7.0f or the fractional value.
                Float newPrice = number != null ? number.floatValue() : null;
                if (newPrice != null) {
                    putFloat(keyPricePerPack, newPrice, true);
                }
            } catch (Exception e) {
                // Any exception in the block ends here, such as a ParseException for text the
                // format cannot read, and the price entry is cleared.
                remove("price_per_pack", false);
                AndroidHelpers.logError(this, e, AppValueSource.PRICE_PER_PACK_ERROR);
            }
        }
        if (oldVersion <= 11) {
            remove("database_version", false);
        }
    }

    @NonNull
    @Override
    public final String getLogTag() {
        return "ApplicationSettings";
    }
}
