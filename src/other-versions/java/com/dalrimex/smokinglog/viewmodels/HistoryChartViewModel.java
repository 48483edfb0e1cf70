package com.dalrimex.SmokingLog.viewmodels;

import android.app.Application;

import com.dalrimex.SmokingLog.models.DateRange;
import com.dalrimex.SmokingLog.models.Identifiable;
import com.dalrimex.SmokingLog.models.SummaryRecord;

import app.shared.core.data.SmokingRepository;

import java.util.ArrayList;
import java.util.Date;

/**
 * Defines data that can be bound to UI elements.
 */
public class HistoryChartViewModel extends ChartViewModel<ArrayList<SummaryRecord>> {

    // region Statics
    public static final DateRange DEFAULT_DATE_RANGE = DateRange.NinetyDays;
    public static final Identifiable[] _dateRanges;
    // endregion

    /**
     * Initializes a new instance of the {@link HistoryChartViewModel} class.
     *
     * @param application The currently running {@link Application}.
     */
    public HistoryChartViewModel(final Application application) {
        super(application);

        setData(new ArrayList<>());

        // End and start dates are restored before the saved range is applied, which keeps them
        // for Custom. Every call passes reload false, so loadData below runs once.
        setEndDate(getUserSettings().getDate("history_chart_end_date"), false);
        setStartDate(getUserSettings().getDate("history_chart_start_date"), false);
        setDateRange(getUserSettings().getHistoryChartDateRange(), false);

        loadData();
    }

    /**
     * @return An {@link Identifiable}[] containing the supported date ranges.
     */
    @Override
    public Identifiable[] getDateRanges() {
        return _dateRanges;
    }

    @Override
    public DateRange getDefaultDateRange() {
        return DEFAULT_DATE_RANGE;
    }

    /**
     * Re-applies the current data after resuming.
     */
    @Override
    public void resume() {
        super.resume();
        // Passes the current data back through setData without loading again.
        setData(getData());
    }

    /**
     * Saves and sets the date range, then updates the range dates.
     *
     * @param dateRange The {@link DateRange} to set.
     */
    @Override
    public void setDateRange(final DateRange dateRange, final boolean reload) {
        getUserSettings().save("history_chart_date_range", dateRange, false);

        _dateRange.a(dateRange);

        updateDateRangeDates(reload);
    }

    /**
     * Sets and saves the end date.
     *
     * @param endDate The end {@link Date}.
     */
    @Override
    public void setEndDate(final Date endDate, final boolean reload) {

        final DateRange _dateRange = getDateRange();

        // The given end date is stored for every range, so a Custom period survives recreation.
        // The date itself is still applied below.
        getUserSettings().save("history_chart_end_date", endDate, false);

        super.setEndDate(endDate, reload);
    }

    /**
     * Sets and saves the start date.
     *
     * @param startDate The start {@link Date}.
     */
    @Override
    public void setStartDate(final Date startDate, final boolean reload) {

        final DateRange _dateRange = getDateRange();

        // Same rule as the end date: the start date is stored for every range.
        getUserSettings().save("history_chart_start_date", startDate, false);

        super.setStartDate(startDate, reload);
    }

    // region Tasks

    @Override
    public LoadSummariesTask getLoadDataTask() {
        return new LoadSummariesTask(this);
    }

    /**
     * Loads the summary records between the query dates. The result becomes the chart data.
     */
    private static final class LoadSummariesTask extends LoadDataAsyncTask<HistoryChartViewModel, ArrayList<SummaryRecord>> {

        public LoadSummariesTask(final HistoryChartViewModel viewModel) {
            super(viewModel);
        }

        @Override
        public ArrayList<SummaryRecord> doInBackground(final Void... params) {

            final HistoryChartViewModel viewModel = getViewModel();

            return SmokingRepository.getInstance(com.dalrimex.SmokingLog.Application.instance).getSummaries(
                    viewModel.getStartDateForQuery(),
                    viewModel.getEndDateForQuery()
            );
        }
    }

    // endregion

    // region Static Initialization

    static {

        // Unlike the goals chart, Custom is offered here. Entries must all be DateRange for the
        // array copy below.
        final ArrayList<Identifiable> dateRanges = new ArrayList<>();

        dateRanges.add(DateRange.SevenDays);
        dateRanges.add(DateRange.ThirtyDays);
        dateRanges.add(DateRange.NinetyDays);
        dateRanges.add(DateRange.Custom);
        dateRanges.add(DateRange.All);

        _dateRanges = dateRanges.toArray(new DateRange[0]);
    }

    // endregion
}
