package app.preference.dialog

import android.os.Bundle
import android.view.View
import com.dalrimex.SmokingLog.R
import com.dalrimex.preference.DurationPickerPreference
import com.dalrimex.widgets.DurationPicker
import java.time.Duration

/**
 * A subclass of [PreferenceDialogBase] that hosts an
 * [DurationPickerPreference].
 *
 */
class DurationPreferenceDialogFragment : PreferenceDialogBase() {

    private lateinit var duration: Duration

    /**
     * Obtains a reference to the [DurationPickerPreference] that
     * this dialog is associated with.
     */
    private val durationPreference: DurationPickerPreference
        get() = preference as DurationPickerPreference

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The preference's current value is passed as the default for the saved state.
        duration = savedInstanceState.getDuration(BUNDLE_KEY_DURATION, durationPreference.value)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putDuration(BUNDLE_KEY_DURATION, duration)
    }

    override fun onBindDialogView(view: View) {
        super.onBindDialogView(view)
        val durationPicker: DurationPicker = view.findViewById(R.id.duration_picker)
            ?: throw IllegalStateException("Dialog view must contain a DurationPicker " +
                                                   "with id @id/duration_picker")
        durationPicker.apply {
            // Limits and seconds display are set after the starting duration. The picker gets its
            // range from the preference on every bind.
            setDuration(this@DurationPreferenceDialogFragment.duration)
            maxDuration = durationPreference.maxValue
            minDuration = durationPreference.minValue
            showSeconds = durationPreference.showSeconds
            // Kept in sync on every change so that state saving and onDialogClosed see the value
            // on screen.
            setOnDurationChangeListener { newDuration ->
                this@DurationPreferenceDialogFragment.duration = newDuration
            }
        }
    }

    override fun onDialogClosed(positiveResult: Boolean) {

        // Return if change was cancelled
        if (!positiveResult) return

        // Let the preference check the new value
        val persistentDurationPicker: Boolean = durationPreference.callChangeListener(duration)

        // Store the duration only when it was accepted
        if (persistentDurationPicker) {
            // Nothing is stored when the preference rejects the value or the dialog is cancelled.
            durationPreference.setValue(duration)
        }
    }

    /**
     * Default [DurationPreferenceDialogFragment] constants.
     * */
    companion object {
        private const val NO_REQUEST = 0
        private const val BUNDLE_KEY_DURATION = "DurationPickerPreferenceDialogFragment.duration"
    }

}

/**
 * Reads a [Duration] stored as milliseconds under [key]; a null bundle or a missing key gives
 * [defaultValue].
 */
private fun Bundle?.getDuration(key: String, defaultValue: Duration): Duration =
    if (this == null) defaultValue else Duration.ofMillis(getLong(key, defaultValue.toMillis()))

/**
 * Stores [value] under [key] as milliseconds.
 */
private fun Bundle.putDuration(key: String, value: Duration) = putLong(key, value.toMillis())
