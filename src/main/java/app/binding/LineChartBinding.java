/*
 * Holds the ten parts of a line chart screen: the coordinator root, a bottom sheet, the LineChart,
 * a legend, a state view, a title and a subtitle, plus nested date-range, banner-ad and toolbar
 * bindings. The constructor stores each argument once into a final public field.
 */
package app.binding;

import android.support.v4.media.DateRangeBinding;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dalrimex.smokinglog.charting.LegendView;
import com.dalrimex.widgets.StateView;
import com.github.mikephil.charting.charts.LineChart;

import app.toolbar.ToolbarBinding;

public final class LineChartBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final LinearLayoutCompat bottomSheet;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final DateRangeBinding chartDateOptions;

  @NonNull
  public final BannerAdBinding contentBinding;

  @NonNull
  public final LegendView legendView;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  public LineChartBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull LinearLayoutCompat tabLayout,
      @NonNull LineChart lineChart, @NonNull DateRangeBinding mediaBinding,
      @NonNull BannerAdBinding contentBinding, @NonNull LegendView legendView,
      @NonNull StateView stateView, @NonNull TextView titleView, @NonNull TextView subtitleView,
      @NonNull ToolbarBinding toolbarBinding) {
    // Field names differ from parameter names: coordinatorLayout becomes root, tabLayout becomes
    // bottomSheet, lineChart becomes chart, mediaBinding becomes chartDateOptions and
    // toolbarBinding becomes toolbarLayout. When reading a view, look up the field name rather
    // than the parameter name.
    this.root = coordinatorLayout;
    this.bottomSheet = tabLayout;
    this.chart = lineChart;
    this.chartDateOptions = mediaBinding;
    this.contentBinding = contentBinding;
    this.legendView = legendView;
    this.stateView = stateView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.toolbarLayout = toolbarBinding;
  }
}
