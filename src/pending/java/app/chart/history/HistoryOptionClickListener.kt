package app.chart.history

import android.view.View
import app.dialog.showDialogFragment
import app.ui.toggleBottomSheetState
import com.dalrimex.SmokingLog.R
import com.dalrimex.smokinglog.ui.charts.history.HistoryChartFragment
import com.google.android.gms.internal.ads.hk

class HistoryOptionClickListener(
  private val fragment: HistoryChartFragment,
  private val option: Int
) : View.OnClickListener {
  override fun onClick(view: View) {
    // Option 0 passes the current date range and its choices, 1 the end date, 2 the start date;
    // any other value toggles the bottom sheet.
    when (option) {
      0 -> {
        showDialogFragment(
          fragment, hk.q(
            fragment.requireContext(),
            0,
            R.string.date_range,
            fragment.viewModel.dateRange.value,
            ChartViewModel.dateRangeOptions()
          )
        )
      }

      1 -> {
        showDialogFragment(
          fragment, hk.r(
            90436,
            fragment.viewModel.endDate,
            4
          )
        )
      }

      2 -> showDialogFragment(
        fragment, hk.r(
          43980,
          fragment.viewModel.startDate,
          4
        )
      )

      else -> {
        toggleBottomSheetState(fragment.bottomSheetBehavior.value)
      }
    }
  }
}
