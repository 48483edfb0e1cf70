package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.charting.LegendView;
import com.dalrimex.widgets.StateView;
import com.github.mikephil.charting.charts.BarChart;

import helpers.AndroidHelpers;

/**
 * Binds fragment_time_chart: the bar chart of smokes per hour, its legend, the options bottom sheet
 * with the date range choices, and the toolbar with its loading bar.
 */
public final class TimeChartBinding {
    @NonNull public final CoordinatorLayout coordinatorLayout;
    @NonNull public final View bottomSheet;
    @NonNull public final BarChart barChart;
    @NonNull public final DateOptions mediaBinding;
    /** The header of the options sheet; a click toggles the sheet. */
    @NonNull public final TextView optionsHeader;
    @NonNull public final LegendView legendView;
    @NonNull public final StateView stateView;
    /** Shows the top value of the chart's y axis. */
    @NonNull public final TextView titleView;
    @NonNull public final ToolbarProgressBinding toolbarBinding;

    /**
     * The date options in the sheet: the range row (store: its label), the custom dates row
     * (executor, shown only for a custom range), the start date row (task: its text) and the end
     * date row (future: its text).
     */
    public static final class DateOptions {
        @NonNull public final View rangeLayout;
        @NonNull public final TextView store;
        @NonNull public final View executor;
        @NonNull public final View startLayout;
        @NonNull public final TextView task;
        @NonNull public final View endLayout;
        @NonNull public final TextView future;

        DateOptions(View root) {
            rangeLayout = find(root, R.id.layout_date_range);
            store = find(root, R.id.text_view_date_range);
            executor = find(root, R.id.layout_custom_dates);
            startLayout = find(root, R.id.layout_start_date);
            task = find(root, R.id.text_view_start_date);
            endLayout = find(root, R.id.layout_end_date);
            future = find(root, R.id.text_view_end_date);
        }
    }

    private TimeChartBinding(View root) {
        coordinatorLayout = (CoordinatorLayout) root;
        bottomSheet = find(root, R.id.bottom_sheet);
        barChart = find(root, R.id.chart);
        mediaBinding = new DateOptions(find(root, R.id.chart_date_options));
        optionsHeader = find(root, R.id.chart_options_header);
        legendView = find(root, R.id.legend_view);
        stateView = find(root, R.id.state_view);
        titleView = find(root, R.id.text_view_upper_left);
        toolbarBinding = ToolbarProgressBinding.bind(find(root, R.id.toolbar_layout));
    }

    /** Inflates fragment_time_chart without a parent. A missing view throws NullPointerException naming its ID. */
    @NonNull
    public static TimeChartBinding inflate(@NonNull LayoutInflater inflater) {
        return new TimeChartBinding(inflater.inflate(R.layout.fragment_time_chart, null, false));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = AndroidHelpers.findViewByIdInChildren(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) view;
    }
}
