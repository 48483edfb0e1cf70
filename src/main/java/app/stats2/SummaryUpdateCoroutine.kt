/*
 * Loads the statistics for the period just before the selected range and publishes four
 * comparisons between the two periods. The earlier period ends the day before the range starts.
 * Its start comes from the view model's own selectedRange, not from the parameter of the same
 * name.
 */
package app.stats2

import app.data.converters.DateRangeDates
import app.stats.SummaryStatistics
import app.summary.SummaryRepository
import com.dalrimex.smokinglog.models.SummariesField

/**
 * Loads the summaries of the period before the selected range and publishes the comparisons with it.
 */
suspend fun StatsViewModel.summaryUpdate(
    selectedRange: DateRangeDates,
    summaryData: SummaryStatistics,
) {
    // For example, a range starting on the 8th gives previousEnd the 7th. A null start leaves both
    // previous bounds null.
    val previousEnd = selectedRange.start?.minusDays(1)
    val previousStart = previousEnd?.let { end -> this.selectedRange.startDate(end) }

    val previousSummaryData = if (previousStart != null) {
        (dataSource.value as SummaryRepository).let { dataSource ->
            val data = dataSource.loadSummaryBetween(previousStart, previousEnd) as List<*>
            SummaryStatistics(data)
        }
    } else {
        // When there is no earlier start, the comparison uses empty statistics and nothing is
        // loaded.
        SummaryStatistics()
    }

    // The whole list replaces selectionState in this fixed field order.
    selectionState.value = listOf(
        SummaryComparison(summaryData, previousSummaryData, SummariesField.TotalMoney),
        SummaryComparison(summaryData, previousSummaryData, SummariesField.TotalTimeSpent),
        SummaryComparison(summaryData, previousSummaryData, SummariesField.TotalCount),
        SummaryComparison(summaryData, previousSummaryData, SummariesField.AverageCount),
    )
}
