/*
 * Carries one float in the parcel after the superclass's own state, so a preference that is not
 * persisted keeps its value across a restore.
 */
package com.dalrimex.preference

import android.os.Parcel
import android.os.Parcelable
import androidx.preference.Preference

/**
 * Saved state of a non-persistent [CurrencyEditTextPreference]: its value.
 */
class CurrencySavedState : Preference.BaseSavedState {
    var value: Float = 0.0F

    /**
     * Reads the float only after super has read its part, the same order writeToParcel writes.
     */
    constructor(source: Parcel) : super(source) {
        value = source.readFloat()
    }

    constructor(superState: Parcelable?) : super(superState)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeFloat(value)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CurrencySavedState> {
            override fun createFromParcel(source: Parcel) = CurrencySavedState(source)
            override fun newArray(size: Int) = arrayOfNulls<CurrencySavedState>(size)
        }
    }
}
