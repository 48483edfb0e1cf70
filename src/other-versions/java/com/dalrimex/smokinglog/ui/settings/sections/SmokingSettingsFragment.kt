/*
 * Shows the smoking tracker settings screen and keeps it in step with SmokingSettingsViewModel.
 * createPreferences inflates the preference XML and attaches click listeners to two widgets.
 * isPreferenceChangeValid either derives the price per smoke or forwards goal edits to the view
 * model before a value is kept. onViewCreated subscribes observers to the view model's and the
 * locale's live data. The companion functions take the fragment as an argument and reach its
 * private preferences and view model, so they can push fresh values into the preferences, start
 * view model work or open the time between smokes dialog. The lazy preference fields need the XML
 * from createPreferences loaded before their first use.
 */
package com.dalrimex.SmokingLog.ui.settings.sections

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.preference.Preference
import bundle.BundleValues
import com.dalrimex.SmokingLog.R
import com.dalrimex.SmokingLog.database.Goal
import com.dalrimex.SmokingLog.preference.PreferenceFragment
import com.dalrimex.SmokingLog.settings.LocaleSettings
import com.dalrimex.SmokingLog.settings.SmokingSettings
import com.dalrimex.preference.CurrencyEditTextPreference
import com.dalrimex.preference.DurationPickerPreference
import com.dalrimex.preference.NumberPickerPreference
import dialog.DialogArguments
import goals.UpdateTimeBetweenSmokesGoalDialogFragment
import java.text.NumberFormat
import java.time.Duration
import kotlinx.coroutines.launch
import listeners.DateRangeDialogListener
import locale.LocaleConverter
import logging.ErrorLogger
import lookup.SettingsLookup
import smokingsettings.SettingsClickListener
import smokingsettings.SettingsObserver
import smokingsettings.SmokingSettingsViewModel
import util.BottomSheetUtils

/**
 * Configuration for smoking tracker settings.
 *
 *
 * Allows users to change settings that affect the smoking tracker. Currently, this includes:
 * - Average time spent smoking
 * - Tobacco cost settings
 *   * Price per pack
 *   * Cigarettes per pack
 * - Goals
 *   * Maximum smokes per day
 *   * Minimum time between smokes
 */
class SmokingSettingsFragment : PreferenceFragment() {
    /**
     * Accesses the [SmokingSettings.KEY_PRICE_PER_PACK] preference.
     */
    private val pricePerPackPreference by lazy { requirePreference(SmokingSettings.KEY_PRICE_PER_PACK) as CurrencyEditTextPreference }

    /**
     * Accesses the [SmokingSettings.KEY_SMOKE_DURATION] preference.
     */
    private val smokeDurationPreference by lazy { requirePreference(SmokingSettings.KEY_SMOKE_DURATION) as DurationPickerPreference }

    /**
     * Accesses the [SmokingSettings.KEY_SMOKES_PER_DAY_GOAL] preference.
     */
    private val smokesPerDayPreference by lazy { requirePreference(SmokingSettings.KEY_SMOKES_PER_DAY_GOAL) as NumberPickerPreference }

    /**
     * Accesses the [SmokingSettings.KEY_TIME_BETWEEN_SMOKES_GOAL] preference.
     */
    private val timeBetweenSmokesPreference by lazy { requirePreference(SmokingSettings.KEY_TIME_BETWEEN_SMOKES_GOAL) as DurationPickerPreference }

    /**
     * The [SmokingSettingsViewModel].
     */
    private val viewModel: SmokingSettingsViewModel by viewModels()

    /**
     * Loads settings_smoking first, because the widget click listeners can only attach to
     * preferences that already exist; the two SettingsClickListener instances differ only by the
     * index 0 or 1.
     */
    override fun createPreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings_smoking, rootKey)
        val trueVal = SettingsClickListener(this, 0)
        setOnWidgetClickListener(SmokingSettings.KEY_SMOKE_DURATION, trueVal)
        setOnWidgetClickListener(SmokingSettings.KEY_TIME_BETWEEN_SMOKES_GOAL, SettingsClickListener(this, 1))
    }

    /**
     * A failed cast or settings lookup returns false and rejects the edit, while every other case,
     * including keys not listed here, returns true.
     */
    override fun isPreferenceChangeValid(preference: Preference, newValue: Any): Boolean {
        when (preference.key) {
            SmokingSettings.KEY_PRICE_PER_PACK -> {
                try {
                    val alphaString = newValue as Float

                    val universe = SettingsLookup.fromFragment(this, SmokingSettings::class.java)
                    // The price per smoke is the new pack price divided by the stored smokes per
                    // pack, so 10.0 with 20 per pack stores 0.5; any exception, such as newValue
                    // not being a Float, lands in the catch.
                    val g = alphaString / universe.smokesPerPack.toFloat()
                    universe.putFloat(SmokingSettings.KEY_PRICE_PER_SMOKE, g, false)
                } catch (e: Exception) {
                    showSnackbar("Invalid price per pack", -1)
                    return false
                }
            }

            SmokingSettings.smokesPerPackKey -> {
                try {
                    val f = newValue as Long
                    val universe = SettingsLookup.fromFragment(this, SmokingSettings::class.java)
                    // This mirrors the price case by dividing the stored pack price by the new
                    // count, so 10.0 over 25 gives 0.4 and the price per smoke follows whichever
                    // of the two settings changes.
                    val fl = universe.pricePerPack / f.toFloat()
                    universe.putFloat(SmokingSettings.KEY_PRICE_PER_SMOKE, fl, false)
                } catch (e: Exception) {
                    ErrorLogger.logError(this, e) { "Failed to set smokes per pack" }
                    showSnackbar("Invalid smokes per pack", -1)
                    return false
                }
            }

            SmokingSettings.KEY_SMOKES_PER_DAY_GOAL -> {
                val f = (newValue as Long).toInt()
                val vm = viewModel
                // The goal is saved through the view model inside a launched coroutine, so this
                // branch returns true before the update finishes.
                BottomSheetUtils.scope(vm).launch {
                    vm.updateSmokesPerDayGoal(f)
                }
            }

            SmokingSettings.KEY_TIME_BETWEEN_SMOKES_GOAL -> {
                val millis = newValue as Long
                val duration = Duration.ofMillis(millis)
                // The picker's millisecond value becomes a Duration, which is handed to the view
                // model directly without a coroutine.
                viewModel.updateTimeBetweenSmokes(duration)
            }
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val obs1 = SettingsObserver(this, 0)
        // Each observer is bound to viewLifecycleOwner, so it stops receiving values once the view
        // is destroyed; each SettingsObserver gets its own index from 0 to 4.
        viewModel.timeBetweenSmokesDialog.observe(viewLifecycleOwner, obs1)



        val obs2 = SettingsObserver(this, 1)
        viewModel.smokeDuration.observe(viewLifecycleOwner, obs2)



        val obs3 = SettingsObserver(this, 2)
        viewModel.smokesPerDayGoal.observe(viewLifecycleOwner, obs3)



        val obs4 = SettingsObserver(this, 3)
        viewModel.timeBetweenSmokesGoal.observe(viewLifecycleOwner, obs4)



        val obs5 = SettingsObserver(this, 4)
        LocaleSettings.Lifecycle(this).datePatternLive.observe(viewLifecycleOwner, obs5)



        val listener = DateRangeDialogListener(this)
        // Listens on the child fragment manager for results of the time between smokes goal dialog
        // under a fixed request key, scoped to the view lifecycle.
        childFragmentManager.setFragmentResultListener("UpdateTimeBetweenSmokesGoalDialogFragment.REQUEST", viewLifecycleOwner, UpdateTimeBetweenSmokesGoalDialogFragment.ResultListener(listener))
        // super runs only after all observers and the result listener are registered.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun getLogTag(): String {
        return TAG
    }

    companion object {
        private const val TAG = "SmokingSettingsFragment"

        @JvmStatic
        fun onSecondPreferenceClick(fragment: SmokingSettingsFragment, preference: Preference): Boolean {
            // Starts the view model's click handling in a coroutine and returns true at once,
            // marking the click as handled.
            val vm = fragment.viewModel
            BottomSheetUtils.scope(vm).launch {
                vm.onTimeBetweenSmokesClicked()
            }
            return true
        }

        @JvmStatic
        fun onTimeBetweenSmokesChanged(fragment: SmokingSettingsFragment, pattern: Int, duration: Duration) {
            // Unlike the click handlers, this updates the view model synchronously with the chosen
            // duration.
            fragment.viewModel.updateTimeBetweenSmokes(duration)
        }

        /**
         * Applies the number and currency formats of the given locale to the price per pack preference.
         */
        @JvmStatic
        fun updateCurrencyFormat(fragment: SmokingSettingsFragment, pattern: String) {
            // Both formats come from the same locale, so number entry and currency display agree,
            // and refreshDisplay then redraws the preference with them.
            val locale = LocaleConverter.toLocale(pattern)
            val numberFormat = NumberFormat.getInstance(locale)
            fragment.pricePerPackPreference.numberFormat = numberFormat
            val currencyFormat = NumberFormat.getCurrencyInstance(locale)
            val currencyFormatter = CurrencyEditTextPreference.CurrencyFormatter(currencyFormat)
            fragment.pricePerPackPreference.currencyFormatter = currencyFormatter
            fragment.pricePerPackPreference.refreshDisplay()
        }

        @JvmStatic
        fun updateSmokesPerDayPreference(fragment: SmokingSettingsFragment, goal: Goal) {
            // Copies the goal's value into the number picker.
            fragment.smokesPerDayPreference.updateValue(goal.value)
        }

        @JvmStatic
        fun onFirstPreferenceClick(fragment: SmokingSettingsFragment, preference: Preference): Boolean {
            val vm = fragment.viewModel
            BottomSheetUtils.scope(vm).launch {
                vm.onSmokeDurationClicked()
            }
            return true
        }

        @JvmStatic
        fun updateSmokeDurationPreference(fragment: SmokingSettingsFragment, duration: Duration) {
            val pref = fragment.smokeDurationPreference
            pref.updateDuration(duration)
            // The summary is refreshed after the stored duration changes; otherwise the visible
            // text would still show the old duration.
            fragment.smokeDurationPreference.refreshSummary()
        }

        @JvmStatic
        fun updateTimeBetweenSmokesPreference(fragment: SmokingSettingsFragment, goal: Goal) {
            fragment.timeBetweenSmokesPreference.updateDuration(goal.duration)
            // As with smoke duration, the summary is refreshed after the goal's duration is
            // stored.
            fragment.timeBetweenSmokesPreference.refreshSummary()
        }

        @JvmStatic
        fun showTimeBetweenSmokesDialog(fragment: SmokingSettingsFragment, goal: Duration) {
            val dialog = UpdateTimeBetweenSmokesGoalDialogFragment()
            val args = DialogArguments.create(1)
            // The current goal duration goes to the dialog inside its arguments bundle under a
            // fixed string key.
            BundleValues.putDuration(args, "UpdateTimeBetweenSmokesGoalDialogFragment.DURATION", goal)
            dialog.arguments = args
            fragment.showDialogFragment(dialog)
        }
    }
}
