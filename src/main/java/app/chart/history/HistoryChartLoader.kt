/*
 * Loads history chart data for a ChartParameters value. It raises the view model's loading flag,
 * then runs ChartDataBuilder on Dispatchers.Default against fresh local lists. Afterwards it
 * publishes ChartData and a load state, and then clears the flag.
 */
package app.chart.history

import android.app.Application
import app.state.LoadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import java.time.LocalDate
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

class HistoryChartLoader(
  private val viewModel: ChartViewModel,
  private val application: Application,
  @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Any?) -> Unit {

  /**
   * Lets the loader be called as a suspend function; an argument that is not a ChartParameters
   * throws ClassCastException.
   */
  override suspend fun invoke(value: Any?) = load(value as ChartParameters)

  suspend fun load(range: ChartParameters) {
    viewModel.loading.value = true

    // New lists on every load keep points from an earlier range from piling up.
    val primarySets = ArrayList<LineDataSet>()
    val smokesPerDayGoalPoints = ArrayList<Entry>()
    val countPoints = ArrayList<Entry>()
    val timeBetweenGoalPoints = ArrayList<Entry>()
    val timeBetweenPoints = ArrayList<Entry>()
    val startDate = Ref.ObjectRef<LocalDate?>()

    // withContext suspends until build() finishes, so the lists are complete before the code below
    // reads them.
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

    // chartData is set before loadingState, so observers of the state see the new data.
    viewModel.chartData.value = ChartData(primarySets, startDate.element)

    // NO_DATA also results when summaries exist but neither showTime nor showCount is set, because
    // then no sets are built.
    val loadState = if (primarySets.isNotEmpty() && startDate.element != null) {
      LoadState.CONTENT
    } else {
      LoadState.NO_DATA
    }

    viewModel.loadingState.value = loadState
    viewModel.loading.value = false

  }
}
