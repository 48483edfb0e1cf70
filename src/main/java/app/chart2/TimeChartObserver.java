/*
 * Reacts to values emitted for the time-chart screen by updating the fragment's views or its view
 * model, with the index given at construction deciding what the value is and where it goes. invoke
 * casts its argument by index. Chart data (0) refreshes the bar chart, title and legend. A
 * DateTimeFormatter (1, 6, 9 and any other index) goes through applyFormatter, and a DateRange (2)
 * sets the custom-range controls and the labels. A LocalDate (3, 5) goes through setDateLabel; a
 * UiEvent (4) can close the screen or show a snackbar, and a ScreenState (7) and a Boolean (8)
 * drive the state view and the progress bar.
 */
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
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import java.util.List;

import events.CloseEvent;
import events.ErrorEvent;
import app.state.ScreenState;
import events.UiEvent;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import formatters.ChartValueFormatter;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import helpers.AndroidHelpers;
import kotlinx.coroutines.flow.MutableStateFlow;
import com.github.mikephil.charting.formatter.ValueFormatter;
import kotlin.Unit;
import com.github.mikephil.charting.highlight.Highlight;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TimeChartObserver extends Lambda implements Function1 {
    /**
     * Chooses the branch in invoke and in both helpers. It must match the type of value passed in,
     * since each branch casts without checking.
     */
    public final int index;
    public final TimeChartFragment fragment;

    public TimeChartObserver(TimeChartFragment timeChartFragment, int index) {
        super(1);
        this.index = index;
        this.fragment = timeChartFragment;
    }

    /**
     * Formats the date with the DateTimeFormatter currently held in the view model's
     * dataSetsSource flow. The result goes to the future text view when index is 3 and to the task
     * text view for every other index.
     */
    public final void setDateLabel(final LocalDate dateRange) {
        int index = this.index;
        TimeChartFragment fragment = this.fragment;

        switch (index) {
            case 3: {
                                TextView futureText = (TextView) fragment.getBinding().mediaBinding.future;
                // The formatter is read from the flow's value at call time, so a formatter stored
                // by applyFormatter at index 9 is the one used here.
                MutableStateFlow mutableDateFormatter = (MutableStateFlow) fragment.getViewModel().dataSetsSource.getValue();
                DateTimeFormatter formatter = (DateTimeFormatter) mutableDateFormatter.getValue();
                String formatted = formatter.format(dateRange);
                futureText.setText(formatted);
                break;
            }

            default: {
                                TextView taskText = (TextView) fragment.getBinding().mediaBinding.task;
                MutableStateFlow mutableDateFormatter = (MutableStateFlow) fragment.getViewModel().dataSetsSource.getValue();
                DateTimeFormatter formatter = (DateTimeFormatter) mutableDateFormatter.getValue();
                String formatted = formatter.format(dateRange);
                taskText.setText(formatted);
                break;
            }
        }
    }

    /**
     * Applies a new formatter according to index. 1 reformats the view model's end and start dates
     * into the future and task views; 6 installs an x-axis formatter on the legend. 9 stores the
     * formatter in dataSetsSource, and any other index stores it in dayCountSource.
     */
    public final void applyFormatter(final DateTimeFormatter dateFormatter) {
        int index = this.index;
        TimeChartFragment fragment = this.fragment;

        switch (index) {
            case 1: {
                
                // The end date goes to the future view and the start date to the task view, both
                // with the formatter just received.
                String futureText = dateFormatter.format(fragment.getViewModel().getEndDate());
                TextView futureTextView = (TextView) fragment.getBinding().mediaBinding.future;
                futureTextView.setText(futureText);

                String taskText = dateFormatter.format(fragment.getViewModel().getStartDate());
                TextView taskTextView = (TextView) fragment.getBinding().mediaBinding.task;
                taskTextView.setText(taskText);

                break;
            }

            case 6: {
                
                LegendView legendView = fragment.getBinding().legendView;
                // Throws at once if the emitted formatter is null, before it is wrapped into the
                // chart formatter.
                Intrinsics.checkNotNullExpressionValue(dateFormatter, "value");
                ChartValueFormatter chartFormatter = new ChartValueFormatter(fragment, dateFormatter);
                // The anonymous ValueFormatter forwards each x value to ChartValueFormatter. The
                // legend labels follow this formatter until a later emission installs another.
                legendView.setXAxisValueFormatter(new ValueFormatter() { @Override public String getFormattedValue(float x) { return chartFormatter.formatValue(x); } });

                break;
            }

            case 9: {
                
                ChartViewModel viewModel = fragment.getViewModel();
                Intrinsics.checkNotNullExpressionValue(dateFormatter, "value");
                MutableStateFlow mutableFlow = (MutableStateFlow) viewModel.dataSetsSource.getValue();
                // Writing the MutableStateFlow notifies its collectors, and setDateLabel reads
                // this same flow's value the next time it runs.
                mutableFlow.setValue(dateFormatter);

                break;
            }

            default: {
                
                ChartViewModel viewModel = fragment.getViewModel();
                Intrinsics.checkNotNullExpressionValue(dateFormatter, "value");
                // The default branch writes into dayCountSource, a different flow from the one
                // setDateLabel reads.
                MutableStateFlow mutableFlow = (MutableStateFlow) viewModel.dayCountSource.getValue();
                mutableFlow.setValue(dateFormatter);

                break;
            }
        }
    }

    @Override
    public final Object invoke(Object any) {
        // Every branch ends by returning Unit, as a Function1 lambda must; a value of the wrong
        // type throws ClassCastException at the cast.
        Object unit = Unit.INSTANCE;
        int index = this.index;
        TimeChartFragment fragment = this.fragment;

        switch (index) {
            case 0: {
                ChartData resource = (ChartData) any;
                // firstDataSet stays null when there is no data or no data set.
                BarDataSet firstDataSet = null;

                BarData data = resource.dataSets;
                if (data != null) {
                    int dataSetCount = data.getDataSetCount();
                    // Checking the count first keeps getDataSetByIndex(0) from being called on
                    // chart data with no sets.
                    if (dataSetCount > 0) {
                        firstDataSet = (BarDataSet) data.getDataSetByIndex(0);
                    }
                }

                // Highlight the last entry of the first data set
                IDataSet iDataSet = firstDataSet;
                BarEntry entry = null;
                // The last entry sits at getEntryCount() - 1; for a set of 30 entries that is
                // index 29. An empty or missing set leaves entry null.
                if (iDataSet != null && iDataSet.getEntryCount() > 0) {
                    entry = (BarEntry) iDataSet.getEntryForIndex(iDataSet.getEntryCount() - 1);
                }

                Highlight highlight = null;
                if (entry != null) {
                    // Data set index 0 matches the set the entry was taken from.
                    highlight = new Highlight(entry.getX(), entry.getY(), 0);
                }

                                BarChart proxy = fragment.getBinding().barChart;

                BarData dataSets = resource.dataSets;
                proxy.setData(dataSets);
                // notifyDataSetChanged recalculates the chart's value ranges from the new data;
                // getYChartMax below reads that range.
                proxy.notifyDataSetChanged();
                Highlight[] highlightArray = new Highlight[1];
                highlightArray[0] = highlight;

                proxy.highlightValues(highlightArray);

                TextView txt = (TextView) fragment.getBinding().titleView;
                String valueString = null;

                BarData barData = resource.dataSets;
                // The title shows the chart's y maximum, formatted by the first data set's
                // formatter. With no data set or no formatter, valueString stays null and the text
                // is cleared.
                List dataSetList = barData.getDataSets();
                Intrinsics.checkNotNullExpressionValue(dataSetList, "value.data.dataSets");
                BarDataSet titleDataSet = (BarDataSet) CollectionsKt.firstOrNull(dataSetList);
                ValueFormatter formatter = null;
                if (titleDataSet != null) {
                    formatter = titleDataSet.getValueFormatter();
                }

                if (formatter != null) {
                    float valueFrom = proxy.getYChartMax();
                    String headerText = formatter.getFormattedValue(valueFrom);

                    valueString = (String) headerText;
                }

                txt.setText(valueString);

                LegendView legendView = fragment.getBinding().legendView;
                legendView.rebuildEntries();
                // The legend receives the same highlight object as the chart, null included.
                legendView.setHighlight(highlight);

                break;
            }

            case 1: {
                // Indexes 1, 6, 9 and the default all delegate to applyFormatter, which switches
                // again on the same index.
                DateTimeFormatter formatter = (DateTimeFormatter) any;
                applyFormatter(formatter);
                break;
            }

            case 2: {
                DateRange range = (DateRange) any;

                                LinearLayout customRangeLayout = (LinearLayout) fragment.getBinding().mediaBinding.executor;

                // The custom range controls show only for DateRange.Custom.
                int visibility = View.GONE;
                if (DateRange.Custom == range) {
                    visibility = View.VISIBLE;
                }

                customRangeLayout.setVisibility(visibility);

                TextView chartHeader = (TextView) fragment.getBinding().mediaBinding.store;
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");

                // The label from resolveLabel is shown twice: in the header here and as the
                // toolbar subtitle below.
                String headerText = range.resolveLabel(context);
                chartHeader.setText(headerText);

                MaterialToolbar toolbar = (MaterialToolbar) fragment.getBinding().toolbarBinding.toolbar;
                Context dateContext = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(dateContext, "requireContext()");

                String dateLabel = range.resolveLabel(dateContext);
                toolbar.setSubtitle(dateLabel);

                break;
            }

            case 3: {
                LocalDate date = (LocalDate) any;
                // Indexes 3 and 5 both delegate to setDateLabel. That method treats only 3
                // specially, so index 5 lands in its task-view branch.
                setDateLabel(date);
                break;
            }

            case 4: {
                UiEvent event = (UiEvent) any;
                Intrinsics.checkNotNullExpressionValue(event, "value");

                                fragment.getClass();

                int messageId = event.messageId;
                // A CloseEvent always pops the back stack, with a toast first only when messageId
                // is non-zero. An ErrorEvent with a non-zero messageId vibrates if permitted and
                // shows a snackbar. Any other event, or an ErrorEvent with messageId 0, changes
                // nothing.
                boolean isClose = event instanceof CloseEvent;

                if (isClose) {
                    if (messageId != 0) {
                        Context closeContext = fragment.requireContext();
                        // Duration 0 is the value of Toast.LENGTH_SHORT.
                        int duration = 0;

                        Toast.makeText(closeContext, messageId, duration).show();
                    }

                    // With inclusive set to true, time_chart_fragment itself is popped along with
                    // anything above it.
                    fragment.requireNavController().popBackStack(R.id.time_chart_fragment, true);
                } else if (event instanceof ErrorEvent && messageId != 0) {
                    Context vibContext = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(vibContext, "requireContext()");
                    AndroidHelpers.vibrateIfPermitted(vibContext);

                    View root = fragment.getBinding().coordinatorLayout;
                    int messageResId = messageId;
                    int duration = Snackbar.LENGTH_SHORT;

                    Snackbar snackbar = Snackbar.make(root, messageResId, duration);

                    View anchor = fragment.getBinding().bottomSheet;
                    // Anchoring to the bottom sheet places the snackbar above the sheet instead of
                    // over it.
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

                                StateView stateView = (StateView) fragment.getBinding().stateView;
                Intrinsics.checkNotNullExpressionValue(state, "value");
                stateView.setViewState(state);
                break;
            }

            case 8: {
                Boolean visible = (Boolean) any;

                                LinearProgressIndicator progressBar = (LinearProgressIndicator) fragment.getBinding().toolbarBinding.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "viewBinding.toolbarLayout.progressBar");
                Intrinsics.checkNotNullExpressionValue(visible, "value");

                // The null check above runs first, so a null Boolean fails there rather than at
                // booleanValue.
                AndroidHelpers.setVisible(progressBar, visible.booleanValue());
                break;
            }

            case 9: {
                DateTimeFormatter formatter = (DateTimeFormatter) any;
                applyFormatter(formatter);
                break;
            }

            default: {
                // Any index above 9 also treats the value as a formatter, and applyFormatter then
                // writes it to dayCountSource.
                DateTimeFormatter formatter = (DateTimeFormatter) any;
                applyFormatter(formatter);
                break;
            }
        }

        return unit;
    }
}
