package app.chart.history

import android.app.Application
import app.state.LoadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import q8.j_2
import q8.l_2
import java.time.LocalDate
import kotlin.jvm.internal.Ref

class HistoryChartLoader(
  private val viewModel: ChartViewModel,
  private val application: Application
) {

  suspend fun load(range: ChartParameters) {
    viewModel.loading.value = true

    val primarySets = ArrayList<l_2>()
    val smokesPerDayGoalPoints = ArrayList<j_2>()
    val countPoints = ArrayList<j_2>()
    val timeBetweenGoalPoints = ArrayList<j_2>()
    val timeBetweenPoints = ArrayList<j_2>()
    val startDate = Ref.ObjectRef<LocalDate?>()

    // Data is built off the main thread; the lists are read only after withContext returns.
    withContext(Dispatchers.Default) {
      val builder = ChartDataBuilder(
        viewModel,
        range,
        startDate,
        application,
        timeBetweenPoints,
        primarySets,
        timeBetweenGoalPoints,
        countPoints,
        smokesPerDayGoalPoints
      )

      builder.build()
    }

    viewModel.chartData.value = ChartData(primarySets, startDate.element)

    // EMPTY covers both series being switched off and no summaries in the range.
    val loadState = if (primarySets.isNotEmpty() && startDate.element != null) {
      LoadState.LOADED
    } else {
      LoadState.EMPTY
    }

    viewModel.loadingState.value = loadState
    viewModel.loading.value = false

  }
}
