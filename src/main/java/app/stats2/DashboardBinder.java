/*
 * Reacts to each value observed by the dashboard screen, where kindInternal, fixed at
 * construction, selects the reaction invoke runs. Kinds 0, 2 and 5 rebuild the summaries from the
 * view model's current selection. Kinds 1, 4 and 7 update the toolbar subtitle, the chart and the
 * state view. Kinds 3, 6 and 8 route a boolean to chart fill, smoothing or the progress bar. Kind
 * 9 and any kind from 10 up push the price or the currency format into view-model flows. The
 * helper methods switch on kindInternal again, so each kind must reach the helper whose switch
 * handles it.
 */
package app.stats2;

import android.content.Context;

import com.dalrimex.smokinglog.models.DateRange;
import com.dalrimex.smokinglog.models.DeltaFormat;
import com.dalrimex.smokinglog.ui.dashboard.DashboardFragment;
import com.dalrimex.widgets.StateView;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.text.NumberFormat;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.LineDataSet;

import chartutils.ChartHelper;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;

import helpers.AndroidHelpers;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.state.ScreenState;

/**
 * Handles values for {@link DashboardFragment}: refreshes the summaries, updates the toolbar
 * subtitle, chart styling, loading indicator and state view, or forwards settings to the
 * view-model flows. The {@code kindInternal} field picks the reaction.
 */
public final class DashboardBinder extends Lambda implements Function1 {

    public final DashboardFragment fragment;
    /**
     * Any value not matched in invoke, including negatives and 10 or more, takes the default
     * branch and is handled as a currency format to publish.
     */
    public final int kindInternal;

    public DashboardBinder(DashboardFragment fragment, int type) {
        super(1);
        this.kindInternal = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Object fragment = this.fragment;
        int position = this.kindInternal;
        Unit unit = Unit.INSTANCE;
        // invoke returns Unit for every kind. Only the side effects differ.
        switch (position) {
            case 0:
                applyCurrencyFormat((NumberFormat) obj);
                break;
            case 1:
                // Shows the selected date range as the toolbar subtitle.
                MaterialToolbar materialToolbar = (MaterialToolbar) ((DashboardFragment) fragment).getBinding().toolbarBinding.toolbar;
                Context requireContext = ((DashboardFragment) fragment).requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // The label is resolved against the fragment's context, which requireContext
                // obtains and which throws if the fragment is not attached.
                materialToolbar.setSubtitle(((DateRange) obj).resolveLabel(requireContext));
                break;
            case 2:
                DeltaFormat deltaChartFormat = (DeltaFormat) obj;
                // The incoming delta format is only a trigger. The summaries are recomputed from
                // the selection already held by the view model. While that selection is still
                // null, nothing happens.
                List value = (List) ((DashboardFragment) fragment).getViewModel().selectionLive.getValue();
                if (value != null) {
                    ((DashboardFragment) fragment).updateSummaries(value);
                    break;
                }
                break;
            case 3:
                applyBooleanSetting((Boolean) obj);
                break;
            case 4:
                List items = (List) obj;
                Intrinsics.checkNotNullExpressionValue(items, "items");
                // An empty list leaves the chart and summaries untouched. A non-empty one first
                // resets the chart to index 0 and then rebuilds the summaries from the new items.
                if (!((Collection) items).isEmpty()) {
                    ((DashboardFragment) fragment).updateChart(0);
                    ((DashboardFragment) fragment).updateSummaries(items);
                    break;
                }
                break;
            case 5:
                applyPricePerSmoke((Float) obj);
                break;
            case 6:
                applyBooleanSetting((Boolean) obj);
                break;
            case 7:
                ScreenState state = (ScreenState) obj;
                StateView stateView = ((DashboardFragment) fragment).getBinding().stateView;
                // checkNotNullExpressionValue throws if the emitted state is null, so the state
                // view is never handed null.
                Intrinsics.checkNotNullExpressionValue(state, "value");
                stateView.setViewState(state);
                break;
            case 8:
                applyBooleanSetting((Boolean) obj);
                break;
            case 9:
                applyPricePerSmoke((Float) obj);
                break;
            default:
                applyCurrencyFormat((NumberFormat) obj);
                break;
        }
        return unit;
    }

    /**
     * Applies a boolean switch: case 3 toggles the fill of every {@link LineDataSet} on the chart,
     * case 6 toggles their smoothing, any other case shows or hides the toolbar progress indicator.
     */
    public final void applyBooleanSetting(Boolean result) {
        ChartData data10;
        List dataSets;
        boolean value12;
        Object fragment = this.fragment;
        int position = this.kindInternal;
        switch (position) {
            case 3:
                // Kind 3 only. The same flag is applied to every data set before a single
                // invalidate.
                LineChart chart8 = (LineChart) ((DashboardFragment) fragment).getBinding().fabBinding.chart;
                Intrinsics.checkNotNullExpressionValue(chart8, "viewBinding.layoutChart.chart");
                Intrinsics.checkNotNullExpressionValue(result, "value");
                value12 = result.booleanValue();
                data10 = (ChartData) chart8.getData();
                // When the chart has no data yet, the flag is not stored anywhere. Only data sets
                // that already exist are changed.
                if (data10 != null) {
                    dataSets = data10.getDataSets();
                    Intrinsics.checkNotNullExpressionValue(dataSets, "it.dataSets");
                    Iterator iterator3 = ((Iterable) dataSets).iterator();
                    while (iterator3.hasNext()) {
                        LineDataSet next2 = (LineDataSet) iterator3.next();
                        if (next2 instanceof LineDataSet) {
                            next2.setDrawFilled(value12);
                        }
                    }
                    // invalidate is needed because changing a data set's fill does not redraw the
                    // chart by itself.
                    chart8.invalidate();
                }
                break;
            case 6:
                LineChart chart9 = (LineChart) ((DashboardFragment) fragment).getBinding().fabBinding.chart;
                Intrinsics.checkNotNullExpressionValue(chart9, "viewBinding.layoutChart.chart");
                Intrinsics.checkNotNullExpressionValue(result, "value");
                value12 = result.booleanValue();
                data10 = (ChartData) chart9.getData();
                if (data10 != null) {
                    dataSets = data10.getDataSets();
                    Intrinsics.checkNotNullExpressionValue(dataSets, "data.dataSets");
                    for (LineDataSet item2 : (List<LineDataSet>) dataSets) {
                        if (item2 instanceof LineDataSet) {
                            // ChartHelper.setSmoothing applies the smoothing choice to each data
                            // set, and the chart is redrawn once after the loop.
                            ChartHelper.setSmoothing(item2, value12);
                        }
                    }
                    chart9.invalidate();
                }
                break;
            default:
                LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) ((DashboardFragment) fragment).getBinding().toolbarBinding.progressBar;
                Intrinsics.checkNotNullExpressionValue(linearProgressIndicator, "viewBinding.toolbarLayout.progressBar");
                Intrinsics.checkNotNullExpressionValue(result, "value");
                // Kind 8 arrives here through the default branch: true shows the toolbar progress
                // bar and false hides it.
                AndroidHelpers.setVisible(linearProgressIndicator, result);
                break;
        }
    }

    // Case 5 refreshes the summaries; any other case publishes the price per smoke to the view model.
    public final void applyPricePerSmoke(Float result) {
        Object fragment = this.fragment;
        int position = this.kindInternal;
        switch (position) {
            case 5:
                // Kind 5 treats a price change as a reason to rebuild the summaries from the
                // current selection. The price itself is not used in this branch.
                List value = (List) ((DashboardFragment) fragment).getViewModel().selectionLive.getValue();
                if (value != null) {
                    ((DashboardFragment) fragment).updateSummaries(value);
                    break;
                }
                break;
            default:
                StatsViewModel viewModel = ((DashboardFragment) fragment).getViewModel();
                Intrinsics.checkNotNullExpressionValue(result, "pricePerSmoke");
                float floatValue = result;
                // Kind 9, and any other kind routed here, writes the price into the view model's
                // chartFlow. Its collectors receive the new value only if it differs from the
                // current one.
                Flow flow2 = (Flow) viewModel.chartFlow.getValue();
                Float price = floatValue;
                ((MutableStateFlow) flow2).setValue(price);
        }
    }

    // Case 0 refreshes the summaries; any other case publishes the currency format to the view model.
    public final void applyCurrencyFormat(NumberFormat result) {
        Object fragment = this.fragment;
        switch (this.kindInternal) {
            case 0:
                // Kind 0 ignores the format passed in and rebuilds the summaries from the view
                // model's selection.
                List value = (List) ((DashboardFragment) fragment).getViewModel().selectionLive.getValue();
                if (value != null) {
                    ((DashboardFragment) fragment).updateSummaries(value);
                    break;
                }
                break;
            default:
                StatsViewModel viewModel = ((DashboardFragment) fragment).getViewModel();
                Intrinsics.checkNotNullExpressionValue(result, "currencyFormat");
                ((MutableStateFlow) (Flow) viewModel.summaryFlow.getValue()).setValue(result);
                break;
        }
    }
}
