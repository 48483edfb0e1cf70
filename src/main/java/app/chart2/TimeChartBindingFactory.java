/*
 * Builds the views a TimeChartFragment needs, chosen by the index given at construction. Index 0
 * returns the BottomSheetBehavior attached to the bottom sheet in the fragment's current binding.
 * Every other index inflates the time-chart layout and wraps its views in a new BarChartBinding.
 * As a Kotlin Function0 lambda it does nothing until invoke is called, so a caller can hold it as
 * a lazy factory. Besides index, the fragment is the only state it reads.
 */
package app.chart2;

import app.binding.BannerAdBinding;
import app.binding.BarChartBinding;
import android.support.v4.media.DateRangeBinding;
import app.toolbar.ToolbarBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import helpers.AndroidHelpers;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.charting.LegendView;
import com.dalrimex.smokinglog.ui.charts.time.TimeChartFragment;
import com.dalrimex.widgets.StateView;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class TimeChartBindingFactory extends Lambda implements Function0 {
    /**
     * Selects the branch in invoke: 0 picks the bottom-sheet behaviour, and any other value picks
     * layout inflation.
     */
    public final int index;
    public final TimeChartFragment fragment;

    public TimeChartBindingFactory(TimeChartFragment timeChartFragment, int index) {
        super(0);
        this.index = index;
        this.fragment = timeChartFragment;
    }

    /**
     * Index 0 needs the fragment's binding to exist already, since it reads bottomSheet from it.
     * Other indexes need only the fragment's LayoutInflater and build a fresh view tree on each
     * call.
     */
    @Override
    public final Object invoke() {
        int index = this.index;
        TimeChartFragment fragment = this.fragment;

        switch (index) {
            case 0: {
                int fragmentId = TimeChartFragment.ID;
                return BottomSheetBehavior.from(fragment.getBinding().bottomSheet);
            }

            default: {
                LayoutInflater fragmentInflater = fragment.getLayoutInflater();
                // Inflated with no parent and attachToRoot false, so the root comes back detached.
                // The cast in the BarChartBinding constructor call below requires this root to be
                // a CoordinatorLayout.
                View root = fragmentInflater.inflate(R.layout.fragment_time_chart, null, false);
                // id is reassigned before each lookup. When a lookup returns null, id still holds
                // the ID of the view that was missing, and the exception below can name it.
                int id = R.id.bottom_sheet;

                LinearLayoutCompat bottomSheet = (LinearLayoutCompat) AndroidHelpers.findViewByIdInChildren(root, id);
                if (bottomSheet != null) {
                    id = R.id.chart;

                    BarChart chart = (BarChart) AndroidHelpers.findViewByIdInChildren(root, id);
                    if (chart != null) {
                        id = R.id.chart_date_options;
                        View dateRangeView = AndroidHelpers.findViewByIdInChildren(root, id);
                        if (dateRangeView != null) {
                            // Included sub-layouts are wrapped by their own binding classes, and
                            // each is reached only once its view has been found non-null.
                            DateRangeBinding dateRangeBinding = DateRangeBinding.bindDateRange(dateRangeView);
                            id = R.id.chart_options_header;

                            View innerRoot = AndroidHelpers.findViewByIdInChildren(root, id);
                            if (innerRoot != null) {
                                BannerAdBinding headerBinding = BannerAdBinding.bind(innerRoot);
                                id = R.id.legend_view;

                                LegendView legendView = (LegendView) AndroidHelpers.findViewByIdInChildren(root, id);
                                if (legendView != null) {
                                    id = R.id.peek_spacer;
                                    Space peekSpacer = (Space) AndroidHelpers.findViewByIdInChildren(root, id);
                                    if (peekSpacer != null) {
                                        id = R.id.state_view;

                                        StateView stateView = (StateView) AndroidHelpers.findViewByIdInChildren(root, id);
                                        if (stateView != null) {
                                            id = R.id.text_view_upper_left;

                                            TextView textUpperLeft = (TextView) AndroidHelpers.findViewByIdInChildren(root, id);
                                            if (textUpperLeft != null) {
                                                id = R.id.toolbar_layout;

                                                View toolbarLayout = AndroidHelpers.findViewByIdInChildren(root, id);
                                                if (toolbarLayout != null) {
                                                    ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarLayout);

                                                    // Reached only when all eight lookups succeeded;
                                                    // every argument here is non-null.
                                                    return new BarChartBinding(
                                                            (CoordinatorLayout) root,
                                                            bottomSheet,
                                                            chart,
                                                            dateRangeBinding,
                                                            headerBinding,
                                                            legendView,
                                                            stateView,
                                                            textUpperLeft,
                                                            toolbarBinding
                                                    );
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup returned null. For example, if legend_view is
                // absent, id holds R.id.legend_view and the message carries that view's resource
                // name.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
            }
        }
    }
}
