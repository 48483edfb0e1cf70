package app.preference.dialog

import androidx.preference.Preference
import com.dalrimex.preference.CurrencyEditTextPreference
import java.text.NumberFormat

/**
 * Shows the value of a [CurrencyEditTextPreference] as an amount in [currencyFormat].
 */
class CurrencyFormatter(private val currencyFormat: NumberFormat) : Preference.SummaryProvider<CurrencyEditTextPreference> {
    override fun provideSummary(preference: CurrencyEditTextPreference): CharSequence =
        currencyFormat.format(preference.value)
}
