/*
 * Resolves how dates, times and numbers are shown: each pattern or formatter comes either from the
 * platform's system formats or from values the user stored, chosen by two boolean flags. Date and
 * time patterns are joined into one date-time pattern through a string resource, and number and
 * currency formats use either the JVM default locale or a stored locale string. The nested
 * Lifecycle copies each derived value into a state flow at construction and, on a settings change,
 * recomputes every flow that depends on the changed key.
 */
package app.config;

import androidx.lifecycle.FlowLiveDataConversions;
import kotlinx.coroutines.flow.StateFlowKt;
import android.content.Context;

import androidx.annotation.NonNull;

import com.dalrimex.SmokingLog.R;

import app.format.DateFormats;

import app.resources.LocalizedStrings;

import app.util2.ContextHelper;

import app.formatters.DateTimeFormatters;

import locale.LocaleUtils;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.time.format.DateTimeFormatter;

import java.text.NumberFormat;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import com.dalrimex.settings.Settings;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;
import app.prefs.PreferenceCache;
import app.prefs.ServiceLocator;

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

    /**
     * In system mode returns, as Locale.toString text such as en_US, the locale LocaleUtils
     * reports for this context; otherwise returns the stored string, whose default is the locale
     * text for the app context.
     */
    @NonNull
    public String getNumberFormatLocale() {
        return isUsingSystemNumberFormat() ? LocaleUtils.getCurrentLocale(getContext()).toString() : getString(
                (String) numberFormatLocaleKey.getValue(),
                LocaleUtils.getCurrentLocale(ContextHelper.getAppContext()).toString()
        );
    }

    /**
     * With the system flag set the stored pattern is ignored; otherwise the stored pattern is
     * used, defaulting to M/d/yy.
     */
    @NonNull
    public String getDateFormatPattern() {
        return isUsingSystemDateFormat() ? DateFormats.INSTANCE.getDateFormat(getContext()).toPattern() : getString(
                (String) dateFormatKey.getValue(),
                "M/d/yy"
        );
    }

    /**
     * Makes the same choice as the date pattern, with h:mm a as the custom default.
     */
    @NonNull
    public String getTimeFormatPattern() {
        return isUsingSystemDateFormat() ? DateFormats.INSTANCE.getTimeFormat(getContext()).toPattern() : getString(
                (String) timeFormatKey.getValue(),
                "h:mm a"
        );
    }

    /**
     * Both parts follow the same system flag, so a system date is never paired with a custom time;
     * the key_value resource decides how the two are joined.
     */
    @NonNull
    public String getDateTimePattern() {
        return LocalizedStrings.getFormattedString(getContext(), R.string.key_value, getDateFormatPattern(), getTimeFormatPattern());
    }

    /**
     * A new formatter is built on each call from the combined pattern, so a caller that keeps one
     * sees later changes only through the Lifecycle flows.
     */
    @NonNull
    public DateTimeFormatter getDateTimeFormatter() {
        return DateTimeFormatters.getDateTimeFormatter(getContext(), getDateTimePattern());
    }

    /**
     * In system mode this builds from the platform date pattern, the same text
     * getDateFormatPattern returns in that mode.
     */
    @NonNull
    public DateTimeFormatter getDateFormatter() {
        return isUsingSystemDateFormat() ? DateTimeFormatters.getDateTimeFormatter(
                getContext(),
                DateFormats.INSTANCE.getDateFormat(getContext()).toPattern()
        ) : DateTimeFormatters.getDateTimeFormatter(getContext(), getDateFormatPattern());
    }

    /**
     * Mirrors getDateFormatter for the time pattern.
     */
    @NonNull
    public DateTimeFormatter getTimeFormatter() {
        return isUsingSystemDateFormat() ? DateTimeFormatters.getDateTimeFormatter(
                getContext(),
                DateFormats.INSTANCE.getTimeFormat(getContext()).toPattern()
        ) : DateTimeFormatters.getDateTimeFormatter(getContext(), getTimeFormatPattern());
    }

    /**
     * The default comes from SettingDefault kind 15, a boolean resource.
     */
    public boolean isUsingSystemDateFormat() {
        return getBoolean(
                (String) useSystemDateFormatKey.getValue(),
                (Boolean) useSystemDateFormatDefault.getValue()
        );
    }

    /**
     * The default comes from kind 16, which reads SettingValues.useSystemNumberFormat and so
     * shares that cached resource value.
     */
    public boolean isUsingSystemNumberFormat() {
        return getBoolean(
                (String) useSystemNumberFormatKey.getValue(),
                (Boolean) useSystemNumberFormatDefault.getValue()
        );
    }

    /**
     * In system mode uses NumberFormat.getNumberInstance() with the JVM default format locale
     * rather than the context's locale; otherwise parses the stored locale string. Each call
     * returns a new instance.
     */
    @NonNull
    public NumberFormat getNumberFormat() {
        return isUsingSystemNumberFormat()
                ? NumberFormat.getNumberInstance()
                : NumberFormat.getNumberInstance(LocaleUtils.parseLocale(getNumberFormatLocale()));
    }

    /**
     * Follows the same locale choice as getNumberFormat.
     */
    @NonNull
    public NumberFormat getCurrencyFormat() {
        return isUsingSystemNumberFormat()
                ? NumberFormat.getCurrencyInstance()
                : NumberFormat.getCurrencyInstance(LocaleUtils.parseLocale(getNumberFormatLocale()));
    }

    public static final Lazy useSystemDateFormatDefault = LazyKt.lazy(SettingDefault.USE_SYSTEM_DATE_FORMAT);

    /**
     * Routed through SettingValues, so this default and the shared useSystemNumberFormat value are
     * the same cached Boolean.
     */
    public static final Lazy useSystemNumberFormatDefault = LazyKt.lazy(SettingDefault.USE_SYSTEM_NUMBER_FORMAT_SHARED);

    /**
     * Each key is a localized string resource resolved on first access and then reused for the
     * life of the process.
     */
    public static final Lazy dateFormatKey = LazyKt.lazy(SettingDefault.DATE_FORMAT_KEY);

    public static final Lazy numberFormatLocaleKey = LazyKt.lazy(SettingDefault.NUMBER_FORMAT_LOCALE_KEY);

    public static final Lazy timeFormatKey = LazyKt.lazy(SettingDefault.TIME_FORMAT_KEY);

    public static final Lazy useSystemDateFormatKey = LazyKt.lazy(SettingDefault.USE_SYSTEM_DATE_FORMAT_KEY);

    public static final Lazy useSystemNumberFormatKey = LazyKt.lazy(SettingDefault.USE_SYSTEM_NUMBER_FORMAT_KEY);

    /**
     * Mirrors {@link LocaleSettings} into flows and live data so that views follow changes.
     */
    public static final class Lifecycle extends Settings.SettingsLifecycle<LocaleSettings> {

        /**
         * All flows are seeded from the settings once during construction; later values arrive
         * only from onSettingChanged.
         */
        public final MutableStateFlow<NumberFormat> currencyFormatFlow = StateFlowKt.MutableStateFlow(((LocaleSettings) settings).getCurrencyFormat());

        /**
         * Live data value that updates automatically when {@link #currencyFormatFlow} updates.
         */
        public final LiveData<NumberFormat> currencyFormatLive = FlowLiveDataConversions.asLiveData(currencyFormatFlow);

        /**
         * Raw MutableStateFlow types such as this one hold DateTimeFormatter values at runtime, so
         * readers must cast.
         */
        public final MutableStateFlow dateFormatterFlow = StateFlowKt.MutableStateFlow(((LocaleSettings) settings).getDateFormatter());

        /**
         * Live data value that updates automatically when {@link #dateFormatterFlow} updates.
         */
        public final LiveData dateFormatterLive = FlowLiveDataConversions.asLiveData(dateFormatterFlow);

        public final MutableStateFlow<String> dateFormatPatternFlow = StateFlowKt.MutableStateFlow(((LocaleSettings) settings).getDateFormatPattern());

        public final MutableStateFlow<String> dateTimePatternFlow = StateFlowKt.MutableStateFlow(((LocaleSettings) settings).getDateTimePattern());

        public final MutableStateFlow dateTimeFormatterFlow = StateFlowKt.MutableStateFlow(((LocaleSettings) settings).getDateTimeFormatter());

        public final MutableStateFlow<String> numberFormatLocaleFlow = StateFlowKt.MutableStateFlow(((LocaleSettings) settings).getNumberFormatLocale());

        /**
         * Live data value that updates automatically when {@link #numberFormatLocaleFlow} updates.
         */
        public final LiveData<String> numberFormatLocaleLive = FlowLiveDataConversions.asLiveData(numberFormatLocaleFlow);

        public final MutableStateFlow<String> timeFormatPatternFlow = StateFlowKt.MutableStateFlow(((LocaleSettings) settings).getTimeFormatPattern());

        public final MutableStateFlow timeFormatterFlow = StateFlowKt.MutableStateFlow(((LocaleSettings) settings).getTimeFormatter());

        /**
         * Live data value that updates automatically when {@link #timeFormatterFlow} updates.
         */
        public final LiveData timeFormatterLive = FlowLiveDataConversions.asLiveData(timeFormatterFlow);

        public final MutableStateFlow<NumberFormat> numberFormatFlow = StateFlowKt.MutableStateFlow(((LocaleSettings) settings).getNumberFormat());

        /**
         * Lets views tell whether number formats currently follow the system.
         */
        public final MutableStateFlow<Boolean> usingSystemNumberFormatFlow = StateFlowKt.MutableStateFlow(((LocaleSettings) settings).isUsingSystemNumberFormat());

        /**
         * Live data value that updates automatically when {@link #usingSystemNumberFormatFlow} updates.
         */
        public final LiveData<Boolean> usingSystemNumberFormatLive = FlowLiveDataConversions.asLiveData(usingSystemNumberFormatFlow);

        /**
         * Looks up the shared LocaleSettings through ServiceLocator with the application context.
         */
        public Lifecycle(final LifecycleOwner lifecycleOwner) {
            super(lifecycleOwner, ServiceLocator.get(ContextHelper.getAppContext(), LocaleSettings.class));
            // These live data values are created but not kept
            FlowLiveDataConversions.asLiveData(dateFormatPatternFlow);
            FlowLiveDataConversions.asLiveData(dateTimeFormatterFlow);
            FlowLiveDataConversions.asLiveData(dateTimePatternFlow);
            FlowLiveDataConversions.asLiveData(numberFormatFlow);
            FlowLiveDataConversions.asLiveData(timeFormatPatternFlow);
        }

        /**
         * Each branch recomputes every flow derived from the changed key: the date format key
         * refreshes the date and date-time values, the time format key the time and date-time
         * values, the system date flag all six date and time flows, and either number key all four
         * number flows. Any other key leaves the flows unchanged.
         */
        @Override
        public void onSettingChanged(final PreferenceCache preferences, final String key) {
            final LocaleSettings localeSettings = (LocaleSettings) preferences;

            if (Intrinsics.areEqual(key, LocaleSettings.dateFormatKey.getValue())) {
                dateFormatterFlow.setValue(localeSettings.getDateFormatter());
                dateFormatPatternFlow.setValue(localeSettings.getDateFormatPattern());
                dateTimeFormatterFlow.setValue(localeSettings.getDateTimeFormatter());
                dateTimePatternFlow.setValue(localeSettings.getDateTimePattern());
            } else if (Intrinsics.areEqual(key, LocaleSettings.numberFormatLocaleKey.getValue()) || Intrinsics.areEqual(key, LocaleSettings.useSystemNumberFormatKey.getValue())) {
                // A locale change alters the currency and number formats as well as the locale
                // text, so all four are refreshed together.
                currencyFormatFlow.setValue(localeSettings.getCurrencyFormat());
                numberFormatFlow.setValue(localeSettings.getNumberFormat());
                numberFormatLocaleFlow.setValue(localeSettings.getNumberFormatLocale());
                usingSystemNumberFormatFlow.setValue(localeSettings.isUsingSystemNumberFormat());
            } else if (Intrinsics.areEqual(key, LocaleSettings.timeFormatKey.getValue())) {
                dateTimeFormatterFlow.setValue(localeSettings.getDateTimeFormatter());
                dateTimePatternFlow.setValue(localeSettings.getDateTimePattern());
                timeFormatterFlow.setValue(localeSettings.getTimeFormatter());
                timeFormatPatternFlow.setValue(localeSettings.getTimeFormatPattern());
            } else if (Intrinsics.areEqual(key, LocaleSettings.useSystemDateFormatKey.getValue())) {
                dateFormatterFlow.setValue(localeSettings.getDateFormatter());
                dateFormatPatternFlow.setValue(localeSettings.getDateFormatPattern());
                dateTimeFormatterFlow.setValue(localeSettings.getDateTimeFormatter());
                dateTimePatternFlow.setValue(localeSettings.getDateTimePattern());
                timeFormatterFlow.setValue(localeSettings.getTimeFormatter());
                timeFormatPatternFlow.setValue(localeSettings.getTimeFormatPattern());
            }
        }
    }
}
