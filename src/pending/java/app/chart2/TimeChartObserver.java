package app.chart2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.charting.LegendView;
import com.dalrimex.smokinglog.models.DateRange;
import com.dalrimex.smokinglog.ui.charts.time.TimeChartFragment;
import com.dalrimex.widgets.StateView;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import java.util.List;

import ac.Snackbar;
import app.state.CloseEvent;
import app.state.ErrorEvent;
import app.state.ScreenState;
import app.state.UiEvent;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import formatters.ChartValueFormatter;
import q8.BarData;
import q8.BarDataSet;
import q8.BarEntry;
import q8.IBarDataSet;
import helpers.AndroidHelpers;
import kotlinx.coroutines.flow.MutableStateFlow;
import util.format.ValueFormatter;
import kotlin.Unit;
import s8.Highlight;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * convert reads its argument by index. 0 takes chart data; 1, 6, 9 and any unlisted index take a
 * DateTimeFormatter. 2 takes a DateRange, 3 and 5 a LocalDate, 4 a UiEvent, 7 a ScreenState and 8
 * a Boolean. A value of another type throws ClassCastException.
 */
public final class TimeChartObserver extends Lambda implements Function1 {
    public final int index;
    public final TimeChartFragment fragment;

    public TimeChartObserver(TimeChartFragment timeChartFragment, int index) {
        super(1);
        this.index = index;
        this.fragment = timeChartFragment;
    }

    /**
     * Index 3 writes the future text, and every other index the task text. Both format with the
     * formatter held in dataSetsSource, which index 9 stores, so the label follows the last
     * formatter stored there.
     */
    public final void setDateLabel(final LocalDate dateRange) {
        int index = this.index;
        TimeChartFragment fragment = this.fragment;

        switch (index) {
            case 3: {
                int fragmentId = TimeChartFragment.ID;
                TextView futureText = (TextView) fragment.getBinding().mediaBinding.future;
                MutableStateFlow mutableDateFormatter = (MutableStateFlow) (MutableStateFlow) fragment.getViewModel().dataSetsSource.getValue();
                DateTimeFormatter formatter = (DateTimeFormatter) mutableDateFormatter.getValue();
                String formatted = formatter.format(dateRange);
                futureText.setText(formatted);
                break;
            }

            default: {
                int fragmentId = TimeChartFragment.ID;
                TextView taskText = (TextView) fragment.getBinding().mediaBinding.task;
                MutableStateFlow mutableDateFormatter = (MutableStateFlow) (MutableStateFlow) fragment.getViewModel().dataSetsSource.getValue();
                DateTimeFormatter formatter = (DateTimeFormatter) mutableDateFormatter.getValue();
                String formatted = formatter.format(dateRange);
                taskText.setText(formatted);
                break;
            }
        }
    }

    /**
     * Index 1 reformats both the end and start labels. Index 6 sets the legend's x-axis formatter.
     * Index 9 stores the formatter in dataSetsSource for setDateLabel, and any other index stores
     * it in dayCountSource.
     */
    public final void applyFormatter(final DateTimeFormatter dateFormatter) {
        int index = this.index;
        TimeChartFragment fragment = this.fragment;

        switch (index) {
            case 1: {
                int fragmentId = TimeChartFragment.ID;

                String futureText = dateFormatter.format(fragment.getViewModel().getEndDate());
                TextView futureTextView = (TextView) fragment.getBinding().mediaBinding.future;
                futureTextView.setText(futureText);

                String taskText = dateFormatter.format(fragment.getViewModel().getStartDate());
                TextView taskTextView = (TextView) fragment.getBinding().mediaBinding.task;
                taskTextView.setText(taskText);

                break;
            }

            case 6: {
                int fragmentId = TimeChartFragment.ID;

                LegendView legendView = fragment.getBinding().legendView;
                Intrinsics.checkNotNullExpressionValue(dateFormatter, "value");
                ChartValueFormatter chartFormatter = new ChartValueFormatter(fragment, dateFormatter);
                legendView.setXAxisValueFormatter(chartFormatter);

                break;
            }

            case 9: {
                int fragmentId = TimeChartFragment.ID;

                TimeChartViewModel viewModel = fragment.getViewModel();
                Intrinsics.checkNotNullExpressionValue(dateFormatter, "value");
                MutableStateFlow mutableFlow = (MutableStateFlow) (MutableStateFlow) viewModel.dataSetsSource.getValue();
                mutableFlow.setValue(dateFormatter);

                break;
            }

            default: {
                int fragmentId = TimeChartFragment.ID;

                TimeChartViewModel viewModel = fragment.getViewModel();
                Intrinsics.checkNotNullExpressionValue(dateFormatter, "value");
                MutableStateFlow mutableFlow = (MutableStateFlow) (MutableStateFlow) viewModel.dayCountSource.getValue();
                mutableFlow.setValue(dateFormatter);

                break;
            }
        }
    }

    /**
     * Always returns Unit.INSTANCE, whatever the index.
     */
    @Override
    public final Object invoke(Object any) {
        Object obj = Unit.INSTANCE;
        int index = this.index;
        TimeChartFragment fragment = this.fragment;

        switch (index) {
            case 0: {
                TimeChartData resource = (TimeChartData) any;
                // bs0 stays null when there is no data or no data set.
                BarDataSet bs0 = null;

                BarData data = resource.data;
                if (data != null) {
                    int dataSetCount = data.getDataSetCount();
                    if (dataSetCount > 0) {
                        bs0 = (BarDataSet) data.getDataSetByIndex(0);
                    }
                }

                // Highlight the last entry of the first data set
                IBarDataSet iDataSet = bs0;
                BarEntry entry = null;
                if (iDataSet != null && iDataSet.getEntryCount() > 0) {
                    entry = (BarEntry) iDataSet.getEntryForIndex(iDataSet.getEntryCount() - 1);
                }

                // highlight stays null when the first set has no entries, and that null is passed
                // on to the chart and legend.
                Highlight highlight = null;
                if (entry != null) {
                    highlight = new Highlight(entry.getX(), entry.getY());
                }

                int fragmentId = TimeChartFragment.ID;
                BarChart proxy = fragment.getBinding().barChart;

                BarData dataSets = resource.data;
                proxy.setData(dataSets);
                proxy.j();
                // The array always has length 1, even when its element is null.
                Highlight[] highlightArray = new Highlight[1];
                highlightArray[0] = highlight;

                proxy.mIndicesToHighlight = highlightArray;
                proxy.setLastHighlighted(highlightArray);
                proxy.invalidate();

                TextView txt = (TextView) fragment.getBinding().titleView;
                String valueString = null;

                BarData barData = resource.data;
                List dataSets2 = barData.mDataSets;
                Intrinsics.checkNotNullExpressionValue(dataSets2, "value.data.dataSets");
                BarDataSet bs1 = (BarDataSet) CollectionsKt.firstOrNull(dataSets2);
                // The title text is null when there is no data set or it has no value formatter.
                ValueFormatter formatter = null;
                if (bs1 != null) {
                    formatter = bs1.getValueFormatter();
                }

                if (formatter != null) {
                    float valueFrom = proxy.getAxisLeft().w;
                    String headerText = formatter.getFormattedValue(valueFrom);

                    valueString = (String) headerText;
                }

                txt.setText(valueString);

                LegendView legendView = fragment.getBinding().legendView;
                legendView.rebuildEntries();
                legendView.setHighlight(highlight);

                break;
            }

            case 1: {
                DateTimeFormatter formatter = (DateTimeFormatter) any;
                applyFormatter(formatter);
                break;
            }

            case 2: {
                DateRange range = (DateRange) any;

                int fragmentId = TimeChartFragment.ID;
                LinearLayout customRangeLayout = (LinearLayout) fragment.getBinding().mediaBinding.executor;

                // 8 is View.GONE and 0 is View.VISIBLE, so the custom range controls show only for
                // DateRange.Custom.
                int visibility = 8;
                if (DateRange.Custom == range) {
                    visibility = 0;
                }

                customRangeLayout.setVisibility(visibility);

                TextView chartHeader = (TextView) fragment.getBinding().mediaBinding.store;
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");

                // The header and the toolbar subtitle get the same label.
                String headerText = range.getLabel(context);
                chartHeader.setText(headerText);

                MaterialToolbar toolbar = (MaterialToolbar) fragment.getBinding().toolbarBinding.toolbar;
                Context dateContext = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(dateContext, "requireContext()");

                String dateLabel = range.getLabel(dateContext);
                toolbar.setSubtitle(dateLabel);

                break;
            }

            case 3: {
                LocalDate date = (LocalDate) any;
                setDateLabel(date);
                break;
            }

            case 4: {
                UiEvent event = (UiEvent) any;
                Intrinsics.checkNotNullExpressionValue(event, "value");

                int fragmentId = TimeChartFragment.ID;
                fragment.getClass();

                // A messageId of 0 means no message. A close event then navigates without a toast,
                // and an error event shows nothing.
                int messageId = event.messageId;
                boolean isClose = event instanceof CloseEvent;

                if (isClose) {
                    if (messageId != 0) {
                        Context closeContext = fragment.requireContext();
                        // 0 is Toast.LENGTH_SHORT.
                        int duration = 0;

                        Toast.makeText(closeContext, messageId, duration).show();
                    }

                    // The inclusive pop removes the time chart destination itself as well as
                    // anything above it.
                    fragment.requireNavController().popBackStack(R.id.time_chart_fragment, true);
                } else if (event instanceof ErrorEvent && messageId != 0) {
                    Context vibContext = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(vibContext, "requireContext()");
                    // Vibration happens only for error events that carry a message.
                    AndroidHelpers.vibrateIfPermitted(vibContext);

                    View root = fragment.getBinding().coordinatorLayout;
                    int messageResId = messageId;
                    int duration = -1;

                    Snackbar snackbar = Snackbar.make(root, messageResId, duration);

                    View anchor = fragment.getBinding().bottomSheet;
                    snackbar.setAnchorView(anchor);

                    snackbar.show();
                }

                break;
            }

            case 5: {
                LocalDate date = (LocalDate) any;
                setDateLabel(date);
                break;
            }

            case 6: {
                DateTimeFormatter formatter = (DateTimeFormatter) any;
                applyFormatter(formatter);
                break;
            }

            case 7: {
                ScreenState state = (ScreenState) any;

                int fragmentId = TimeChartFragment.ID;
                StateView stateView = (StateView) fragment.getBinding().stateView;
                Intrinsics.checkNotNullExpressionValue(state, "value");
                stateView.setViewState(state);
                break;
            }

            case 8: {
                Boolean visible = (Boolean) any;

                int fragmentId = TimeChartFragment.ID;
                LinearProgressIndicator progressBar = (LinearProgressIndicator) fragment.getBinding().toolbarBinding.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "viewBinding.toolbarLayout.progressBar");
                Intrinsics.checkNotNullExpressionValue(visible, "value");

                AndroidHelpers.setIndicatorVisible(progressBar, visible.booleanValue());
                break;
            }

            case 9: {
                DateTimeFormatter formatter = (DateTimeFormatter) any;
                applyFormatter(formatter);
                break;
            }

            default: {
                DateTimeFormatter formatter = (DateTimeFormatter) any;
                applyFormatter(formatter);
                break;
            }
        }

        return obj;
    }
}
