package app.history

import app.data.converters.DateRangeDates
import app.stats.SummaryStatistics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Refreshes the summary list for the given [input] date range and publishes the results to the
 * [viewModel].
 */
suspend fun refreshSummary(
  input: DateRangeDates,
  viewModel: HistoryViewModel
) {
  // Set before the load starts; it is cleared only after the summary and load state are published.
  viewModel.loadingFlow.value = true

  withContext(Dispatchers.IO) {
    val repository = viewModel.repositoryFlow.value
    val summary = repository.loadSummaryBetween(input.start, input.end)
    // Reverse natural order, so the greatest entry comes first.
    viewModel.summaryFlow.value = SummaryStatistics(summary.sortedWith(Comparator.reverseOrder()))

    // An empty summary is reported as Empty, not as Loaded.
    val loadState = if (summary.isNotEmpty()) LoadState.Loaded else LoadState.Empty
    viewModel.loadStateFlow.value = loadState
    viewModel.loadingFlow.value = false
  }
}
