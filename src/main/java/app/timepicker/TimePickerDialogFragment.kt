/*
 * Wraps a platform TimePickerDialog in the base dialog fragment and passes the picked LocalTime to
 * showDialog. The picker opens at the TIME argument, read as nano-of-day, or at the current time
 * when that argument is absent or negative. buildArguments stores the result in the same
 * nano-of-day form.
 */
package app.timepicker

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.widget.TimePicker
import app.dialog.AbstractDialogFragment
import com.dalrimex.view.Button
import java.time.LocalTime

class TimePickerDialogFragment : AbstractDialogFragment<LocalTime>(), TimePickerDialog.OnTimeSetListener {
    /**
     * Index 1 labels the positive button and index 0 labels the negative one.
     */
    private val requestKey by lazy { DialogButtonLabel(this, 1).label }
    private val resultKey by lazy { DialogButtonLabel(this, 0).label }

    val timePickerDialog: TimePickerDialog
        get() {
            // Throws IllegalStateException when no dialog exists yet or when it is not a
            // TimePickerDialog.
            dialog?.let { dialog -> if (dialog is TimePickerDialog) return dialog }
            error("DialogFragment $this does not have a TimePickerDialog.")
        }

    override val logTag: String get() = "TimePickerDialogFragment"

    fun getAndroidDialog(): Dialog? = dialog as? TimePickerDialog

    public override fun createDialog(): Dialog {
        val is24HourView = arguments?.getBoolean("TimePickerDialogFragment.IS_24_HOUR_VIEW") ?: false
        var localTime = LocalTime.now()

        arguments?.let { arguments ->
            val time = arguments.getLong("TimePickerDialogFragment.TIME", -1)
            // For example, 34200000000000 becomes 09:30. Seconds are lost because only the hour
            // and minute reach the picker.
            if (time >= 0) localTime = LocalTime.ofNanoOfDay(time)
        }

        return TimePickerDialog(
            requireContext(),
            this,
            localTime.hour,
            localTime.minute,
            is24HourView
        ).also { timePicker -> configureDialog(timePicker) }
    }

    override fun onTimeSet(timePicker: TimePicker?, hour: Int, minute: Int) {
        // The result always has zero seconds and zero nanoseconds.
        val localTime = LocalTime.of(hour, minute)
        showDialog(localTime)
    }

    override fun getNegativeText(): String = resultKey

    override fun getPositiveText(): String = requestKey

    override fun getDialogTag(): String = "TimePickerDialogFragment.REQUEST"

    override fun onButtonClick(button: Button) {
        timePickerDialog.onClick(timePickerDialog, button.dialogInterfaceButton)
    }

    override fun buildArguments(arguments: Bundle, localTime: LocalTime): Bundle {
        arguments.putLong("DialogFragment.RESULT", localTime.toNanoOfDay())
        return arguments
    }

    companion object {
        const val KIND_DEFAULT = 0
    }
}
