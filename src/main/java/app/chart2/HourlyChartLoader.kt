/*
 * Counts smokes per hour of day over a date range and turns the counts into one styled bar data
 * set. Results leave only through the collections handed in: hourCounts gains the tallies, dates
 * gains each day seen, and entries gains the data set. The caller must therefore pre-fill
 * hourCounts with every hour it wants counted, since getValue throws on a missing key.
 */
package app.chart2

import android.app.Application
import app.chart.ChartColors
import app.chart.ChartSettings
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import formatters.IntegerValueFormatter
import app.prefs.ServiceLocator
import app.resources.LocalizedStrings
import com.dalrimex.SmokingLog.R
import java.time.LocalDate
import kotlinx.coroutines.withContext
import app.summary.SmokeDetailsQuery
import com.dalrimex.smokinglog.database.entities.SmokeDetailsEntity
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class HourlyChartLoader(
    private val viewModel: ChartViewModel,
    private val range: ChartParameters,
    private val hourCounts: HashMap<Int, Int>,
    private val application: Application,
    private val entries: ArrayList<BarDataSet>,
    private val dates: HashSet<LocalDate>
) {
    suspend fun run(): Boolean {
        val repo = viewModel.settingsSource.value as app.summary.SmokeRepository
        val startDate = range.start
        val endDate = range.end

        // The query runs on the repository's IO dispatcher and resumes with the fetched rows.
        val smokeDetails = withContext(repo.ioDispatcher) {
            suspendCoroutineUninterceptedOrReturn<List<SmokeDetailsEntity>> { SmokeDetailsQuery(repo, startDate, endDate, null).invoke(null, it) }
        }

        for (smoke in smokeDetails) {
            val hour = smoke.time.hour
            dates.add(smoke.date)
            // A smoke at 14:30 raises hourCounts[14], say from 0 to 1, which later becomes the bar
            // at x 14 with height 1.
            hourCounts[hour] = hourCounts.getValue(hour) + 1
        }

        // One bar per key, zero-count hours included, so every pre-filled hour appears on the
        // chart.
        val groupedEntries = hourCounts.map { (hour, count) ->
            BarEntry(hour.toFloat(), count.toFloat() / 1)
        }

        val barColor = ChartColors.getPalette()[0] as Int
        val valueFormatter = IntegerValueFormatter()
        val dataSetLabel = LocalizedStrings.getString(application, R.string.count)
        val barDataSet = BarDataSet(groupedEntries, dataSetLabel)
        
        ServiceLocator.get(application, ChartSettings::class.java)
        val redColor = androidx.core.content.ContextCompat.getColor(application, R.color.text_red)
        
        barDataSet.setHighLightColor(redColor)
        barDataSet.setDrawValues(true)
        barDataSet.setValueTextSize(12f)
        barDataSet.setColor(barColor)
        barDataSet.setValueFormatter(object : com.github.mikephil.charting.formatter.ValueFormatter() { override fun getFormattedValue(value: Float) = valueFormatter.formatValue(value) })

        // ArrayList.add returns true, so this result does not tell whether any rows were found.
        return entries.add(barDataSet)
    }
}
