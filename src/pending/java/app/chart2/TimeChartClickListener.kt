package app.chart2

import android.view.View
import app.charts.DateRangePresets
import app.ids.IdentifiedValue
import helpers.AndroidHelpers
import com.dalrimex.SmokingLog.R
import com.dalrimex.smokinglog.models.DateRange
import com.dalrimex.smokinglog.ui.charts.time.TimeChartFragment
import com.google.android.gms.internal.ads.hk

/**
 * One listener class serves several views: type 0, 1 and 2 open dialogs, and any other value
 * toggles the bottom sheet.
 */
class TimeChartClickListener(
    private val fragment: TimeChartFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val context = fragment.requireContext()
                val dateRangeObj = fragment.viewModel.dateRangeDatesFlow.value
                // Range code 11 offers the DateRangePresets options; every other code uses the
                // view model's own list.
                val rangeOptions = when (ChartViewModel.selectedRangeCode) {
                    11 -> DateRangePresets.RANGE_OPTIONS
                    else -> ChartViewModel.RANGE_OPTIONS
                }
                // The current date range is passed along with the options, so the dialog opens on
                // the active range.
                fragment.showDialogFragment(
                    hk.q(
                        context,
                        0,
                        R.string.date_range,
                        dateRangeObj,
                        rangeOptions as Array<IdentifiedValue<DateRange>>
                    )
                )
            }
            1 -> {
                fragment.showDialogFragment(hk.r(23409, fragment.viewModel.currentDate(), 4))
            }
            2 -> {
                fragment.showDialogFragment(hk.r(92854, fragment.viewModel.currentRange(), 4))
            }
            else -> {
                AndroidHelpers.toggleBottomSheetState(fragment.bottomSheetBehavior)
            }
        }
    }
}
