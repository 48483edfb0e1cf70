package app.chart.dataset

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import app.resources.LocalizedStrings
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import util.format.FloatFormatter

/**
 * Makes a line data set of the given points, titled by a string resource, drawn in color, with its values written by
 * formatter. primaryColor tells whether the series belongs to the chart's primary (left) values.
 */
fun createDataSet(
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
fun setSmoothing(dataSet: LineDataSet, smoothing: Boolean) {
  dataSet.setMode(if (smoothing) LineDataSet.Mode.CUBIC_BEZIER else LineDataSet.Mode.LINEAR)
}
