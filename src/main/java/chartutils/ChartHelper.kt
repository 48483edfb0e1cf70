package chartutils

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import app.resources.LocalizedStrings
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IDataSet
import util.format.FloatFormatter

/**
 * Chart set-up shared by the dashboard and the chart screens.
 */
object ChartHelper {

  /**
   * Settings shared by the charts that fill a screen. The screens show their own legend (LegendView) and their own
   * empty state (StateView), so the chart draws neither.
   */
  @JvmStatic
  fun initializeAppearance(chart: Chart<*>) {
    chart.legend.isEnabled = false
    chart.setNoDataText("")
    chart.setDragDecelerationFrictionCoef(0.9f)
  }

  /**
   * Makes a line data set of the given points, titled by a string resource, drawn in color, with its values written by
   * formatter. primaryColor tells whether the series belongs to the chart's primary (left) values.
   */
  @JvmStatic
  fun createLineDataSet(
    context: Context,
    @ColorInt color: Int,
    entries: List<Entry>,
    @StringRes title: Int,
    primaryColor: Boolean,
    formatter: FloatFormatter
  ): LineDataSet {
    val dataSet = LineDataSet(ArrayList(entries), LocalizedStrings.getString(context, title))
    dataSet.setColor(color)
    dataSet.setAxisDependency(if (primaryColor) YAxis.AxisDependency.LEFT else YAxis.AxisDependency.RIGHT)
    dataSet.setValueFormatter(object : ValueFormatter() {
      override fun getFormattedValue(value: Float): String = formatter.formatValue(value)
    })
    return dataSet
  }

  /** Draws the set's line as a smooth curve through its points when smoothing is on, else as straight segments. */
  @JvmStatic
  fun setSmoothing(dataSet: LineDataSet, smoothing: Boolean) {
    dataSet.setMode(if (smoothing) LineDataSet.Mode.CUBIC_BEZIER else LineDataSet.Mode.LINEAR)
  }

  /** The entry a chart highlights at first: the last entry of its first data set, or null when there is none. */
  @JvmStatic
  fun findHighlightEntry(data: ChartData<*>?): Entry? {
    if (data == null || data.dataSetCount == 0) {
      return null
    }
    val first = data.getDataSetByIndex(0) as IDataSet<*>
    return if (first.entryCount > 0) first.getEntryForIndex(first.entryCount - 1) else null
  }
}
