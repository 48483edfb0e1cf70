/*
 * A preference screen for date format, time format, time offset and sleep duration. After the XML
 * is loaded, createPreferences builds format entries that show each pattern next to the current
 * time, and picks the 24-hour or 12-hour offset list. isPreferenceChangeValid runs before a new
 * value is stored, so it passes newValue explicitly wherever the stored setting would still be
 * stale. Sleep-duration changes and picked durations go to DateTimeSettingsViewModel functions in
 * coroutines. View-model events are dispatched back to the fragment.
 */
package com.dalrimex.smokinglog.ui.settings.sections

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.dalrimex.SmokingLog.R
import com.dalrimex.smokinglog.Application
import com.dalrimex.smokinglog.preference.PreferenceFragment
import app.datastore.CallbackDispatcher
import app.config.DateAndTimeSettings
import app.config.LocaleSettings
import app.goal.checkTimeBetweenSmokesGoal
import kotlinx.coroutines.launch
import locale.LocaleUtils
import app.prefs.ServiceLocator
import app.duration.ObserverAdapter
import app.dialog.DialogResultListener
import app.dialog.ResultCallback
import app.goal.DateTimeSettingsViewModel
import app.goal.newTimeBetweenSmokesPicker
import app.goal.saveTimeBetweenSmokesGoal
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date

class DateAndTimeSettingsFragment : PreferenceFragment()
{
    /**
     * The three lazy lookups depend on setPreferencesFromResource having run first; a key missing
     * from the XML makes the !! throw.
     */
    private val dateFormatPreference : ListPreference by lazy {
        findPreference<ListPreference>(LocaleSettings.dateFormatKey.value as String)!!
    }

    private val offsetMinutesPreference : ListPreference by lazy {
        findPreference<ListPreference>(DateAndTimeSettings.offsetMinutesKey.value as String)!!
    }

    private val timeFormatPreference : ListPreference by lazy {
        findPreference<ListPreference>(LocaleSettings.timeFormatKey.value as String)!!
    }

    private val viewModel : DateTimeSettingsViewModel by viewModels()

    override val logTag : String
        get() = TAG

    private fun initializeDateFormatEntries()
    {
        val context = requireContext()

        val locale = LocaleUtils.getCurrentLocale(context)

        val now = Date()

        val summaries = mutableListOf<CharSequence>()

        for(format in resources.getStringArray(R.array.date_format_values))
        {
            // A pattern such as "dd.MM.yyyy" becomes the label "dd.MM.yyyy - " followed by today's
            // date in that pattern and in the current locale. Only the labels are replaced here.
            val summary = "$format - " + SimpleDateFormat(format, locale).format(now)

            summaries += summary
        }

        dateFormatPreference.entries = summaries.toTypedArray()
    }

    private fun initializeOffsetMinuteEntries(timeFormatPattern : String =
            ServiceLocator.get(this, LocaleSettings::class.java).timeFormatPattern)
    {
        // The check is case-sensitive, so "HH:mm" selects the 24-hour offset list, while "h:mm a",
        // which has only a lowercase h, selects the other list. The default argument reads the
        // saved pattern each time it is called.
        val entriesRes = if(timeFormatPattern
                .contains("H", ignoreCase = false))
        {
            R.array.time_offset_24_hour_entries
        }
        else
        {
            R.array.time_offset_entries
        }

        offsetMinutesPreference.setEntries(entriesRes)
    }

    private fun initializeTimeFormatEntries()
    {
        val context = requireContext()

        val locale = LocaleUtils.getCurrentLocale(context)

        val now = Date()

        val summaries = mutableListOf<CharSequence>()

        for(format in resources.getStringArray(R.array.time_format_values))
        {
            val summary = "$format - " + SimpleDateFormat(format, locale).format(now)

            summaries += summary
        }

        timeFormatPreference.entries = summaries.toTypedArray()
    }

    private fun updateDateAndTimeFormatSummaries(
            useSystemFormat : Boolean = ServiceLocator.get(this, LocaleSettings::class.java)
                    .isUsingSystemDateFormat)
    {
        val now = Date()

        // With the system format, the summary shows the pattern from
        // android.text.format.DateFormat plus the current time. Otherwise "%1$s" is a format
        // string that ListPreference fills with the selected entry.
        if(useSystemFormat)
        {
            val dateFormat = android.text.format
                    .DateFormat.getDateFormat(requireContext()) as SimpleDateFormat

            val timeFormat = android.text.format
                    .DateFormat.getTimeFormat(requireContext()) as SimpleDateFormat

            dateFormatPreference.summary = dateFormat.toPattern() + " - " + dateFormat.format(now)

            timeFormatPreference.summary = timeFormat.toPattern() + " - " + timeFormat.format(now)
        }
        else
        {
            dateFormatPreference.summary = "%1\$s"

            timeFormatPreference.summary = "%1\$s"
        }
    }

    override fun createPreferences(savedInstanceState : Bundle?, rootKey : String?)
    {
        // Must run before the initializers below, because they touch the lazy preference lookups.
        setPreferencesFromResource(R.xml.settings_date_and_time, rootKey)

        /* Initialize date format. */
        initializeDateFormatEntries()

        /* Initialize time offset minutes. */
        initializeOffsetMinuteEntries()

        /* Initialize time format. */
        initializeTimeFormatEntries()

        /* Update preference summaries. */
        updateDateAndTimeFormatSummaries()
    }

    override fun isPreferenceChangeValid(preference : Preference, newValue : Any) : Boolean
    {
        return when(preference.key)
        {
            // newValue is taken as milliseconds. A value of 1800000 becomes a 30-minute Duration,
            // which is checked against the time-between-smokes goal without blocking the change.
            DateAndTimeSettings.sleepDurationKey.value -> {
                val viewModel = viewModel

                val duration = Duration.ofMillis(newValue as Long)

                viewModel.viewModelScope.launch {
                    viewModel.checkTimeBetweenSmokesGoal(duration)
                }

                true
            }
            LocaleSettings.dateFormatKey.value -> {
                updateDateAndTimeFormatSummaries()

                true
            }
            LocaleSettings.timeFormatKey.value -> {
                // With the system format on, the offset list follows the saved system-driven
                // pattern. Otherwise it follows the pattern about to be stored, since the stored
                // value has not changed yet.
                if(ServiceLocator.get(this, LocaleSettings::class.java).isUsingSystemDateFormat)
                    initializeOffsetMinuteEntries()
                else
                    initializeOffsetMinuteEntries(newValue as String)

                updateDateAndTimeFormatSummaries()

                true
            }
            LocaleSettings.useSystemDateFormatKey.value -> {
                // The setting has not been stored yet, so the new flag is used directly. Switching
                // on uses the system time pattern, and switching off uses the selected time
                // format, or the saved pattern when nothing is selected.
                if(newValue as Boolean)
                    initializeOffsetMinuteEntries((android.text.format.DateFormat
                            .getTimeFormat(requireContext()) as SimpleDateFormat).toPattern())
                else
                    timeFormatPreference.value?.let { initializeOffsetMinuteEntries(it) }
                            ?: initializeOffsetMinuteEntries()

                // The new flag is passed explicitly, because the default argument would still read
                // the old setting.
                updateDateAndTimeFormatSummaries((newValue as Boolean))

                true
            }
            else -> super.isPreferenceChangeValid(preference, newValue)
        }
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?)
    {
        // Events from the view model are dispatched back to this fragment through
        // CallbackDispatcher, for as long as the view exists.
        viewModel.events.observe(viewLifecycleOwner, ObserverAdapter(
            22,
            CallbackDispatcher(7, this)))

        childFragmentManager.setFragmentResultListener("DurationPickerDialogFragment.REQUEST", this, DialogResultListener(ResultCallback { _, value ->
            val viewModel = viewModel

            // The save runs in Application.applicationScope rather than viewModelScope, so
            // clearing this view model does not cancel it.
            Application.applicationScope.launch {
                viewModel.saveTimeBetweenSmokesGoal(value as Duration)
            }
        }, 2))

        // The listeners are registered before super.onViewCreated runs.
        super.onViewCreated(view, savedInstanceState)
    }

    companion object
    {
        private const val TAG : String = "DateAndTimeSettingsFragment"
    }
}
