/*
 * Builds one of two things a goals chart fragment needs, chosen by the variant given at
 * construction. Variant 0 returns the BottomSheetBehavior of the fragment's current binding. Every
 * other variant inflates R.layout.fragment_goals_chart and assembles a ChartHeaderBinding from it.
 * Assembly looks up each required view in a fixed order, wraps nested sub-layouts in their own
 * binding objects, and throws a NullPointerException naming the first id it cannot find. The
 * factory keeps nothing but the fragment and the variant, so each inflating call builds a fresh
 * view tree.
 */
package chart;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.binding.BannerAdBinding;
import app.binding.ChartHeaderBinding;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.charting.LegendView;
import com.dalrimex.smokinglog.ui.charts.goals.GoalsChartFragment;
import com.dalrimex.widgets.StateView;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.card.MaterialCardView;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import layouts.ToolbarBinding;
import helpers.AndroidHelpers;

public final class GoalsChartBindingFactory extends Lambda implements Function0 {

    /**
     * Its inflater builds the view tree, and its current binding supplies the bottom sheet view
     * for variant 0.
     */
    public final GoalsChartFragment fragment;
    /**
     * Picks the branch in invoke: 0 for the bottom sheet behavior, any other value for inflation.
     */
    public final int variant;

    public GoalsChartBindingFactory(GoalsChartFragment fragment, int variant) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.variant = variant;
        this.fragment = fragment;
    }

    // Variant 0 yields the bottom sheet behavior, any other variant inflates the goals chart binding.
    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                // BottomSheetBehavior.from throws unless the bottom sheet view's layout params carry
                // a BottomSheetBehavior, which requires a CoordinatorLayout parent.
                return BottomSheetBehavior.from(fragment.getBinding().tabLayout);
            // Variant 1 and every unlisted variant share the inflation path.
            case 1:
            default:
                GoalsChartFragment fragment = this.fragment;
                // The tree is inflated with no parent and attachToRoot false, so it comes back
                // detached. Its root must be a CoordinatorLayout, or the cast at the return
                // throws.
                View viewInflate = fragment.getLayoutInflater().inflate(R.layout.fragment_goals_chart, null, false);
                // id is reassigned before each root-level lookup, so it always holds the id being
                // tried and the final throw can name whichever view was missing.
                int id = R.id.bottom_sheet;
                LinearLayoutCompat linearLayout = (LinearLayoutCompat) AndroidHelpers.findViewByIdInChildren(viewInflate, R.id.bottom_sheet);
                if (linearLayout != null) {
                    id = R.id.chart_date_options;
                    View chart_date_options = AndroidHelpers.findViewByIdInChildren(viewInflate, R.id.chart_date_options);
                    if (chart_date_options != null) {
                        // The date options view is a nested layout, so it gets its own binding
                        // instead of staying a plain View; the header view just below is handled
                        // the same way.
                        android.support.v4.media.DateRangeBinding dateRangeBindingBind = android.support.v4.media.DateRangeBinding.bindDateRange(chart_date_options);
                        id = R.id.chart_options_header;
                        View chart_options_header = AndroidHelpers.findViewByIdInChildren(viewInflate, R.id.chart_options_header);
                        if (chart_options_header != null) {
                            BannerAdBinding bannerAdBindingBind = BannerAdBinding.bind(chart_options_header);
                            id = R.id.layout_chart;
                            View layout_chart = AndroidHelpers.findViewByIdInChildren(viewInflate, R.id.layout_chart);
                            if (layout_chart != null) {
                                // chartId plays the role of id for the three lookups inside
                                // layout_chart, which search that subtree rather than the whole
                                // tree. Example: if the pie chart and legend card are found but
                                // legend_view is not, chartId ends as R.id.legend_view and the
                                // throw after this block names it.
                                int chartId = R.id.chart;
                                PieChart pieChart = (PieChart) AndroidHelpers.findViewByIdInChildren(layout_chart, R.id.chart);
                                if (pieChart != null) {
                                    chartId = R.id.legend_card;
                                    MaterialCardView materialCardView = (MaterialCardView) AndroidHelpers.findViewByIdInChildren(layout_chart, R.id.legend_card);
                                    if (materialCardView != null) {
                                        chartId = R.id.legend_view;
                                        LegendView legendView = (LegendView) AndroidHelpers.findViewByIdInChildren(layout_chart, R.id.legend_view);
                                        if (legendView != null) {
                                            // The chart area's own binding. layout_chart must be a
                                            // ConstraintLayout, or this cast throws
                                            // ClassCastException instead of the missing-view
                                            // exception.
                                            ToolbarBinding toolbarBinding = new ToolbarBinding((ConstraintLayout) layout_chart, pieChart, materialCardView, legendView, 13);
                                            id = R.id.layout_goal_type;
                                            LinearLayout linearLayout2 = (LinearLayout) AndroidHelpers.findViewByIdInChildren(viewInflate, R.id.layout_goal_type);
                                            if (linearLayout2 != null) {
                                                id = R.id.peek_spacer;
                                                Space space = (Space) AndroidHelpers.findViewByIdInChildren(viewInflate, R.id.peek_spacer);
                                                if (space != null) {
                                                    id = R.id.state_view;
                                                    StateView stateView = (StateView) AndroidHelpers.findViewByIdInChildren(viewInflate, R.id.state_view);
                                                    if (stateView != null) {
                                                        id = R.id.text_view_goal_type;
                                                        TextView textView = (TextView) AndroidHelpers.findViewByIdInChildren(viewInflate, R.id.text_view_goal_type);
                                                        if (textView != null) {
                                                            id = R.id.toolbar_layout;
                                                            View toolbar_layout = AndroidHelpers.findViewByIdInChildren(viewInflate, R.id.toolbar_layout);
                                                            if (toolbar_layout != null) {
                                                                app.toolbar.ToolbarBinding toolbarBindingBind = app.toolbar.ToolbarBinding.bind(toolbar_layout);
                                                                // Reached only when every lookup above succeeded, so
                                                                // callers reach each view through the binding
                                                                // without searching again.
                                                                return new ChartHeaderBinding(
                                                                        (CoordinatorLayout) viewInflate,
                                                                        linearLayout, dateRangeBindingBind, bannerAdBindingBind, toolbarBinding, linearLayout2, stateView, textView, toolbarBindingBind
                                                                );
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // A missing view of the root layout is reported against the root.
                                            throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(id)));
                                        }
                                    }
                                }
                                // getResourceName returns the package:type/entry form, so the
                                // message reads like "Missing required view with ID:
                                // <package>:id/legend_view".
                                throw new NullPointerException("Missing required view with ID: ".concat(layout_chart.getResources().getResourceName(chartId)));
                            }
                        }
                    }
                }
                // Reached when one of the first four root lookups fails; id still holds that view's
                // id.
                throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(id)));
        }
    }
}
