package app.history

import app.data.converters.DateRangeDates
import app.state.LoadState
import app.stats.SummaryStatistics
import app.summary.SummariesBetween
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Refreshes the summary list for the given [input] date range and publishes the results to the
 * [viewModel].
 */
class SummaryRefresher(private val input: DateRangeDates, private val viewModel: HistoryViewModel) {
suspend fun run() {
  // Set before the load starts; it is cleared only after the summary and load state are published.
  viewModel.loadingFlow.value = true

  withContext(Dispatchers.IO) {
    val repository = viewModel.repositoryFlow.value
    val summary = SummariesBetween(repository, input.start, input.end).invoke(this)
    // Reverse natural order, so the greatest entry comes first.
    viewModel.summaryFlow.value = SummaryStatistics(summary.sortedWith(Comparator.reverseOrder()))

    // An empty summary is reported as NO_DATA, not as CONTENT.
    val loadState = if (summary.isNotEmpty()) LoadState.CONTENT else LoadState.NO_DATA
    viewModel.loadStateFlow.value = loadState
    viewModel.loadingFlow.value = false
  }
}
}
