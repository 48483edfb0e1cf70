/*
 * Builds, on demand, either the history chart's view binding or the bottom-sheet behavior that
 * wraps the binding's sheet, for use as the function behind a lazy value. The constructor's kind
 * picks one of the two results. To build the binding, the code inflates the chart layout and looks
 * up each required child in a fixed order. It returns a LineChartBinding only when every lookup
 * succeeds. Otherwise it throws and names the first ID it could not find.
 */
package app.chart.history;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.binding.BannerAdBinding;
import app.binding.LineChartBinding;

import app.toolbar.ToolbarBinding;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.charting.LegendView;
import com.dalrimex.smokinglog.ui.charts.history.HistoryChartFragment;
import com.dalrimex.widgets.StateView;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import helpers.AndroidHelpers;

/**
 * A {@link BaseLambda} that lazily creates the bottom sheet behavior or the view binding
 * of a {@link HistoryChartFragment}.
 *
 */
public final class HistoryChartBindingLazy extends Lambda
        implements Function0 {
    /**
     * Selects the result of invoke: 0 returns the bottom-sheet behavior, and any other value
     * inflates the layout and returns a new LineChartBinding.
     */
    public final int kind;
    public final HistoryChartFragment fragment;

    /**
     * Initializes a new instance of the {@link HistoryChartBindingLazy} class.
     *
     * @param fragment   the {@link HistoryChartFragment}.
     * @param kind       the kind of subclass.
     */
    public HistoryChartBindingLazy(HistoryChartFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                int LOG_ID = HistoryChartFragment.LOG_ID;
                // Reads the sheet through fragment.getViewBinding(), so the binding must be
                // available when this runs. BottomSheetBehavior.from throws
                // IllegalArgumentException when the view's layout params carry no
                // BottomSheetBehavior.
                return BottomSheetBehavior.from(fragment.getViewBinding().bottomSheet);

            default:
                // Inflates with a null parent and attachToRoot false, so the returned root stays
                // detached and whoever uses the binding decides where it goes.
                View view = fragment.getLayoutInflater()
                        .inflate(R.layout.fragment_history_chart, null, false);
                // Tracks the id of the view being looked up, for the error message.
                int i = R.id.bottom_sheet;
                // Each lookup runs only when the one before it found its view, and i is set to the
                // next ID before each lookup. The throw at the end therefore reports the first
                // missing view. For example, if the chart and date options exist but legend_view
                // does not, i holds R.id.legend_view when control falls out of the nesting.
                LinearLayoutCompat bottomSheet = (LinearLayoutCompat) AndroidHelpers.findViewByIdInChildren(view, R.id.bottom_sheet);
                if(bottomSheet != null) {
                    i = R.id.chart;
                    LineChart chart2 = (LineChart) AndroidHelpers.findViewByIdInChildren(view, R.id.chart);
                    if(chart2 != null) {
                        i = R.id.chart_date_options;
                        View view2 = AndroidHelpers.findViewByIdInChildren(view, R.id.chart_date_options);
                        if (view2 != null) {
                            android.support.v4.media.DateRangeBinding chartDateOptions = android.support.v4.media.DateRangeBinding.bindDateRange(view2);
                            i = R.id.chart_options_header;
                            View view3 = AndroidHelpers.findViewByIdInChildren(view, R.id.chart_options_header);
                            if(view3 != null) {
                                BannerAdBinding chartOptionsHeader = BannerAdBinding.bind(view3);
                                i = R.id.legend_view;
                                LegendView legendView = (LegendView) AndroidHelpers.findViewByIdInChildren(view, R.id.legend_view);
                                if(legendView != null) {
                                    i = R.id.peek_spacer;
                                    // The peek spacer must exist for the binding to be built, but
                                    // it is not passed to LineChartBinding.
                                    Space space = (Space) AndroidHelpers.findViewByIdInChildren(view, R.id.peek_spacer);
                                    if(space != null) {
                                        i = R.id.state_view;
                                        StateView stateView = (StateView) AndroidHelpers.findViewByIdInChildren(view, R.id.state_view);
                                        if(stateView != null) {
                                            i = R.id.text_view_upper_left;
                                            TextView textView = (TextView) AndroidHelpers.findViewByIdInChildren(view, R.id.text_view_upper_left);
                                            if (textView != null) {
                                                i = R.id.text_view_upper_right;
                                                TextView textView2 = (TextView) AndroidHelpers.findViewByIdInChildren(view, R.id.text_view_upper_right);
                                                if (textView2 != null) {
                                                    i = R.id.toolbar_layout;
                                                    view2 = AndroidHelpers.findViewByIdInChildren(view, R.id.toolbar_layout);
                                                    if(view2 != null) {
                                                        ToolbarBinding toolbarLayout = ToolbarBinding.bind(view2);
                                                        // The inflated root is cast to CoordinatorLayout, so
                                                        // a layout with a different root type fails here
                                                        // with ClassCastException instead of the
                                                        // missing-view error.
                                                        return new LineChartBinding((CoordinatorLayout) view,
                                                                bottomSheet,
                                                                chart2,
                                                                chartDateOptions,
                                                                chartOptionsHeader,
                                                                legendView,
                                                                stateView,
                                                                textView,
                                                                textView2,
                                                                toolbarLayout);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }
                }

                // Reached only when some lookup returned null. getResourceName turns the tracked
                // numeric ID into its package:type/name form for the message.
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(i)));
        }
    }
}
