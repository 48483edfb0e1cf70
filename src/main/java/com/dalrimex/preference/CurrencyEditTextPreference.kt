package com.dalrimex.preference

import android.content.Context
import android.content.res.TypedArray
import android.os.Parcelable
import android.util.AttributeSet
import androidx.preference.DialogPreference
import androidx.core.content.res.TypedArrayUtils
import com.dalrimex.preference.CurrencySavedState as SavedState
import locale.LocaleUtils
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale

class CurrencyEditTextPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = TypedArrayUtils.getAttr(context,
        com.dalrimex.SmokingLog.R.attr.editTextPreferenceStyle,
        android.R.attr.editTextPreferenceStyle,
    ),
    defStyleRes: Int = 0
) : DialogPreference(context, attrs, defStyleAttr, defStyleRes) {

    val locale: Locale = LocaleUtils.getCurrentLocale(context)
    var numberFormat: NumberFormat = NumberFormat.getInstance()

    /**
     * Represents the value of this preference.
     * This is the value that's persisted into [SharedPreferences].
     */
    var value: Float = 0.0F

    /**
     * Sets the [value] of this preference and persists it
     * into the [SharedPreferences].
     */
    fun updateValue(value: Float) {
        this.value = value

        // Dependents are notified only when the blocking state flips, so it is sampled before and
        // after persisting.
        val wasBlocking = shouldDisableDependents()

        persistFloat(value)

        val isBlocking = shouldDisableDependents()
        if (isBlocking != wasBlocking) {
            notifyDependencyChange(isBlocking)
        }

        // Refreshes the displayed preference even when the blocking state did not change.
        notifyChanged()
    }

    /**
     * Returns the value that's persisted into the [SharedPreferences].
     */
    public override fun getPersistedFloat(defaultReturnValue: Float): Float = try {
        super.getPersistedFloat(defaultReturnValue)
    } catch (e: ClassCastException) {
        // The value may have been persisted as a string; parse it with the
        // number format.
        try {
            // NumberFormat parses a leading number. With a US default locale "1,234.5" gives
            // 1234.5 and "12abc" gives 12. A string with no leading number falls back to the
            // default.
            val normalizedString = numberFormat.parse(getPersistedString(defaultReturnValue.toString()))
            normalizedString?.toFloat() ?: defaultReturnValue
        } catch (e: ParseException) {
            defaultReturnValue
        }
    }

    /**
     * A default missing from XML reads as 0.0.
     */
    override fun onGetDefaultValue(a: TypedArray, index: Int): Any = a.getFloat(index, 0.0F)

    override fun onSetInitialValue(defaultValue: Any?) {
        // Any non-Float default, including null, falls back to 0.0.
        updateValue(getPersistedFloat(if (defaultValue is Float) defaultValue else 0.0F))
    }

    override fun onRestoreInstanceState(parcelable: Parcelable?) {
        // State not written by onSaveInstanceState below goes straight to the superclass.
        if (parcelable!!.javaClass != SavedState::class.java) {
            super.onRestoreInstanceState(parcelable)
            return
        }

        val myState = parcelable as SavedState
        super.onRestoreInstanceState(myState.superState)

        // Restoring goes through updateValue, so the value is also persisted and dependents are
        // notified.
        updateValue(myState.value)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        if (isPersistent) {
            // Persistent preferences are restored from storage; no need to save any state.
            return superState
        }

        // Save this preference's state so we can restore it later.
        val myState = SavedState(superState)
        // Only non-persistent preferences carry their value in saved state.
        myState.value = value
        return myState
    }
}
