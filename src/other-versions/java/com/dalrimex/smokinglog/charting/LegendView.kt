package com.dalrimex.SmokingLog.charting

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes

import com.dalrimex.SmokingLog.R

import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

import databinding.LegendViewBinding

import resources.getStringResource

/**
 * `View` that displays the values of a chart's data sets for the value the user is currently
 * highlighting. Meant to provide the same context that a chart legend would without obscuring
 * content.
 *
 * @param context      The `Context`.
 * @param attributeSet The `AttributeSet`.
 */
class LegendView(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet, 0, 0), OnChartValueSelectedListener {

    /**
     * [Chart] whose selected values this [LegendView] displays.
     */
    private var chart: Chart<*>? = null

    /**
     * Rows this [LegendView] displays. Rebuilt in [updateEntries].
     */
    private var entries = mutableListOf<LegendViewEntry>()

    /**
     * View binding of this view's layout.
     */
    private val viewBinding by lazy {
        // The binding is attached to this view when it is created. The first access, in init,
        // inflates the layout.
        LegendViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Whether the chart's data sets alternate between primary and secondary data sets.
     */
    var hasSecondaryData = false

    /**
     * Formats the highlighted x value for the header when [titleText] is null.
     */
    var xAxisValueFormatter: ValueFormatter? = null

    /**
     * Header title text.
     */
    var titleText: CharSequence? = null
        set(value) {
            field = value
            viewBinding.title.text = value
        }

    /**
     * Header title text of the primary values.
     */
    var primaryTitleText: CharSequence?
        get() = viewBinding.primaryTitle.text
        set(value) {
            viewBinding.primaryTitle.text = value
        }

    /**
     * Header title text of the secondary values.
     */
    var secondaryTitleText: CharSequence?
        get() = viewBinding.secondaryTitle.text
        set(value) {
            viewBinding.secondaryTitle.text = value
        }

    /**
     * The highlight this [LegendView] displays information for.
     */
    var highlight: Highlight? = null
        set(value) {
            field = value
            updateValues(value)
        }

    /**
     * Visibility of the header views.
     */
    var headerVisibility = VISIBLE
        set(value) {
            field = value
            viewBinding.title.visibility = value
            viewBinding.primaryHeader.visibility = value.primaryVisibility()
            viewBinding.secondaryHeader.visibility = value.secondaryVisibility()
            viewBinding.primaryTitle.visibility = value.highlightVisibility()
            viewBinding.secondaryTitle.visibility = value.secondaryVisibility()
        }

    /**
     * Returns the receiver if the header is visible and a value is highlighted, otherwise [GONE].
     */
    private fun Int.primaryVisibility() = if (headerVisibility == VISIBLE) highlightVisibility() else GONE

    /**
     * Returns the receiver if a value is highlighted, otherwise [GONE].
     */
    private fun Int.highlightVisibility() = if (highlight != null) this else GONE

    /**
     * Returns the receiver if the header is visible, a value is highlighted and there is secondary
     * data, otherwise [GONE].
     */
    private fun Int.secondaryVisibility() = if (headerVisibility == VISIBLE) secondaryHighlightVisibility() else GONE

    /**
     * Returns the receiver if a value is highlighted and there is secondary data, otherwise [GONE].
     */
    private fun Int.secondaryHighlightVisibility() = if (highlight != null && hasSecondaryData) this else GONE

    /**
     * At this point entries is empty and highlight is null, so all rows and the value headers
     * start hidden.
     */
    init {
        updateVisibility()
    }

    /**
     * Returns the color indicator of row [p] (1 to 4).
     */
    private fun getIndicatorView(p: Int): ImageView {
        return when (p) {
            1 -> viewBinding.indicator1
            2 -> viewBinding.indicator2
            3 -> viewBinding.indicator3
            4 -> viewBinding.indicator4
            else -> throw IllegalArgumentException("Only 4 rows are currently supported")
        }
    }

    /**
     * Returns the [TextView] showing the primary value of row [p] (1 to 4).
     */
    private fun getPrimaryValueView(p: Int): TextView {
        return when (p) {
            1 -> viewBinding.primaryValue1
            2 -> viewBinding.primaryValue2
            3 -> viewBinding.primaryValue3
            4 -> viewBinding.primaryValue4
            else -> throw IllegalArgumentException("Only 4 rows are currently supported")
        }
    }

    /**
     * Returns the [TextView] showing the secondary value of row [p] (1 to 4).
     */
    private fun getSecondaryValueView(p: Int): TextView {
        return when (p) {
            1 -> viewBinding.secondaryValue1
            2 -> viewBinding.secondaryValue2
            3 -> viewBinding.secondaryValue3
            4 -> viewBinding.secondaryValue4
            else -> throw IllegalArgumentException("Only 4 rows are currently supported")
        }
    }

    /**
     * Returns the [TextView] showing the title of row [p] (1 to 4).
     */
    private fun getLabelView(p: Int): TextView {
        return when (p) {
            1 -> viewBinding.label1
            2 -> viewBinding.label2
            3 -> viewBinding.label3
            4 -> viewBinding.label4
            else -> throw IllegalArgumentException("Only 4 rows are currently supported")
        }
    }

    /**
     * Listens for value selections on [chart] instead of the previous chart.
     */
    fun setChartView(chart: Chart<*>) {
        // The previous chart is detached first so that its selections stop updating this view.
        this.chart?.setOnChartValueSelectedListener(null)
        this.chart = chart
        chart.setOnChartValueSelectedListener(this)
    }

    /**
     * Sets [primaryTitleText] to the string at [resId].
     */
    fun setPrimaryTitleText(@StringRes resId: Int) {
        primaryTitleText = getStringResource(context, resId)
    }

    /**
     * Sets [secondaryTitleText] to the string at [resId].
     */
    fun setSecondaryTitleText(@StringRes resId: Int) {
        secondaryTitleText = getStringResource(context, resId)
    }

    /**
     * Sets [titleText] to the string at [resId].
     */
    fun setTitleText(@StringRes resId: Int) {
        titleText = getStringResource(context, resId)
    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {
        highlight = h
        updateValues(h)
    }

    override fun onNothingSelected() {
        highlight = null
        updateValues(null)
    }

    /**
     * Rebuilds [entries] and sets up all the [LegendView] rows for each of them. [entries] should
     * be updated every time the [chart]'s data changes.
     */
    fun updateEntries() {
        entries = mutableListOf()
        var primaryDataSet: IDataSet<out Entry>? = null
        // There are three cases. A pie data set adds one row per slice. With secondary data, each
        // odd-index set pairs with the even-index set before it. Otherwise each set gets its own
        // row. For example, four sets with secondary data give two rows: 0 with 1, and 2 with 3. A
        // trailing even-index set without a partner gets no row.
        chart?.data?.dataSets?.forEachIndexed { index, dataSet ->
            if (dataSet is PieDataSet) {
                for (i in 0 until dataSet.entryCount) {
                    entries.add(LegendViewEntry(dataSet, i))
                }
            } else if (hasSecondaryData) {
                if (index % 2 == 0) {
                    primaryDataSet = dataSet
                } else {
                    entries.add(LegendViewEntry(primaryDataSet!!, dataSet))
                }
            } else {
                entries.add(LegendViewEntry(dataSet, null))
            }
        }
        // Show each entry's color and title in its row
        entries.forEachIndexed { index, entry ->
            val p = index + 1
            getIndicatorView(p).imageTintList = ColorStateList.valueOf(entry.color)
            getLabelView(p).text = entry.title
        }
        // Row visibility follows entries.size, so it has to be refreshed after the rebuild.
        updateVisibility()
    }

    /**
     * Updates [LegendView] to show [titleText] (or, if that is null, the formatted x value of [h])
     * and the values of each row at [h], or dashes if [h] is null.
     */
    private fun updateValues(h: Highlight?) {
        // Without a highlight, the title falls back to titleText even when that is null. The
        // formatted x value is used only while a value is highlighted.
        viewBinding.title.text = if (h == null) {
            titleText
        } else {
            titleText ?: xAxisValueFormatter?.getFormattedValue(h.x)
        }
        for (p in 1..4) {
            val i = p - 1
            // Rows without an entry, or shown when nothing is highlighted, display a dash.
            // Otherwise the value comes from the data set's entry at the highlighted x.
            getPrimaryValueView(p).text = if (h != null && entries.size > i) {
                val d = entries[i].primaryDataSet
                d.valueFormatter.getFormattedValue(d.getEntryForXValue(h.x, h.y).y)
            } else {
                getStringResource(context, R.string.dash)
            }
            getSecondaryValueView(p).text = if (h != null && entries.size > i) {
                val d = entries[i].secondaryDataSet
                // A row without a secondary data set gets no text. Its view is hidden anyway when
                // hasSecondaryData is false.
                if (d == null) null else d.valueFormatter.getFormattedValue(d.getEntryForXValue(h.x, h.y).y)
            } else {
                getStringResource(context, R.string.dash)
            }
        }
        updateVisibility()
    }

    /**
     * Updates the visibility of the header and row views. Should be called every time that
     * [highlight] or [entries] is modified.
     */
    private fun updateVisibility() {
        viewBinding.apply {
            primaryHeader.visibility = headerVisibility.primaryVisibility()
            secondaryHeader.visibility = headerVisibility.secondaryVisibility()
            // The title follows headerVisibility alone, so it stays visible when nothing is
            // highlighted. The value headers do not.
            title.visibility = headerVisibility
            primaryTitle.visibility = headerVisibility.highlightVisibility()
            secondaryTitle.visibility = headerVisibility.secondaryVisibility()
            for (p in 1..4) {
                // Row p is shown only if at least p entries exist. For example, 2 entries show
                // rows 1 and 2 and hide rows 3 and 4.
                val visibility = if (entries.size >= p) VISIBLE else GONE
                when (p) {
                    1 -> row1
                    2 -> row2
                    3 -> row3
                    4 -> row4
                    else -> throw IllegalArgumentException("Only 4 rows are currently supported")
                }.visibility = visibility
                getIndicatorView(p).visibility = visibility
                // Value views are also hidden while nothing is highlighted. Secondary values
                // additionally require hasSecondaryData.
                getPrimaryValueView(p).visibility = visibility.highlightVisibility()
                when (p) {
                    1 -> divider1
                    2 -> divider2
                    3 -> divider3
                    4 -> divider4
                    else -> throw IllegalArgumentException("Only 4 rows are currently supported")
                }.visibility = visibility
                getSecondaryValueView(p).visibility = visibility.secondaryHighlightVisibility()
                getLabelView(p).visibility = visibility
            }
        }
    }

    /**
     * A row of the [LegendView]: its title and color together with the data sets whose values
     * it shows.
     */
    class LegendViewEntry(
        val title: String,
        val color: Int,
        val primaryDataSet: IDataSet<out Entry>,
        val secondaryDataSet: IDataSet<out Entry>?
    ) {

        /**
         * Each slice gets its own row, titled by its label and colored by dataSet.colors[index].
         * The colors list must therefore hold an entry for every slice index.
         */
        constructor(dataSet: PieDataSet, index: Int) : this(
            dataSet.getEntryForIndex(index).label, dataSet.colors[index], dataSet, null
        )

        /**
         * The title and color come from the primary set. The secondary set only supplies values.
         */
        constructor(primaryDataSet: IDataSet<out Entry>, secondaryDataSet: IDataSet<out Entry>?) : this(
            primaryDataSet.label,
            primaryDataSet.color,
            primaryDataSet,
            secondaryDataSet
        )

        /**
         * Two entries are equal only when all four fields match. hashCode uses the same fields, so
         * the two stay consistent.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LegendViewEntry) return false

            if (title != other.title) return false
            if (color != other.color) return false
            if (primaryDataSet != other.primaryDataSet) return false
            if (secondaryDataSet != other.secondaryDataSet) return false

            return true
        }

        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + color
            result = 31 * result + primaryDataSet.hashCode()
            result = 31 * result + (secondaryDataSet?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "LegendViewEntry(title=" + title + ", color=" + color + ", primaryDataSet=" + primaryDataSet +
                ", secondaryDataSet=" + secondaryDataSet + ")"
        }
    }
}
