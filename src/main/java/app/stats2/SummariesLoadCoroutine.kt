package app.stats2

import app.data.converters.DateRangeDates
import app.stats.SummaryStatistics
import app.state.LoadState
import app.summary.SummaryRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the summaries of the selected range while the view model is marked busy.
 */
suspend fun StatsViewModel.summariesLoad(
    selectedRange: DateRangeDates,
) {
    busyState.value = true

    val summaryData = (dataSource.value as SummaryRepository).let { dataSource ->
        val data = dataSource.loadSummaryBetween(selectedRange.start, selectedRange.end) as List<*>
        SummaryStatistics(data)
    }

    // Compare with the previous period
    withContext(Dispatchers.Default) {
        // Comparisons are published before resultState changes.
        summaryUpdate(selectedRange, summaryData)
    }

    // Empty depends only on the selected range's entries, not on the previous period.
    resultState.value = if (summaryData.entries.isNotEmpty()) {
        LoadState.CONTENT
    } else {
        LoadState.NO_DATA
    }

    busyState.value = false
}
