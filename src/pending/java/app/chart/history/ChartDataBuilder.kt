package app.chart.history

import android.app.Application
import android.graphics.DashPathEffect
import app.chart.ChartColors
import app.chart.dataset.createDataSet
import app.chart.dataset.setSmoothing
import formatters.DurationChartFormatter
import formatters.IntegerValueFormatter
import com.dalrimex.SmokingLog.R
import q8.j_2
import q8.l_2
import java.time.LocalDate
import kotlin.jvm.internal.Ref

/**
 * Fills the caller's point and set lists in place and writes the earliest summary date into
 * firstDate; nothing is returned.
 */
class ChartDataBuilder(
  private val viewModel: ChartViewModel,
  private val range: ChartParameters,
  private val firstDate: Ref.ObjectRef<LocalDate?>,
  private val application: Application,
  private val timeBetweenPoints: ArrayList<j_2>,
  private val chartSets: ArrayList<l_2>,
  private val timeGoalPoints: ArrayList<j_2>,
  private val countPoints: ArrayList<j_2>,
  private val goalPoints: ArrayList<j_2>
) {

  /**
   * With no summaries, firstDate becomes null and every list stays empty.
   */
  suspend fun build() {
    val summaries = viewModel.summaryRepository.loadSummaryBetween(
      range.start,
      range.end
    ).reversed()

    // Earliest date of the loaded summaries, shared with the caller
    firstDate.element = summaries.minOfOrNull { it.date }

    // The x value is the summary's list index, not its date, so all four series share x per day;
    // the third summary plots at x = 2.
    summaries.forEachIndexed { index, summaryEntity ->
      var i = index.toFloat()

      goalPoints.add(
        j_2(
          i, summaryEntity.smokesPerDayGoal
            .toFloat()
        )
      )

      countPoints.add(j_2(i, summaryEntity.count.toFloat()))

      timeGoalPoints.add(
        j_2(
          i,
          summaryEntity.timeBetweenSmokesGoal.toMillis().toFloat()
        )
      )

      // A missing time between smokes plots as 0 rather than being skipped, keeping the series
      // aligned by index.
      timeBetweenPoints.add(j_2(i, summaryEntity.timeBetween?.toMillis()?.toFloat() ?: 0f))
    }

    val showTimeBetween = range.showTime
    val drawFilled = range.drawFilled
    val smoothing = range.smoothing

    // Each enabled series adds an actual set and a goal set, so chartSets ends with 0, 2 or 4
    // entries in the order added here.
    if (showTimeBetween) {
      val color = ChartColors.primaryColors[0]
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
        A = drawFilled
        setSmoothing(this, smoothing)
      }

      chartSets.add(primaryTimeBetweenSet)

      val secondaryColor = ChartColors.secondaryColors.value[0]

      val timeGoalSet = createDataSet(
        application,
        secondaryColor,
        timeGoalPoints,
        title,
        primaryColor = false,
        formatter = formatter
      ).apply {
        // Intervals of [10, 10] with phase 0 give equal dashes and gaps for the goal line.
        H = DashPathEffect(
          FloatArray(
            2
          ) { 10.0f }, 0.0f
        )

        A = false

        setSmoothing(this, smoothing)

        chartSets.add(this)
      }
    }

    if (range.showCount) {
      val primaryCountColor = ChartColors.primaryColors[1]
      val title = R.string.total_smokes

      val formatter = IntegerValueFormatter()

      val smokesSet = createDataSet(
        application,
        primaryCountColor,
        countPoints,
        title,
        primaryColor = true,
        formatter = formatter
      ).apply {
        A = drawFilled

        setSmoothing(this, smoothing)

        chartSets.add(this)
      }

      val secondaryCountColor = ChartColors.secondaryColors.value[1]
      val secondaryTitle = R.string.smokes_per_day

      val smokesPerDaySet = createDataSet(
        application,
        secondaryCountColor,
        goalPoints,
        secondaryTitle,
        primaryColor = true,
        formatter = formatter
      ).apply {
        H = DashPathEffect(FloatArray(2) { 10.0f }, 0.0f)

        A = false

        setSmoothing(this, smoothing)

        chartSets.add(this)
      }
    }
  }
}
