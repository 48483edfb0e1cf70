/*
 * Routes clicks on the time chart screen by the type fixed at construction. Type 0 opens the
 * date-range chooser, 1 and 2 open date pickers, and any other value toggles the bottom sheet.
 * Each branch reads its values from the view model at click time, so dialogs open on the current
 * selection.
 */
package app.chart2

import android.view.View
import app.dialog3.IdentifiableDialogFragment
import app.ids.IdentifiedValue
import helpers.AndroidHelpers
import com.dalrimex.SmokingLog.R
import com.dalrimex.smokinglog.models.DateRange
import com.dalrimex.smokinglog.ui.charts.time.TimeChartFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import fragments.DialogFactory
import kotlinx.coroutines.flow.MutableStateFlow

class TimeChartClickListener(
    private val fragment: TimeChartFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val context = fragment.requireContext()
                // The source holds a MutableStateFlow whose current value must be a DateRange;
                // anything else fails the cast with ClassCastException.
                val dateRangeObj = (fragment.viewModel.dateRangeSource.value as MutableStateFlow<*>).value as DateRange
                val rangeOptions = ChartViewModel.RANGE_OPTIONS
                fragment.showDialogFragment(
                    IdentifiableDialogFragment.Companion.newInstance(
                        context,
                        0,
                        R.string.date_range,
                        dateRangeObj,
                        rangeOptions as Array<IdentifiedValue>
                    )
                )
            }
            1 -> {
                // This picker is seeded with the end date; type 2 below seeds with the start date
                // and passes a different first argument.
                fragment.showDialogFragment(DialogFactory.newDatePickerDialog(23409, fragment.viewModel.endDate))
            }
            2 -> {
                fragment.showDialogFragment(DialogFactory.newDatePickerDialog(92854, fragment.viewModel.startDate))
            }
            else -> {
                AndroidHelpers.toggleBottomSheet(fragment.bottomSheetLazy.value as BottomSheetBehavior<*>)
            }
        }
    }
}
