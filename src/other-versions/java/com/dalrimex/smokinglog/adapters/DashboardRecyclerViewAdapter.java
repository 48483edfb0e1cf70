/*
 * Shows DataPoint items in a RecyclerView in one of three layouts, chosen by the list density
 * setting. The density is read once in the constructor and reported as the view type for every
 * position, so all rows share one layout. onCreateViewHolder maps that id back to a ListDensity
 * and picks the holder. CompactViewHolder fills the title, the current and previous values and a
 * signed percentage change, and ComfortableViewHolder adds nothing to it. DefaultViewHolder
 * repeats that text binding and also draws the current and previous series as two smoothed lines
 * on a chart that does not respond to touch.
 */
package com.dalrimex.SmokingLog.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrimex.SmokingLog.Application;
import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.models.ListDensity;
import com.dalrimex.SmokingLog.viewmodels.DashboardViewModel;
import com.dalrimex.SmokingLog.viewmodels.DashboardViewModel.DataPoint;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import shared.smoking.core.adapters.BaseRecyclerAdapter;
import shared.smoking.core.utils.ChartUtils;
import shared.smoking.core.utils.LocaleUtils;
import shared.view.layout.inflation.ViewInflater;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for showing dashboard statistics
 */
public final class DashboardRecyclerViewAdapter extends BaseRecyclerAdapter<DataPoint>
{
    /**
     * Read from the settings at construction; getItemViewType returns its id for every row.
     */
    public ListDensity density;

    /**
     * Constructor
     */
    public DashboardRecyclerViewAdapter()
    {
        this.density = Application.settings.getListDensity();
        // Every item reports the same id, -1, which only works because stable ids are turned off
        // here.
        this.setHasStableIds(false);
    }

    @Override
    public long getItemId(DataPoint item)
    {
        return -1L;
    }

    @Override
    public int getItemViewType(int position)
    {
        // The position is ignored: the whole list has one view type, taken from density.
        return this.density.getId();
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder<DataPoint> onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // A view type that matches no ListDensity falls back to
        // DashboardViewModel.DEFAULT_LIST_DENSITY.
        ListDensity density = ListDensity.getValue(viewType, DashboardViewModel.DEFAULT_LIST_DENSITY);
        // Switching on the ordinal ties this to the enum's declaration order: 0 gets the
        // comfortable layout, 1 the compact one, and any other value the default layout with the
        // chart.
        switch (density.ordinal())
        {
            case 0:
                return new ComfortableViewHolder(this, ViewInflater.inflate(parent, R.layout.dashboard_item_comfortable, parent, false));
            case 1:
                return new CompactViewHolder(this, ViewInflater.inflate(parent, R.layout.dashboard_item_compact, parent, false));
            default:
                return new DefaultViewHolder(this, ViewInflater.inflate(parent, R.layout.dashboard_item_default, parent, false));
        }
    }

    /**
     * ViewHolder containing comfortable item views
     */
    static class ComfortableViewHolder extends CompactViewHolder
    {

        /**
         * Constructor
         *
         * @param adapter  - The BaseRecyclerAdapter this ViewHolder belongs to
         * @param itemView - The itemView hierarchy where the views live
         */
        public ComfortableViewHolder(BaseRecyclerAdapter adapter, View itemView)
        {
            super(adapter, itemView);
        }
    }

    /**
     * ViewHolder containing default item views
     */
    static class DefaultViewHolder extends ComfortableViewHolder
    {
        /**
         * Chart set up once in the constructor and given new data on every bind.
         */
        public LineChart _chart;

        /**
         * Constructor
         *
         * @param adapter  - The BaseRecyclerAdapter this ViewHolder belongs to
         * @param itemView - The itemView hierarchy where the views live
         */
        public DefaultViewHolder(BaseRecyclerAdapter adapter, View itemView)
        {
            super(adapter, itemView);
            // After the shared setup, the chart is reduced to bare lines: no borders, grid
            // background, description, value labels, axes or legend, zero offsets, and every touch
            // gesture off.
            ChartUtils.setupChart(_chart);
            _chart.setDrawBorders(false);
            _chart.setDrawGridBackground(false);
            _chart.setDescription(null);
            _chart.setMaxVisibleValueCount(0);
            _chart.setMinOffset(0f);
            _chart.setNoDataText(null);
            _chart.setViewPortOffsets(0, 0, 0, 0);
            _chart.setDoubleTapToZoomEnabled(false);
            _chart.setDragEnabled(false);
            _chart.setHighlightPerDragEnabled(false);
            _chart.setHighlightPerTapEnabled(false);
            _chart.setPinchZoom(false);
            _chart.setScaleXEnabled(false);
            _chart.setTouchEnabled(false);
            XAxis xAxis = _chart.getXAxis();
            xAxis.setEnabled(false);
            YAxis leftAxis = _chart.getAxisLeft();
            // Both y axes start at 0 even though they are hidden, so the lines sit on a zero
            // baseline rather than on the data minimum.
            leftAxis.setAxisMinimum(0f);
            leftAxis.setEnabled(false);
            YAxis rightAxis = _chart.getAxisRight();
            rightAxis.setAxisMinimum(0f);
            rightAxis.setEnabled(false);
            Legend legend = _chart.getLegend();
            legend.setEnabled(false);
        }

        @Override
        public void bind(DataPoint item, int position)
        {
            // The fractional delta becomes whole percent by truncating toward zero: 0.256 gives 25
            // and -0.009 gives 0.
            long roundedDelta = (int)(item.delta() * 100);
            if (roundedDelta != 0)
            {
                // A nonzero change gets an explicit sign and locale grouping, for example +1,234%
                // for 12.34 in an English locale; a rise is colored red and a fall green.
                _deltaTextView.setText(String.format(LocaleUtils.getLocale(getContext()), "%+,d%%", roundedDelta));
                _deltaTextView.setTextColor(b.i.b.a_2.a(Application.context, item.delta() >= 0f
                    ? R.color.text_red : R.color.text_green));
            }
            else
            {
                // Zero shows as 0% without a sign, and the text color is left as it was.
                _deltaTextView.setText(String.format(LocaleUtils.getLocale(getContext()), "%d%%", roundedDelta));
            }
            _currentTextView.setText(item.currentValueFormatted());
            _previousTextView.setText(item.previousValueFormatted());
            _titleTextView.setText(item.title());
            List<ILineDataSet> dataSets = new ArrayList<>();
            List<Entry> currentEntries = new ArrayList<>();
            // Each value's list index becomes its x position, so the current and previous series
            // line up point by point from 0.
            for (int i = 0; i < item.currentValues().size(); i++)
            {
                currentEntries.add(new Entry(i, item.currentValues().get(i)));
            }
            LineDataSet currentDataSet = ChartUtils.createDataSet(currentEntries, "Current", ChartUtils.CHART_COLORS[0], null,
                false, true);
            currentDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            List<Entry> previousEntries = new ArrayList<>();
            for (int i = 0; i < item.previousValues().size(); i++)
            {
                previousEntries.add(new Entry(i, item.previousValues().get(i)));
            }
            // The previous series uses the second chart color and the same smoothed drawing mode
            // as the current one.
            LineDataSet previousDataSet = ChartUtils.createDataSet(previousEntries, "Previous", ChartUtils.CHART_COLORS[1], null,
                false, true);
            previousDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            dataSets.add(currentDataSet);
            dataSets.add(previousDataSet);
            LineData lineData = new LineData(dataSets);
            // Highlights are cleared and the viewport reset around the new data, so a recycled
            // holder keeps none of the earlier row's chart state; the y animation replays on every
            // bind.
            _chart.highlightValues(null);
            _chart.setData(lineData);
            _chart.fitScreen();
            _chart.animateY(1000, Easing.EasingOption.EaseInOutQuart);
        }

        @Override
        public void clearViews()
        {
            _currentTextView.setText(null);
            _deltaTextView.setText(null);
            _deltaTextView.setTextColor(b.i.b.a_2.a(getContext(), R.color.secondary_text_color));
            _previousTextView.setText(null);
            _titleTextView.setText(null);
            // Also drops the chart data, which the compact version has no chart for.
            _chart.clear();
        }
    }

    /**
     * ViewHolder containing compact item views
     */
    static class CompactViewHolder extends BaseRecyclerAdapter.BaseViewHolder<DataPoint>
    {
        /**
         * Text views that every holder fills in bind and resets in clearViews, along with the
         * delta color.
         */
        public TextView _currentTextView;

        public TextView _deltaTextView;

        public TextView _previousTextView;

        public TextView _titleTextView;

        /**
         * Constructor
         *
         * @param adapter  - The BaseRecyclerAdapter this ViewHolder belongs to
         * @param itemView - The itemView hierarchy where the views live
         */
        public CompactViewHolder(BaseRecyclerAdapter adapter, View itemView)
        {
            super(adapter, itemView);
        }

        @Override
        public void clearViews()
        {
            _currentTextView.setText(null);
            _deltaTextView.setText(null);
            _deltaTextView.setTextColor(b.i.b.a_2.a(getContext(), R.color.secondary_text_color));
            _previousTextView.setText(null);
            _titleTextView.setText(null);
        }

        @Override
        public void bind(DataPoint item, int position)
        {
            // Same truncating percent conversion, sign formatting and coloring as
            // DefaultViewHolder.bind; the two must be kept in step when either changes.
            long roundedDelta = (int)(item.delta() * 100);
            if (roundedDelta != 0)
            {
                _deltaTextView.setText(String.format(LocaleUtils.getLocale(getContext()), "%+,d%%", roundedDelta));
                _deltaTextView.setTextColor(b.i.b.a_2.a(Application.context, item.delta() >= 0f
                    ? R.color.text_red : R.color.text_green));
            }
            else
            {
                _deltaTextView.setText(String.format(LocaleUtils.getLocale(getContext()), "%d%%", roundedDelta));
            }
            _currentTextView.setText(item.currentValueFormatted());
            _previousTextView.setText(item.previousValueFormatted());
            _titleTextView.setText(item.title());
        }
    }
}
