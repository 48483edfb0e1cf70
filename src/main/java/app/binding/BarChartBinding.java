/*
 * Holds the views of a bar chart screen in final public fields so callers reach them without
 * repeated lookups: the coordinator root, a bottom sheet, the bar chart, a legend, a state view, a
 * title, and nested bindings for a date-range control, a banner-ad area and the toolbar. The
 * constructor only stores its arguments and neither inflates nor finds views, so the caller
 * decides which views it holds.
 */
package app.binding;

import android.support.v4.media.DateRangeBinding;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dalrimex.smokinglog.charting.LegendView;
import com.dalrimex.widgets.StateView;
import com.github.mikephil.charting.charts.BarChart;

import app.toolbar.ToolbarBinding;

public final class BarChartBinding {
    @NonNull public final CoordinatorLayout coordinatorLayout;
    @NonNull public final LinearLayoutCompat bottomSheet;
    @NonNull public final BarChart barChart;
    @NonNull public final DateRangeBinding mediaBinding;
    @NonNull public final BannerAdBinding contentBinding;
    @NonNull public final LegendView legendView;
    @NonNull public final StateView stateView;
    @NonNull public final TextView titleView;
    @NonNull public final ToolbarBinding toolbarBinding;

    public BarChartBinding(@NonNull CoordinatorLayout coordinatorLayout,
                           @NonNull LinearLayoutCompat tabLayout, @NonNull BarChart barChart,
                           @NonNull DateRangeBinding mediaBinding, @NonNull BannerAdBinding contentBinding,
                           @NonNull LegendView legendView, @NonNull StateView stateView,
                           @NonNull TextView titleView, @NonNull ToolbarBinding toolbarBinding) {
        this.coordinatorLayout = coordinatorLayout;
        // The LinearLayoutCompat passed as tabLayout is the one exposed as bottomSheet.
        this.bottomSheet = tabLayout;
        this.barChart = barChart;
        this.mediaBinding = mediaBinding;
        this.contentBinding = contentBinding;
        this.legendView = legendView;
        this.stateView = stateView;
        this.titleView = titleView;
        this.toolbarBinding = toolbarBinding;
    }
}
