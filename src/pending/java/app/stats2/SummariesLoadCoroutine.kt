package app.stats2

import app.data.converters.DateRangeDates
import app.stats.SummaryStatistics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the summaries of the selected range while the view model is marked busy.
 */
suspend fun StatsV2ViewModel.summariesLoad(
    selectedRange: DateRangeDates,
) {
    busyState.value = true

    val summaryData = dataSource.value.let { dataSource ->
        val data = dataSource.loadSummaryBetween(selectedRange.start, selectedRange.end)
        SummaryStatistics(data)
    }

    // Compare with the previous period
    withContext(Dispatchers.Default) {
        // Comparisons are published before resultState changes.
        summaryUpdate(selectedRange, summaryData)
    }

    // Empty depends only on the selected range's entries, not on the previous period.
    resultState.value = if (summaryData.entries.isNotEmpty()) {
        LoadState.Success
    } else {
        LoadState.Empty
    }

    busyState.value = false
}
