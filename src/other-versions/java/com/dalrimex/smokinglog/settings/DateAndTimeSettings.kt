/*
 * Keeps the day-offset and sleep-duration preferences and works out today's date from them.
 * Factory builds the settings object, and the nested Lifecycle fetches the shared instance through
 * SettingsLookup. Lifecycle seeds one state flow per value and refreshes a flow whenever a change
 * to its key is reported. Keys and defaults come lazily from app resources, so AppContext is read
 * only on first use.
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
import app.AppContext
import kotlinx.coroutines.flow.MutableStateFlow
import preferences.BaseSettings
import preferences.SettingsDefaults
import datetime.DateFormatter
import java.time.Duration
import java.time.LocalDate
import java.time.ZonedDateTime

class DateAndTimeSettings private constructor(context : Context) : BaseSettings(context)
{
    class Factory : SettingsFactory(DateAndTimeSettings::class.java)
    {
        override fun create(context: Context) = DateAndTimeSettings(context)
    }

    /**
     * Binds to the instance SettingsLookup returns for this class under the application context,
     * so every Lifecycle watches the same stored values.
     */
    class Lifecycle(owner : LifecycleOwner) : Settings.SettingsLifecycle(owner, SettingsLookup.get(AppContext.get(), DateAndTimeSettings::class.java))
    {
        /**
         * Copies the fresh value into the matching flow only when key equals one of the two keys;
         * a null or other key changes nothing. Inside apply, the bare names read the settings
         * getters, and this@Lifecycle selects the flows of the same name.
         */
        override fun onSettingChanged(settings: Settings, key: String?)
        {
            (settings as DateAndTimeSettings).apply {
                when (key)
                {
                    keyOffsetMinutes -> this@Lifecycle.offsetMinutes.value = offsetMinutes
                    keySleepDuration -> this@Lifecycle.sleepDuration.value = sleepDuration
                }
            }
        }

        val offsetMinutes : MutableStateFlow<Int>

        val offsetMinutesLive : LiveData<Int>

        val sleepDuration : MutableStateFlow<Duration> = MutableStateFlow((settings as DateAndTimeSettings).sleepDuration)

        /**
         * Runs after the sleepDuration initializer above. offsetMinutesLive must be built after
         * offsetMinutes is assigned, because it wraps that flow.
         */
        init
        {
            offsetMinutes = MutableStateFlow((settings as DateAndTimeSettings).offsetMinutes)

            offsetMinutesLive = offsetMinutes.asLiveData()

            sleepDuration.asLiveData()
        }
    }

    companion object
    {
        val keyOffsetMinutes by lazy { StringResources.getString(AppContext.get(), R.string.key_offset_minutes) }

        val keySleepDuration by lazy { StringResources.getString(AppContext.get(), R.string.key_sleep_duration) }

        // Kept as a string because the value is stored and read through getString and then parsed.
        val defaultOffsetMinutes by lazy { SettingsDefaults.defaultOffsetMinutes.toString() }

        // The integer resource counts milliseconds, so a value of 28800000 gives an eight-hour
        // Duration.
        val defaultSleepDuration by lazy { Duration.ofMillis(AppContext.get().resources.getInteger(R.integer.default_sleep_duration).toLong()) }
    }

    /**
     * The offset used when determining the [today][LocalDate]'s [date][LocalDate] based on the current [ZonedDateTime].
     */
    val offsetMinutes get() = getString(keyOffsetMinutes, defaultOffsetMinutes).toInt()

    val sleepDuration : Duration get() = getDuration(keySleepDuration, defaultSleepDuration)

    /**
     * Reads the offset once, passes it with the present zoned time to DateFormatter.atStartOfDay,
     * and keeps only the date part.
     */
    fun getToday() : LocalDate
    {
        val offsetMinutes = offsetMinutes
        val current = ZonedDateTime.now()
        return DateFormatter.atStartOfDay(current, offsetMinutes).toLocalDate()
    }

    override fun getLogTag() = "DateAndTimeSettings"

    override fun getVersion() = 1

    override fun getVersionKey() = "date_and_time_settings_version"
}
