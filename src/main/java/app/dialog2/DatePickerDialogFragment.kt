/*
 * Shows a platform date picker seeded from an epoch-day argument, or today when that argument is
 * absent, and turns the picked date back into an epoch-day result. Button clicks are forwarded to
 * the underlying DatePickerDialog, whose date callback passes the chosen LocalDate to showDialog.
 */
package app.dialog2

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import app.dialog.AbstractDialogFragment
import com.dalrimex.view.Button
import java.time.LocalDate
import java.util.Calendar

/**
 * The date picker dialog to show the user a list of dates to pick a date from.
 */
class DatePickerDialogFragment : AbstractDialogFragment<LocalDate>(), DatePickerDialog.OnDateSetListener {

    private val requestKey by lazy { ButtonLabelProvider(this, ZERO).buttonText }

    private val resultKey by lazy { ButtonLabelProvider(this, 1).buttonText }

    override fun getPositiveText(): String = resultKey

    override fun getNegativeText(): String = requestKey

    override fun getDialogTag(): String = "DatePickerDialogFragment.REQUEST"

    override val logTag: String
        get() = "DatePickerDialogFragment"

    /**
     * The date picker dialog, or null if the dialog is not a [DatePickerDialog].
     */
    val datePickerDialog get() = dialog as? DatePickerDialog

    override fun createDialog(): Dialog {
        // The date is read only when the key is present; otherwise today's date is used.
        val date = arguments?.takeIf { it.containsKey("DatePickerDialogFragment.DATE") }?.getLong("DatePickerDialogFragment.DATE", 0L).let { epochDay ->
            if (epochDay == null) LocalDate.now() else LocalDate.ofEpochDay(epochDay)
        }
        // DatePickerDialog months run 0 to 11 while LocalDate uses 1 to 12, so March (3) is passed
        // as 2.
        val dialog = DatePickerDialog(requireContext(), this, date.year, date.monthValue - 1, date.dayOfMonth)

        dialog.datePicker.firstDayOfWeek = Calendar.SUNDAY

        configureDialog(dialog)
        return dialog
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // Undo the zero-based month: picker month 2 becomes March.
        val date = LocalDate.of(year, month + 1, dayOfMonth)

        showDialog(date)
    }

    override fun onButtonClick(button: Button) {
        // Throws IllegalStateException when the dialog is missing or is not a DatePickerDialog.
        checkNotNull(datePickerDialog) { "DialogFragment $this does not have a DatePickerDialog." }
        val dialog = datePickerDialog as DatePickerDialog
        dialog.onClick(dialog, button.dialogInterfaceButton)
    }

    override fun buildArguments(bundle: Bundle, result: LocalDate): Bundle {
        return bundle.apply {
            // Stored as an epoch day, for example 1970-01-02 becomes 1.
            putLong("DialogFragment.RESULT", result.toEpochDay())
        }
    }

    companion object {
        const val ZERO = 0
    }
}
