package com.dalrimex.preference

import androidx.preference.Preference
import com.dalrimex.text.format.DurationFormat
import helpers.AndroidHelpers

/**
 * Shows the value of a [DurationPickerPreference] in the given [format].
 */
class DurationSummaryProvider(private val format: DurationFormat) : Preference.SummaryProvider<DurationPickerPreference> {
    override fun provideSummary(preference: DurationPickerPreference): CharSequence =
        AndroidHelpers.formatDuration(preference.value, preference.context, format)
}
