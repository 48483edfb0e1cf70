/*
 * Handles clicks for one history chart option, fixed by the index given at construction. Options
 * 0, 1 and 2 open a dialog preset from the view model's current date range, end date or start
 * date. Any other index toggles the fragment's bottom sheet.
 */
package app.chart.history

import android.view.View
import app.dialog3.IdentifiableDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import fragments.DialogFactory
import helpers.AndroidHelpers
import kotlinx.coroutines.flow.MutableStateFlow
import java.time.LocalDate
import com.dalrimex.SmokingLog.R
import com.dalrimex.smokinglog.ui.charts.history.HistoryChartFragment

class HistoryOptionClickListener(
  private val fragment: HistoryChartFragment,
  private val option: Int
) : View.OnClickListener {
  override fun onClick(view: View) {
    when (option) {
      0 -> {
        // The range dialog opens with the currently selected DateRange and offers
        // ChartViewModel.RANGE_CHOICES.
        fragment.showDialogFragment(
          IdentifiableDialogFragment.Companion.newInstance(
            fragment.requireContext(),
            0,
            R.string.date_range,
            (fragment.viewModel.dateRange.value as MutableStateFlow<*>).value as com.dalrimex.smokinglog.models.DateRange,
            ChartViewModel.RANGE_CHOICES
          )
        )
      }

      1 -> {
        // The two date pickers get different numeric first arguments and start at the view model's
        // current end or start date.
        fragment.showDialogFragment(
          DialogFactory.newDatePickerDialog(
            90436,
            (fragment.viewModel.endDate.value as MutableStateFlow<*>).value as LocalDate
          )
        )
      }

      2 -> fragment.showDialogFragment(
        DialogFactory.newDatePickerDialog(
          43980,
          (fragment.viewModel.startDate.value as MutableStateFlow<*>).value as LocalDate
        )
      )

      else -> {
        // The else branch catches every index other than 0, 1 and 2, not only one specific value.
        AndroidHelpers.toggleBottomSheet(fragment.bottomSheetLazy.value as BottomSheetBehavior<*>)
      }
    }
  }
}
