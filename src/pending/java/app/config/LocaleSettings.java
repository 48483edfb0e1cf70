package app.config;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalrimex.SmokingLog.R;

import app.format.DateFormats;

import app.resources.LocalizedStrings;

import app.util2.ContextHelper;

import app.formatters.DateTimeFormatters;

import locale.LocaleUtils;

import base.Lazy;

import java.time.format.DateTimeFormatter;

import java.text.NumberFormat;

public final class LocaleSettings extends BaseSettings {
    public LocaleSettings(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public final String getLogTag() {
        return "LocaleSettings";
    }

    @NonNull
    @Override
    public final String getVersionKey() {
        return "locale_settings_version";
    }

    @Override
    public final int getVersion() {
        return 1;
    }

    @NonNull
    public String getNumberFormatLocale() {
        // With the system format on, the current locale's string is returned and any stored value
        // is ignored. Otherwise the stored string is used, falling back to the current locale.
        return isUsingSystemNumberFormat() ? LocaleUtils.getCurrentLocale(getContext()).toString() : getString(
                (String) numberFormatLocaleKey.getValue(),
                LocaleUtils.getCurrentLocale(ContextHelper.getApplicationContext()).toString()
        );
    }

    @NonNull
    public String getDateFormatPattern() {
        // The "M/d/yy" fallback applies only when the system format is off and no pattern is
        // stored.
        return isUsingSystemDateFormat() ? DateFormats.getDateFormat(getContext()).toPattern() : getString(
                (String) dateFormatKey.getValue(),
                "M/d/yy"
        );
    }

    @NonNull
    public String getTimeFormatPattern() {
        // The "h:mm a" fallback applies only when the system format is off and no pattern is
        // stored.
        return isUsingSystemDateFormat() ? DateFormats.getTimeFormat(getContext()).toPattern() : getString(
                (String) timeFormatKey.getValue(),
                "h:mm a"
        );
    }

    @NonNull
    public String getDateTimePattern() {
        // The date and time patterns are joined through the key_value string resource, so the
        // separator comes from that resource.
        return LocalizedStrings.getString(getContext(), R.string.key_value, getDateFormatPattern(), getTimeFormatPattern());
    }

    @NonNull
    public DateTimeFormatter getDateTimeFormatter() {
        return DateTimeFormatters.getDateTimeFormatter(getContext(), getDateTimePattern());
    }

    @NonNull
    public DateTimeFormatter getDateFormatter() {
        // Both branches yield the pattern getDateFormatPattern() would return; the system branch
        // reads it directly.
        return isUsingSystemDateFormat() ? DateTimeFormatters.getDateTimeFormatter(
                getContext(),
                DateFormats.getDateFormat(getContext()).toPattern()
        ) : DateTimeFormatters.getDateTimeFormatter(getContext(), getDateFormatPattern());
    }

    @NonNull
    public DateTimeFormatter getTimeFormatter() {
        return isUsingSystemDateFormat() ? DateTimeFormatters.getDateTimeFormatter(
                getContext(),
                DateFormats.getTimeFormat(getContext()).toPattern()
        ) : DateTimeFormatters.getDateTimeFormatter(getContext(), getTimeFormatPattern());
    }

    public boolean isUsingSystemDateFormat() {
        return getBoolean(
                (String) useSystemDateFormatKey.getValue(),
                (Boolean) useSystemDateFormatDefault.getValue()
        );
    }

    public boolean isUsingSystemNumberFormat() {
        return getBoolean(
                (String) useSystemNumberFormatKey.getValue(),
                (Boolean) useSystemNumberFormatDefault.getValue()
        );
    }

    @NonNull
    public NumberFormat getNumberFormat() {
        // System mode uses the default locale of NumberFormat.getNumberInstance(), not the
        // LocaleUtils locale that getNumberFormatLocale() reports. ApplicationSettings parses
        // stored prices with this format.
        return isUsingSystemNumberFormat()
                ? NumberFormat.getNumberInstance()
                : NumberFormat.getNumberInstance(LocaleUtils.parseLocale(getNumberFormatLocale()));
    }

    @NonNull
    public NumberFormat getCurrencyFormat() {
        // Currency symbol and grouping follow the same locale choice as getNumberFormat().
        return isUsingSystemNumberFormat()
                ? NumberFormat.getCurrencyInstance()
                : NumberFormat.getCurrencyInstance(LocaleUtils.parseLocale(getNumberFormatLocale()));
    }

    public static final Lazy useSystemDateFormatDefault = new Lazy(SettingDefault.USE_SYSTEM_DATE_FORMAT);

    /**
     * Kind 16 copies the kind 14 default, so this matches SettingValues.useSystemNumberFormat.
     */
    public static final Lazy useSystemNumberFormatDefault = new Lazy(SettingDefault.USE_SYSTEM_NUMBER_FORMAT_SHARED);

    public static final Lazy dateFormatKey = new Lazy(SettingDefault.DATE_FORMAT_KEY);

    public static final Lazy numberFormatLocaleKey = new Lazy(SettingDefault.NUMBER_FORMAT_LOCALE_KEY);

    public static final Lazy timeFormatKey = new Lazy(SettingDefault.TIME_FORMAT_KEY);

    public static final Lazy useSystemDateFormatKey = new Lazy(SettingDefault.USE_SYSTEM_DATE_FORMAT_KEY);

    public static final Lazy useSystemNumberFormatKey = new Lazy(SettingDefault.USE_SYSTEM_NUMBER_FORMAT_KEY);
}
