/*
 * Renders goals chart view model output into the fragment's views, with one branch per variant.
 * Variant 0 takes ChartData for the pie chart and legend, 1 a DateRange for the date options and
 * toolbar subtitle, and 2 a GoalType for the legend and title. Variant 3 takes a UiEvent for
 * messages and navigation, 4 a ScreenState for the state view, and any other variant a Boolean for
 * the progress bar. Every branch reads views through fragment.getBinding() at call time and
 * returns Unit, so the observer keeps no state between calls.
 */
package chart;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.charting.LegendView;
import com.dalrimex.smokinglog.models.DateRange;
import com.dalrimex.smokinglog.models.GoalType;
import com.dalrimex.smokinglog.ui.charts.goals.GoalsChartFragment;
import com.dalrimex.widgets.StateView;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import kotlin.Unit;

import events.CloseEvent;
import events.ErrorEvent;
import app.state.ScreenState;
import events.UiEvent;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import com.google.android.material.snackbar.Snackbar;

import helpers.AndroidHelpers;

public final class GoalsChartUiObserver extends Lambda implements Function1 {

    public final GoalsChartFragment fragment;
    /**
     * Set at construction; the value passed to invoke must have the type its branch casts to, or a
     * ClassCastException follows.
     */
    public final int variant;

    public GoalsChartUiObserver(GoalsChartFragment goalsChartFragment, int variant) {
        // Arity 1, so invoke takes the observed value.
        super(1);
        this.variant = variant;
        this.fragment = goalsChartFragment;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        GoalsChartFragment fragment = this.fragment;
        switch (this.variant) {
            case 0:
                ChartData chartData = (ChartData) value;
                // New data is applied only when chartData.data() has entries; otherwise the
                // chart keeps showing its previous data.
                if (chartData.data().getEntryCount() > 0) {
                    PieChart pieChart = (PieChart) fragment.getBinding().toolbarBinding.textViewCopyright;
                    pieChart.setData(chartData.data());
                    // Clears the highlight before redrawing, so a selection made on the old data
                    // is not drawn against the new entries.
                    pieChart.highlightValues(null);
                    // Resetting the last highlight means the next tap is not compared against an
                    // entry from the old data.
                    pieChart.setLastHighlighted(null);
                    pieChart.invalidate();
                    LegendView legendView = (LegendView) fragment.getBinding().toolbarBinding.textViewTitle;
                    // The legend rebuilds its rows and drops its highlight, so it stays in step
                    // with the chart.
                    legendView.rebuildEntries();
                    legendView.setHighlight(null);
                }
                return unit;
            case 1:
                // Custom shows the extra date row; every other range hides it with GONE, which
                // also frees its space. The same label then goes to the text view and to the
                // toolbar subtitle.
                DateRange dateRange = (DateRange) value;
                ((LinearLayout) fragment.getBinding().mediaBinding.executor).setVisibility(DateRange.Custom == dateRange ? View.VISIBLE : View.GONE);
                TextView textView = (TextView) fragment.getBinding().mediaBinding.store;
                Context contextRequireContext = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext()");
                textView.setText(dateRange.resolveLabel(contextRequireContext));
                MaterialToolbar materialToolbar = (MaterialToolbar) fragment.getBinding().footerBinding.toolbar;
                Context contextRequireContext2 = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(contextRequireContext2, "requireContext()");
                materialToolbar.setSubtitle(dateRange.resolveLabel(contextRequireContext2));
                return unit;
            case 2:
                GoalType goalType = (GoalType) value;
                Context contextRequireContext3 = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(contextRequireContext3, "requireContext()");
                // Resolved once and reused for both the legend title and the title view.
                String label = goalType.resolveLabel(contextRequireContext3);
                ((LegendView) fragment.getBinding().toolbarBinding.textViewTitle).setTitleText(label);
                fragment.getBinding().titleView.setText(label);
                return unit;
            case 3:
                UiEvent uiEvent = (UiEvent) value;
                Intrinsics.checkNotNullExpressionValue(uiEvent, "value");
                fragment.getClass();
                // A CloseEvent shows a short toast only when messageId is non-zero, then always
                // navigates using R.id.time_chart_fragment. An ErrorEvent with a non-zero
                // messageId vibrates if permitted and shows a snackbar anchored to the bottom sheet.
                // Any other event, and an error without a message, changes nothing.
                boolean isClose = uiEvent instanceof CloseEvent;
                int messageId = uiEvent.messageId;
                if (isClose) {
                    if (messageId != 0) {
                        Toast.makeText(fragment.requireContext(), messageId, Toast.LENGTH_SHORT).show();
                    }
                    // With inclusive true, popBackStack removes time_chart_fragment itself along
                    // with everything above it.
                    fragment.requireNavController().popBackStack(R.id.time_chart_fragment, true);
                } else if ((uiEvent instanceof ErrorEvent) && messageId != 0) {
                    Context contextRequireContext4 = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(contextRequireContext4, "requireContext()");
                    AndroidHelpers.vibrateIfPermitted(contextRequireContext4);
                    // Anchored to tabLayout, the bottom sheet view, so the snackbar appears above
                    // the sheet rather than under it.
                    Snackbar messageBar = Snackbar.make(fragment.getBinding().coordinatorLayout, messageId, Snackbar.LENGTH_SHORT);
                    messageBar.setAnchorView(fragment.getBinding().tabLayout);
                    messageBar.show();
                }
                return unit;
            case 4:
                ScreenState screenState = (ScreenState) value;
                StateView stateView = fragment.getBinding().stateView;
                Intrinsics.checkNotNullExpressionValue(screenState, "value");
                // The state is handed to StateView unchanged.
                stateView.setViewState(screenState);
                return unit;
            default:
                Boolean visible = (Boolean) value;
                LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) fragment.getBinding().footerBinding.progressBar;
                Intrinsics.checkNotNullExpressionValue(linearProgressIndicator, "viewBinding.toolbarLayout.progressBar");
                Intrinsics.checkNotNullExpressionValue(visible, "value");
                // A null Boolean is rejected by the check above before the visibility changes.
                AndroidHelpers.setVisible(linearProgressIndicator, visible);
                return unit;
        }
    }
}
