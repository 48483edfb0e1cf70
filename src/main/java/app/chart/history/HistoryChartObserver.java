/*
 * Reacts to values emitted for the history chart screen and writes them into the fragment's views,
 * with kind deciding which value type one instance expects. Date range, date, UI event, screen
 * state and loading values each update their own widgets. Formatter values take one of two paths:
 * kind 0 reformats both date labels directly, and the default kind stores the formatter in a
 * MutableStateFlow held by the view model. setDateLabel later reads that same flow, so date labels
 * use whichever formatter was stored last.
 */
package app.chart.history;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.models.DateRange;
import com.dalrimex.smokinglog.ui.charts.history.HistoryChartFragment;
import com.dalrimex.widgets.StateView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import events.CloseEvent;
import events.ErrorEvent;
import app.state.ScreenState;
import events.UiEvent;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import helpers.AndroidHelpers;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;

/**
 * A {@link BaseLambda} for observing {@link
 * HistoryChartFragment} changes.
 *
 */
public final class HistoryChartObserver extends Lambda implements Function1 {
    /**
     * Handled value per kind: 0 formatter (relabel), 1 DateRange, 2 and 4 LocalDate, 3 UiEvent, 5
     * ScreenState, 6 Boolean loading flag, any other formatter (store).
     */
    public final int kind;
    public final HistoryChartFragment fragment;

    /**
     * Initializes a new instance of the {@link HistoryChartObserver} class.
     * @param fragment   the {@link HistoryChartFragment}.
     * @param kind       the kind of subclass.
     *
     */
    public HistoryChartObserver(HistoryChartFragment fragment, int kind) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Kind 2 writes the end date label and every other kind the start date label, as in
     * applyFormatter.
     */
    public final void setDateLabel(LocalDate date) {
        // Takes the formatter from the flow that applyFormatter's default branch writes, so the
        // label follows the latest stored formatter and not one passed in. Kind 4 falls to the
        // default branch.
        int LOG_ID;
        switch (kind) {
            case 2:
                LOG_ID = HistoryChartFragment.LOG_ID;
                TextView startDate = (TextView) fragment.getViewBinding().chartDateOptions.future;
                DateTimeFormatter formatter = (DateTimeFormatter) ((MutableStateFlow) fragment.getViewModel().dataSets.getValue()).getValue();
                startDate.setText(formatter.format(date));
                break;

            default:
                LOG_ID = HistoryChartFragment.LOG_ID;
                startDate = (TextView) fragment.getViewBinding().chartDateOptions.task;
                formatter = (DateTimeFormatter) ((MutableStateFlow) fragment.getViewModel().dataSets.getValue()).getValue();
                startDate.setText(formatter.format(date));
        }
    }

    /**
     * Kind 0 formats the view model's current start and end dates into both labels and leaves the
     * stored formatter unchanged. Every other kind only stores the formatter and changes no text.
     * For example, invoke on kind 0 relabels at once, while invoke on kind 7 updates the flow for
     * later setDateLabel calls.
     */
    public final void applyFormatter(DateTimeFormatter formatter) {
        int LOG_ID;
        switch (kind) {
            case 0:
                LOG_ID = HistoryChartFragment.LOG_ID;
                ((TextView) fragment.getViewBinding().chartDateOptions.future).setText(formatter.format(fragment.getViewModel().getEndDate()));
                ((TextView) fragment.getViewBinding().chartDateOptions.task).setText(formatter.format(fragment.getViewModel().getStartDate()));
                break;

            default:
                LOG_ID = HistoryChartFragment.LOG_ID;
                ChartViewModel chartViewModel = fragment.getViewModel();
                // A null formatter fails here with NullPointerException before the flow is
                // touched.
                Intrinsics.checkNotNullExpressionValue(formatter, "value");
                ((MutableStateFlow) chartViewModel.dataSets.getValue()).setValue(formatter);
        }
    }

    @Override
    public final Object invoke(Object value) {
        // Each branch casts value to its kind's type, so a value of the wrong type throws
        // ClassCastException.
        int LOG_ID;
        Unit unit = Unit.INSTANCE;
        LinearProgressIndicator progressBar;
        switch (kind) {
            case 0:
                applyFormatter((DateTimeFormatter) value);
                return unit;

            case 1:
                DateRange dateRange = (DateRange) value;
                LOG_ID = HistoryChartFragment.LOG_ID;
                ((LinearLayout) fragment.getViewBinding().chartDateOptions.executor).setVisibility(DateRange.Custom != dateRange ? View.GONE : View.VISIBLE);
                TextView dateRangeText = (TextView) fragment.getViewBinding().chartDateOptions.store;
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                // The same resolved label goes into the range text and, below, the toolbar
                // subtitle. requireContext throws if the fragment is detached.
                dateRangeText.setText(dateRange.resolveLabel(context));
                MaterialToolbar toolbar = (MaterialToolbar) fragment.getViewBinding().toolbarLayout.toolbar;
                context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                toolbar.setSubtitle(dateRange.resolveLabel(context));
                return unit;

            case 2:
                setDateLabel((LocalDate) value);
                return unit;

            case 3:
                UiEvent uiEvent = (UiEvent) value;
                Intrinsics.checkNotNullExpressionValue(uiEvent, "value");
                LOG_ID = HistoryChartFragment.LOG_ID;
                HistoryChartFragment historyChartFragment = fragment;
                historyChartFragment.getClass();
                // Only CloseEvent and ErrorEvent have effects; any other UiEvent is ignored and
                // still yields Unit.
                if (uiEvent instanceof CloseEvent) {
                    int messageId = uiEvent.messageId;
                    // A messageId of 0 means no toast, but the screen still closes.
                    if (messageId != 0) {
                        Toast.makeText(historyChartFragment.requireContext(), messageId, 0).show();
                    }
                    // The inclusive flag true pops the history chart destination itself as well as
                    // anything above it.
                    historyChartFragment.requireNavController().popBackStack(R.id.history_chart_fragment, true);

                } else if (uiEvent instanceof ErrorEvent) {
                    int messageId = uiEvent.messageId;
                    // An error with messageId 0 does nothing: no vibration and no snackbar.
                    if (messageId != 0) {
                        Context context2 = historyChartFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context2, "requireContext()");
                        AndroidHelpers.vibrateIfPermitted(context2);
                        Snackbar make = Snackbar.make(historyChartFragment.getViewBinding().root, messageId, Snackbar.LENGTH_SHORT);
                        // Anchoring to the bottom sheet places the snackbar above the sheet
                        // instead of under it.
                        make.setAnchorView(historyChartFragment.getViewBinding().bottomSheet);
                        make.show();
                    }
                }
                return unit;

            case 4:
                setDateLabel((LocalDate) value);
                return unit;

            case 5:
                ScreenState screenState = (ScreenState) value;
                LOG_ID = HistoryChartFragment.LOG_ID;
                StateView stateView = fragment.getViewBinding().stateView;
                Intrinsics.checkNotNullExpressionValue(screenState, "value");
                stateView.setViewState(screenState);
                return unit;

            case 6:
                Boolean isLoading = (Boolean) value;
                LOG_ID = HistoryChartFragment.LOG_ID;
                progressBar = (LinearProgressIndicator) fragment.getViewBinding().toolbarLayout.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "viewBinding.toolbarLayout.progressBar");
                Intrinsics.checkNotNullExpressionValue(isLoading, "value");
                // setVisible receives the Boolean as emitted. A null flag has already failed the
                // check above.
                AndroidHelpers.setVisible(progressBar, isLoading);
                return unit;

            default:
                applyFormatter((DateTimeFormatter) value);
                return unit;
        }
    }
}
