/*
 * Derives date, time, date-time, number and currency formatting from stored preferences, choosing
 * between system formats and a user-chosen pattern or locale. Each format getter computes a fresh
 * value from the current preferences on every access rather than caching it. Factory builds the
 * settings object. The nested Lifecycle fetches the shared instance and holds each derived value
 * in a state flow, exposing some of them as LiveData. When a key change is reported, it refreshes
 * the flows whose getters read that key.
 */
package com.dalrimex.SmokingLog.settings

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.dalrimex.SmokingLog.R
import com.dalrimex.settings.Settings
import strings.StringResources
import registry.SettingsFactory
import registry.SettingsLookup
import formats.SystemFormats
import formatters.DateTimeFormatters
import locales.LocaleUtils
import app.AppContext
import kotlinx.coroutines.flow.MutableStateFlow
import preferences.BaseSettings
import preferences.SettingsDefaults
import java.text.NumberFormat
import java.time.format.DateTimeFormatter

class LocaleSettings private constructor(context : Context) : BaseSettings(context)
{
    class Factory : SettingsFactory(LocaleSettings::class.java)
    {
        override fun create(context: Context) = LocaleSettings(context)
    }

    /**
     * Watches the single LocaleSettings instance that SettingsLookup returns for the application
     * context.
     */
    class Lifecycle(owner : LifecycleOwner) : Settings.SettingsLifecycle(owner, SettingsLookup.get(AppContext.get(), LocaleSettings::class.java))
    {
        /**
         * Maps a changed key to the derived values that depend on it. A date format change also
         * refreshes the date-time pair, because dateTimePattern is built from datePattern and
         * timePattern. A null or unrelated key leaves every flow as it is.
         */
        override fun onSettingChanged(settings: Settings, key: String?)
        {
            val lStore = settings as LocaleSettings

            if (key == keyDateFormat)
            {
                dateFormatter.value = lStore.dateFormatter
                datePattern.value = lStore.datePattern
                dateTimeFormatter.value = lStore.dateTimeFormatter
                dateTimePattern.value = lStore.dateTimePattern
            }
            else if (key == keyNumberFormatLocale || key == keyUseSystemNumberFormat)
            {
                // currencyFormat and numberFormat both read numberFormatLocale and
                // useSystemNumberFormat, so a change to either key refreshes all four
                // number-related flows together.
                currencyFormat.value = lStore.currencyFormat
                numberFormat.value = lStore.numberFormat
                numberFormatLocale.value = lStore.numberFormatLocale
                useSystemNumberFormat.value = lStore.useSystemNumberFormat
            }
            else if (key == keyTimeFormat)
            {
                // Refreshes the date-time pair as well, since dateTimePattern embeds timePattern.
                dateTimeFormatter.value = lStore.dateTimeFormatter
                dateTimePattern.value = lStore.dateTimePattern
                timeFormatter.value = lStore.timeFormatter
                timePattern.value = lStore.timePattern
            }
            else if (key == keyUseSystemDateFormat)
            {
                // The system-format switch drives both the date getters and the time getters, so
                // every date and time flow is refreshed. The number flows stay as they are,
                // because they depend on a separate switch.
                dateFormatter.value = lStore.dateFormatter
                datePattern.value = lStore.datePattern
                dateTimeFormatter.value = lStore.dateTimeFormatter
                dateTimePattern.value = lStore.dateTimePattern
                timeFormatter.value = lStore.timeFormatter
                timePattern.value = lStore.timePattern
            }
        }

        val currencyFormat : MutableStateFlow<NumberFormat>

        val currencyFormatLive : LiveData<NumberFormat>

        val dateFormatter : MutableStateFlow<DateTimeFormatter>

        val dateFormatterLive : LiveData<DateTimeFormatter>

        val datePattern : MutableStateFlow<String>

        val dateTimeFormatter : MutableStateFlow<DateTimeFormatter>

        val dateTimePattern : MutableStateFlow<String>

        val numberFormat : MutableStateFlow<NumberFormat>

        val numberFormatLocale : MutableStateFlow<String>

        val numberFormatLocaleLive : LiveData<String>

        val timeFormatter : MutableStateFlow<DateTimeFormatter>

        val timeFormatterLive : LiveData<DateTimeFormatter>

        val timePattern : MutableStateFlow<String>

        val useSystemNumberFormat : MutableStateFlow<Boolean>

        val useSystemNumberFormatLive : LiveData<Boolean>

        init
        {
            // Seeds every flow from the current settings. Each LiveData wrapper is created only
            // after the flow it wraps has been assigned.
            val lStore = settings as LocaleSettings

            currencyFormat = MutableStateFlow(lStore.currencyFormat)

            currencyFormatLive = currencyFormat.asLiveData()

            dateFormatter = MutableStateFlow(lStore.dateFormatter)

            dateFormatterLive = dateFormatter.asLiveData()

            datePattern = MutableStateFlow(lStore.datePattern)

            datePattern.asLiveData()

            dateTimeFormatter = MutableStateFlow(lStore.dateTimeFormatter)

            dateTimeFormatter.asLiveData()

            dateTimePattern = MutableStateFlow(lStore.dateTimePattern)

            dateTimePattern.asLiveData()

            numberFormat = MutableStateFlow(lStore.numberFormat)

            numberFormat.asLiveData()

            numberFormatLocale = MutableStateFlow(lStore.numberFormatLocale)

            numberFormatLocaleLive = numberFormatLocale.asLiveData()

            timeFormatter = MutableStateFlow(lStore.timeFormatter)

            timeFormatterLive = timeFormatter.asLiveData()

            timePattern = MutableStateFlow(lStore.timePattern)

            timePattern.asLiveData()

            useSystemNumberFormat = MutableStateFlow(lStore.useSystemNumberFormat)

            useSystemNumberFormatLive = useSystemNumberFormat.asLiveData()
        }
    }

    companion object
    {
        // Keys are read from string resources on first use, so onSettingChanged compares against
        // the same strings the preferences are stored under.
        val keyDateFormat by lazy { StringResources.getString(AppContext.get(), R.string.key_date_format) }

        val keyTimeFormat by lazy { StringResources.getString(AppContext.get(), R.string.key_time_format) }

        val keyUseSystemDateFormat by lazy { StringResources.getString(AppContext.get(), R.string.key_use_system_date_format) }

        private val defaultUseSystemDateFormat by lazy { AppContext.get().resources.getBoolean(R.bool.default_use_system_date_format) }

        private val defaultUseSystemNumberFormat by lazy { SettingsDefaults.defaultUseSystemNumberFormat }

        // Private to the companion but still visible to the nested Lifecycle, which compares
        // incoming keys against it.
        private val keyNumberFormatLocale by lazy { StringResources.getString(AppContext.get(), R.string.key_number_format_locale) }

        private val keyUseSystemNumberFormat by lazy { StringResources.getString(AppContext.get(), R.string.key_use_system_number_format) }
    }

    val currencyFormat : NumberFormat get() =
    {
        if (useSystemNumberFormat) NumberFormat.getCurrencyInstance()
        else NumberFormat.getCurrencyInstance(LocaleUtils.fromString(numberFormatLocale))
    }()

    /**
     * Gets the [DateTimeFormatter] used to display [date][LocalDate].
     */
    val dateFormatter : DateTimeFormatter get() =
    {
        if (useSystemDateFormat) DateTimeFormatters.fromDateFormat(context, SystemFormats.getSystemDateFormat(context))
        else DateTimeFormatters.fromPattern(context, datePattern)
    }()

    /**
     * Gets the pattern of the [DateTimeFormatter] used to display [date][LocalDate].
     */
    val datePattern : String get() =
    {
        if (useSystemDateFormat)SystemFormats.getSystemDateFormat(context).toPattern()
        else getString(keyDateFormat, "M/d/yy")
    }()

    /**
     * Gets the [DateTimeFormatter] used to display [date-time][ZonedDateTime].
     */
    val dateTimeFormatter get() = DateTimeFormatters.fromPattern(context, dateTimePattern)

    /**
     * Gets the pattern of the [DateTimeFormatter] used to display [date-time][ZonedDateTime].
     */
    val dateTimePattern get() = String.format(StringResources.formatLocale, StringResources.getString(context, R.string.key_value), datePattern, timePattern)

    /**
     * Uses the device's default number format when the system switch is on. Otherwise it builds
     * one for the locale that LocaleUtils.fromString parses from numberFormatLocale, the same
     * route currencyFormat takes.
     */
    val numberFormat : NumberFormat get() =
    {
        if (useSystemNumberFormat) NumberFormat.getNumberInstance()
        else NumberFormat.getNumberInstance(LocaleUtils.fromString(numberFormatLocale))
    }()

    /**
     * With the system switch on, reports the current locale of this settings object's context and
     * ignores any stored choice. With it off, returns the stored locale string, falling back to
     * the application context's current locale when none is stored.
     */
    val numberFormatLocale : String get() =
    {
        if (useSystemNumberFormat) LocaleUtils.getCurrentLocale(context).toString()
        else getString(keyNumberFormatLocale, LocaleUtils.getCurrentLocale(AppContext.get()).toString())
    }()

    /**
     * Gets the [DateTimeFormatter] used to display [time][LocalTime].
     */
    val timeFormatter : DateTimeFormatter get() =
    {
        if (useSystemDateFormat) DateTimeFormatters.fromDateFormat(context, SystemFormats.getSystemTimeFormat(context))
        else DateTimeFormatters.fromPattern(context, timePattern)
    }()

    /**
     * Gets the pattern of the [DateTimeFormatter] used to display [time][LocalTime].
     */
    val timePattern : String get() =
    {
        if (useSystemDateFormat) SystemFormats.getSystemTimeFormat(context).toPattern()
        else getString(keyTimeFormat, "h:mm a")
    }()

    /**
     * Default comes from a boolean resource. When the switch is true, datePattern and timePattern
     * ignore stored patterns and their fallbacks M/d/yy and h:mm a, and read the system formats
     * instead.
     */
    val useSystemDateFormat : Boolean get() = getBoolean(keyUseSystemDateFormat, defaultUseSystemDateFormat)

    /**
     * Default comes from SettingsDefaults rather than from a resource.
     */
    val useSystemNumberFormat : Boolean get() = getBoolean(keyUseSystemNumberFormat, defaultUseSystemNumberFormat)

    override fun getLogTag() = "LocaleSettings"

    /**
     * Reports version 1 together with the key name given by getVersionKey.
     */
    override fun getVersion() = 1

    override fun getVersionKey(): String = "locale_settings_version"
}
