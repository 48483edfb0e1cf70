package com.dalrimex.SmokingLog.viewmodels;

import android.app.Application;

import com.dalrimex.SmokingLog.models.DateRange;
import com.dalrimex.SmokingLog.models.Identifiable;
import com.dalrimex.SmokingLog.models.Smoke;

import app.shared.core.data.SmokingRepository;

import java.util.ArrayList;
import java.util.Date;

/**
 * Defines data that can be bound to UI elements.
 */
public class TimeChartViewModel extends ChartViewModel<ArrayList<Smoke>> {

    // region Statics
    public static final DateRange DEFAULT_DATE_RANGE = DateRange.NinetyDays;
    public static final Identifiable[] _dateRanges;
    // endregion

    /**
     * Initializes a new instance of the {@link TimeChartViewModel} class.
     *
     * @param application The currently running {@link Application}.
     */
    public TimeChartViewModel(final Application application) {
        super(application);

        setData(new ArrayList<>());

        // End and start dates are restored before the saved range is applied, which keeps them
        // for Custom. reload is false on each call so loadData below runs once.
        setEndDate(getUserSettings().getDate("time_chart_end_date"), false);
        setStartDate(getUserSettings().getDate("time_chart_start_date"), false);
        setDateRange(getUserSettings().getTimeChartDateRange(), false);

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
     * Saves and sets the date range, then updates the range dates.
     *
     * @param dateRange The {@link DateRange} to set.
     */
    @Override
    public void setDateRange(final DateRange dateRange, final boolean reload) {
        // The range is saved before the range dates are recomputed. Whether a reload follows
        // depends on the reload flag.
        getUserSettings().save("time_chart_date_range", dateRange, false);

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

        // The given end date is saved for every range, so a Custom end date can be restored. The
        // date is still applied by the base class below.
        getUserSettings().save("time_chart_end_date", endDate, false);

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

        // Same rule as the end date: the start date is saved for every range.
        getUserSettings().save("time_chart_start_date", startDate, false);

        super.setStartDate(startDate, reload);
    }

    // region Tasks

    @Override
    public LoadSmokesTask getLoadDataTask() {
        return new LoadSmokesTask(this);
    }

    /**
     * Loads the individual smokes between the query dates. The result becomes the chart data.
     */
    protected static final class LoadSmokesTask extends LoadDataAsyncTask<TimeChartViewModel, ArrayList<Smoke>> {

        public LoadSmokesTask(final TimeChartViewModel viewModel) {
            super(viewModel);
        }

        @Override
        public ArrayList<Smoke> doInBackground(final Void... params) {

            final TimeChartViewModel viewModel = getViewModel();

            return SmokingRepository.getInstance(com.dalrimex.SmokingLog.Application.instance).getSmokes(
                    viewModel.getStartDateForQuery(),
                    viewModel.getEndDateForQuery()
            );
        }
    }

    // endregion

    // region Static Initialization

    static {

        // This chart offers Custom as well as the preset ranges. Entries must all be DateRange for
        // the array copy below.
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
