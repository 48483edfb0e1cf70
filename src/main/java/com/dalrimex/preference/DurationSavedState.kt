/*
 * Carries the duration in the parcel as one long of milliseconds after the superclass's state,
 * read back in the same order. Anything below a millisecond is dropped, so a 1.0005 s value comes
 * back as 1000 ms.
 */
package com.dalrimex.preference

import android.os.Parcel
import android.os.Parcelable
import androidx.preference.Preference
import java.time.Duration

/**
 * Saved state of a non-persistent [DurationPickerPreference]: its value, kept as milliseconds.
 */
class DurationSavedState : Preference.BaseSavedState {
    var value: Duration = Duration.ZERO

    constructor(source: Parcel) : super(source) {
        value = Duration.ofMillis(source.readLong())
    }

    constructor(superState: Parcelable?) : super(superState)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // toMillis throws ArithmeticException when the duration is too long for a long of
        // milliseconds.
        dest.writeLong(value.toMillis())
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DurationSavedState> {
            override fun createFromParcel(source: Parcel) = DurationSavedState(source)
            override fun newArray(size: Int) = arrayOfNulls<DurationSavedState>(size)
        }
    }
}
