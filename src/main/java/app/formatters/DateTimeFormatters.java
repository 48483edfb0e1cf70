package app.formatters;

import android.content.Context;

import java.time.format.DateTimeFormatter;

import locale.LocaleUtils;

/**
 * Builds {@link DateTimeFormatter}s for the app's current locale.
 */
public final class DateTimeFormatters {
    private DateTimeFormatters() {
    }

    /**
     * A formatter for the given pattern (e.g. "M/d/yy" or "h:mm a") in the app's current locale.
     */
    public static DateTimeFormatter getDateTimeFormatter(Context context, String pattern) {
        return DateTimeFormatter.ofPattern(pattern, LocaleUtils.getCurrentLocale(context));
    }
}
