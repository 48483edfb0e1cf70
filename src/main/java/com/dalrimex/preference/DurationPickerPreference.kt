package com.dalrimex.preference

import android.content.Context
import android.content.res.TypedArray
import android.os.Parcelable
import android.util.AttributeSet
import android.view.AbsSavedState
import androidx.preference.PreferenceViewHolder
import app.dialog.ThemeAttributes
import com.dalrimex.SmokingLog.R
import com.dalrimex.text.format.DurationFormat
import com.dalrimex.widgets.DurationPicker
import androidx.core.content.res.TypedArrayUtils
import java.time.Duration
import app.preference.dialog.HourlyRange
import app.preference.dialog.PreferenceDialogCallback
import com.dalrimex.preference.DurationSavedState as SavedState

/**
 * A [Preference] that displays a duration picker dialog to the user.
 *
 * This preference will store the value as a long.  The long represents the number of milliseconds represented by the
 * duration.
 *
 */
class DurationPickerPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = TypedArrayUtils.getAttr(context, R.attr.dialogPreferenceStyle, android.R.attr.dialogPreferenceStyle),
    defStyleRes: Int = 0
) : DialogPreference(context, attrs, defStyleAttr, defStyleRes), PreferenceDialogCallback {
    /*
     * Interface implementations.
     */

    /**
     * The listener to invoke when the value changes.
     */
    private var valueChangedListener: HourlyRange? = null

    /*
     * Class fields.
     */

    /**
     * The maximum value that the preference can be.
     */
    var maxValue = DEFAULT_MAX

    /**
     * The minimum value that the preference can be.
     */
    var minValue = DEFAULT_MIN

    /**
     * The current [Duration] value represented by the preference.
     */
    var value: Duration = DurationPicker.MIN_DURATION
        private set

    /**
     * Indicates whether or not seconds should be shown on the picker.
     */
    var showSeconds = false

    /**
     * Indicates whether or not the duration should be presented using text (ex. "1h 2m 3s") or just numbers (ex
     * "01:02:03").
     */
    private var useTextFormat = false

    init {
        // Allow the values to be set as XML attributes if DurationPickerPreference is used declaratively.
        val attributes = context.theme.obtainStyledAttributes(attrs, ThemeAttributes.switchAttrs, defStyleAttr, defStyleRes)
        // Attributes are read as whole seconds, and the Long default is narrowed to Int for
        // getInteger before being widened back; an attribute of 90 gives a 1m30s maximum.
        maxValue = Duration.ofSeconds(attributes.getInteger(1, DEFAULT_MAX.seconds.toInt()).toLong())
        minValue = Duration.ofSeconds(attributes.getInteger(2, DEFAULT_MIN.seconds.toInt()).toLong())
        showSeconds = attributes.getBoolean(3, false)
        useTextFormat = attributes.getBoolean(4, false)
        // Runs after useTextFormat is read so the summary provider uses the XML format rather than
        // the field's default.
        updateSummary()
        // Recycled only after the last attribute read; the array must not be touched after this.
        attributes.recycle()

        // Set the dialog layout.
        dialogLayoutResource = R.layout.dialog_duration_picker
    }

    override fun onSaveInstanceState(): Parcelable {
        // With no base state there is nothing to wrap, so the empty state is returned.
        val preferenceState = super.onSaveInstanceState() ?: return AbsSavedState.EMPTY_STATE

        // Save the duration value if the preference is not persistent.
        return if (isPersistent) {

            // A persistent value comes back from storage through onSetInitialValue, so only the
            // base state is kept.
            preferenceState
        } else {
            val storedState = SavedState(preferenceState)
            storedState.value = value
            return storedState
        }
    }

    override fun onSetInitialValue(defaultValue: Any?) {
        // The default may arrive as Int (from onGetDefaultValue), Long or Duration; any other
        // type, including null, falls back to zero. A stored value always wins over the default.
        val milliseconds = when (defaultValue) {
            is Int -> {
                getPersistedLong(defaultValue.toLong())
            }
            is Long -> {
                getPersistedLong(defaultValue)
            }
            is Duration -> {
                getPersistedLong(defaultValue.toMillis())
            }
            else -> {
                getPersistedLong(DurationPicker.MIN_DURATION.toMillis())
            }
        }
        setValue(Duration.ofMillis(milliseconds))
    }

    /**
     * Updates the [provider][Preference.getSummaryProvider] for this preference.
     */
    fun updateSummary() {
        summaryProvider = when {
            useTextFormat -> {
                DurationSummaryProvider(DurationFormat.LONG_TEXT)
            }
            else -> {
                DurationSummaryProvider(DurationFormat.LONG_NUMBERS)
            }
        }
        notifyChanged()
    }

    /**
     * @param [value] The value of the preference to set.
     */
    fun setValue(value: Duration) {
        // Captured before the change so a flip in the dependents' state can be detected below.
        val oldShouldDisable = shouldDisableDependents()
        // Returning early on an equal value skips persisting and all notifications.
        if (this.value == value) return
        // Clamped to the configured range; with a minimum of 0 and a maximum of 1h, 90 minutes
        // becomes 1h.
        this.value = value.coerceIn(minValue, maxValue)
        persistLong(this.value.toMillis())
        val newShouldDisable = shouldDisableDependents()
        // Dependents are notified only when the disable state actually flips.
        if (newShouldDisable != oldShouldDisable) {
            notifyDependencyChange(newShouldDisable)
        }
        notifyChanged()
    }

    override fun onGetDefaultValue(a: TypedArray, index: Int): Any {
        // The XML default is read as an Int of milliseconds, which onSetInitialValue handles
        // through its Int branch.
        return a.getInt(index, 0)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // This is an exact class match, so a subclass of SavedState takes the base path.
        if (state?.javaClass != SavedState::class.java) {
            // Not the expected SavedState type, call the base method and exit.
            super.onRestoreInstanceState(state)
            return
        }
        // Restore the state.
        val savedState = state as SavedState
        // The base state is restored before the value, so the value is applied on top of the
        // restored preference.
        super.onRestoreInstanceState(savedState.superState)
        setValue(savedState.value)
    }

    /**
     * newValue must be a Duration; any other type throws ClassCastException.
     */
    override fun callChangeListener(newValue: Any?): Boolean {
        // Listeners receive the duration as milliseconds.
        return super.callChangeListener((newValue as Duration).toMillis())
    }

    override fun accept(listener: HourlyRange) {
        valueChangedListener = listener
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        // When the layout has no preference_widget view, no click listener is set.
        holder.findViewById(R.id.preference_widget)?.setOnClickListener { valueChangedListener?.onPreferenceWidgetClick(this) }
        super.onBindViewHolder(holder)
    }

    private companion object {
        private val DEFAULT_MAX = DurationPicker.getMAX_DURATION()
        private val DEFAULT_MIN = DurationPicker.MIN_DURATION
    }
}
