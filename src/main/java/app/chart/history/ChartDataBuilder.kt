/*
 * Loads the summaries for the range's start and end dates from the repository held in
 * viewModel.dateRangeOptions and reverses their order. It then fills four point lists supplied by
 * the caller, adding one entry per summary for each. From those lists it builds line data sets
 * according to the range's flags and appends them to the caller's chartSets. Results come back
 * only through these shared lists and the firstDate holder, so the caller reads them after build()
 * returns. When both flags are set, the sets are added in this order: time between, its dashed
 * goal, count, then its dashed smokes-per-day goal.
 */
package app.chart.history

import android.app.Application
import android.graphics.DashPathEffect
import app.chart.ChartColors
import app.summary.SummaryRepository
import com.dalrimex.smokinglog.database.entities.SummaryEntity
import chartutils.ChartHelper.createLineDataSet as createDataSet
import chartutils.ChartHelper.setSmoothing
import formatters.DurationChartFormatter
import formatters.IntegerValueFormatter
import com.dalrimex.SmokingLog.R
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import java.time.LocalDate
import kotlin.jvm.internal.Ref

class ChartDataBuilder(
  private val viewModel: ChartViewModel,
  private val range: ChartParameters,
  private val firstDate: Ref.ObjectRef<LocalDate?>,
  private val application: Application,
  private val timeBetweenPoints: ArrayList<Entry>,
  private val chartSets: ArrayList<LineDataSet>,
  private val timeGoalPoints: ArrayList<Entry>,
  private val countPoints: ArrayList<Entry>,
  private val goalPoints: ArrayList<Entry>
) {

  /**
   * Suspends while the repository loads, and adds to the lists passed in without clearing them, so
   * each call needs fresh lists.
   */
  suspend fun build() {
    @Suppress("UNCHECKED_CAST")
    val summaries = ((viewModel.dateRangeOptions.value as SummaryRepository).loadSummaryBetween(
      range.start,
      range.end
    ) as List<SummaryEntity>).reversed()

    // Earliest date of the loaded summaries, shared with the caller
    firstDate.element = summaries.minOfOrNull { it.date }

    // The x value is the list index, not the date, so points are evenly spaced even across missing
    // days; three summaries give x = 0, 1 and 2.
    summaries.forEachIndexed { index, summaryEntity ->
      var i = index.toFloat()

      goalPoints.add(
        Entry(
          i, summaryEntity.smokesPerDayGoal
            .toFloat()
        )
      )

      countPoints.add(Entry(i, summaryEntity.count.toFloat()))

      // The goal is in milliseconds, the same unit as the time-between points, so both sets can
      // share one duration formatter.
      timeGoalPoints.add(
        Entry(
          i,
          summaryEntity.timeBetweenSmokesGoal.toMillis().toFloat()
        )
      )

      // A summary with no timeBetween is plotted at 0 rather than skipped, so all four lists stay
      // the same length.
      timeBetweenPoints.add(Entry(i, summaryEntity.timeBetween?.toMillis()?.toFloat() ?: 0f))
    }

    val showTimeBetween = range.showTime
    val drawFilled = range.drawFilled
    val smoothing = range.smoothing

    // The point lists are filled either way; the flags only decide which of them become data sets.
    if (showTimeBetween) {
      // Index 0 of the main palette pairs with index 0 of secondPalette for the goal line; the
      // count sets use index 1 of each.
      val color = ChartColors.getPalette()[0] as Int
      val title = R.string.time_between_smokes
      val formatter = DurationChartFormatter(application)

      val primaryTimeBetweenSet = createDataSet(
        application,
        color,
        timeBetweenPoints,
        title,
        primaryColor = false,
        formatter = formatter
      ).apply {
        setDrawFilled(drawFilled)
        setSmoothing(this, smoothing)
      }

      // The time-between set is added before its goal set.
      chartSets.add(primaryTimeBetweenSet)

      val secondaryColor = (ChartColors.secondPalette.value as List<*>)[0] as Int

      val timeGoalSet = createDataSet(
        application,
        secondaryColor,
        timeGoalPoints,
        title,
        primaryColor = false,
        formatter = formatter
      ).apply {
        // Dash segments of 10 on and 10 off with phase 0 draw the goal as a dashed line.
        dashPathEffect = DashPathEffect(
          FloatArray(
            2
          ) { 10.0f }, 0.0f
        )

        // Goal lines are never filled, whatever drawFilled says.
        setDrawFilled(false)

        setSmoothing(this, smoothing)

        chartSets.add(this)
      }
    }

    if (range.showCount) {
      val primaryCountColor = ChartColors.getPalette()[1] as Int
      val title = R.string.total_smokes

      // One formatter instance serves both the count set and the smokes-per-day goal set.
      val formatter = IntegerValueFormatter()

      val smokesSet = createDataSet(
        application,
        primaryCountColor,
        countPoints,
        title,
        primaryColor = true,
        formatter = formatter
      ).apply {
        setDrawFilled(drawFilled)

        setSmoothing(this, smoothing)

        // Adding inside apply means the set is appended only after it is fully configured.
        chartSets.add(this)
      }

      val secondaryCountColor = (ChartColors.secondPalette.value as List<*>)[1] as Int
      val secondaryTitle = R.string.smokes_per_day

      val smokesPerDaySet = createDataSet(
        application,
        secondaryCountColor,
        goalPoints,
        secondaryTitle,
        primaryColor = true,
        formatter = formatter
      ).apply {
        dashPathEffect = DashPathEffect(FloatArray(2) { 10.0f }, 0.0f)

        setDrawFilled(false)

        setSmoothing(this, smoothing)

        chartSets.add(this)
      }
    }
  }
}
