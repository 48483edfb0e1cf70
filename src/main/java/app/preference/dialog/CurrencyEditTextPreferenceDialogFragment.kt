/*
 * Edits a currency amount as text in a preference dialog. onCreate seeds the text by formatting
 * the preference's stored value with its numberFormat, or takes it back from the saved state.
 * onBindDialogView puts that text into the layout's EditText with numeric input. On a positive
 * close, onDialogClosed parses the EditText and stores the float through updateValue when the
 * change listener accepts it. editText is only assigned in onBindDialogView, so onDialogClosed
 * relies on that having run first.
 */
package app.preference.dialog

import android.os.Bundle
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.dalrimex.SmokingLog.R
import com.dalrimex.preference.CurrencyEditTextPreference
import java.text.ParseException

/**
 * A subclass of [PreferenceDialogBase] that hosts a
 * [CurrencyEditTextPreference].
 *
 */
class CurrencyEditTextPreferenceDialogFragment : PreferenceDialogBase() {

    /**
     * Text shown when the field is first bound; it is kept across recreation under
     * BUNDLE_KEY_TEXT.
     */
    private var text: CharSequence? = null

    private lateinit var editText: EditText

    override fun needInputMethod(): Boolean = true

    /**
     * Obtains a reference to the [CurrencyEditTextPreference] that
     * this dialog is associated with.
     */
    private val currencyPreference: CurrencyEditTextPreference
        get() = preference as CurrencyEditTextPreference

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        text = if (savedInstanceState == null) {
            currencyPreference.numberFormat.format(currencyPreference.value)
        } else {
            savedInstanceState.getCharSequence(BUNDLE_KEY_TEXT)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putCharSequence(BUNDLE_KEY_TEXT, text)
    }

    override fun onBindDialogView(view: View) {
        super.onBindDialogView(view)

        // Verify we can find the EditText view
        editText = view.findViewById<EditText?>(android.R.id.edit) ?: throw IllegalStateException(
            "Dialog view must contain an EditText with id @android:id/edit"
        )
        editText.apply {
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            // Allows digits plus both '.' and ',' so either decimal separator can be typed.
            keyListener = DigitsKeyListener.getInstance("0123456789.,")
            textLocale = currencyPreference.locale
            requestFocus()
            // Qualified because inside apply a bare text means the EditText's own text, not this
            // field.
            setText(this@CurrencyEditTextPreferenceDialogFragment.text)
            // Here text is the EditText's content, so the caret lands after its last character.
            setSelection(text.length)
        }

        // The preference is resolved once more; the result is not used.
        currencyPreference
    }

    override fun onDialogClosed(positiveResult: Boolean) {

        // Return if change was cancelled
        if (!positiveResult) {
            return
        }

        // Parse the entered amount and store it when the preference accepts it
        val value: String? = editText.text?.toString()
        // Empty or blank input stores nothing and shows no message.
        if (value != null && !value.isBlank()) {
            try {
                currencyPreference.run {
                    // A null parse result stores nothing, while a failed parse goes to the catch
                    // below.
                    numberFormat.parse(value)?.toFloat()?.let {
                        if (callChangeListener(it)) {
                            updateValue(it)
                        }
                    }
                }
            } catch (e: ParseException) {
                Toast.makeText(context,
                               R.string.error_failed_to_parse_string,
                               Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Default [CurrencyEditTextPreferenceDialogFragment] constants.
     * */
    companion object {
        private const val DEFAULT_CODE = 0
        private const val BUNDLE_KEY_TEXT = "CurrencyEditTextPreferenceDialogFragment.text"
    }

}
