/*
 * Routes a value delivered to a single callback onto the matching smoking-settings preference,
 * choosing the target by the integer the binder was built with. Indexes 0 and 1 expect a Duration,
 * 2 and 3 expect a Goal, and any other index expects a locale string for the pack price. A null or
 * differently typed value makes the cast throw.
 */
package app.goal

import locale.LocaleUtils
import app.preference.dialog.CurrencyFormatter
import com.dalrimex.smokinglog.database.Goal
import com.dalrimex.smokinglog.ui.settings.sections.SmokingSettingsFragment
import java.text.NumberFormat
import java.time.Duration

class SettingsPreferenceBinder(
    private val fragment: SmokingSettingsFragment,
    private val preference: Int,
) : (Any?) -> Unit {
    override fun invoke(source: Any?) {
        when (preference) {
            // Show a dialog for the duration
            0 -> {
                onDurationChanged(source as Duration)
            }

            // Smoke duration
            1 -> {
                onDurationChanged(source as Duration)
            }

            // Smokes per day
            2 -> {
                onGoalChanged(goal = source as Goal)
            }

            // Time between smokes
            3 -> {
                onGoalChanged(goal = source as Goal)
            }

            // Price per pack currency
            else -> {
                val locale = LocaleUtils.parseLocale(source as String)
                // Both formats come from the same parsed locale. The plain number format is set on
                // the preference, and the currency format drives its summary through
                // CurrencyFormatter.
                fragment.pricePerPackPreference.apply {
                    numberFormat = NumberFormat.getInstance(locale)
                    val currencyFormat = NumberFormat.getCurrencyInstance(locale)
                    summaryProvider = CurrencyFormatter(currencyFormat)
                }
            }
        }
    }

    /**
     * Index 0 offers the duration in a picker dialog; every other index updates the smoke
     * duration preference.
     */
    private fun onDurationChanged(duration: Duration) {
        when (preference) {
            0 -> {
                fragment.showDialogFragment(newTimeBetweenSmokesPicker(duration))
            }
            else -> {
                val preference = fragment.smokeDurationPreference
                preference.setValue(duration)
                fragment.smokeDurationPreference.updateSummary()
            }
        }
    }

    private fun onGoalChanged(goal: Goal) {
        when (preference) {
            2 -> {
                // The smokes-per-day preference takes a Long, so the goal's value is converted
                // with toLong. Unlike the time between smokes branch, no updateSummary call
                // follows.
                fragment.smokesPerDayPreference.setValue(goal.value.toLong())
            }
            else -> {
                fragment.timeBetweenSmokesPreference.setValue(goal.duration)
                fragment.timeBetweenSmokesPreference.updateSummary()
            }
        }
    }
}
