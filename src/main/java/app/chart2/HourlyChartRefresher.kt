/*
 * Rebuilds the hourly chart for a range by raising the loading flag, running the loader on the
 * default dispatcher with fresh collections, publishing the data set, then setting the UI state
 * and clearing the flag.
 */
package app.chart2

import android.app.Application
import app.state.LoadState
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import java.time.LocalDate

class HourlyChartRefresher(
    private val viewModel: ChartViewModel,
    private val application: Application
) {
    suspend fun run(range: ChartParameters) {
        viewModel.loadingFlag.value = true
        
        val entries = ArrayList<com.github.mikephil.charting.data.BarDataSet>()
        val dates = HashSet<LocalDate>()
        val hourCounts = HashMap<Int, Int>()
        // Every hour must exist before loading because the loader increments with getValue, which
        // throws on absent keys.
        for (hour in 0..23) {
            hourCounts[hour] = 0
        }

        val loader = HourlyChartLoader(viewModel, range, hourCounts, application, entries, dates)
        withContext(Dispatchers.Default) {
            loader.run()
        }

        viewModel.chartData.value = ChartData(entries)
        
        // NO_DATA when all 24 counts stayed zero.
        val state = if (hourCounts.values.any { it > 0 }) LoadState.CONTENT else LoadState.NO_DATA
        viewModel.uiState.value = state
        viewModel.loadingFlag.value = false
    }
}
