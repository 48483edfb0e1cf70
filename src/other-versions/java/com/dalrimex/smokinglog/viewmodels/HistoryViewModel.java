package com.dalrimex.SmokingLog.viewmodels;

import android.app.Application;

import com.dalrimex.SmokingLog.models.DateRange;
import com.dalrimex.SmokingLog.models.Identifiable;
import com.dalrimex.SmokingLog.models.ListDensity;
import com.dalrimex.SmokingLog.models.SummaryRecord;

import app.shared.core.data.SmokingRepository;

import java.util.ArrayList;

/**
 * Defines data that can be bound to UI elements.
 */
public class HistoryViewModel extends DateRangeDatabaseLoaderViewModel<ArrayList<SummaryRecord>> {

    // region Statics
    public static final DateRange DEFAULT_DATE_RANGE = DateRange.SevenDays;
    public static final ListDensity DEFAULT_LIST_DENSITY = ListDensity.Default;

    /**
     * The choices offered, in this order. Custom is not among them.
     */
    public static final DateRange[] DATE_RANGES = {
            DateRange.SevenDays,
            DateRange.ThirtyDays,
            DateRange.NinetyDays,
            DateRange.All
    };

    /**
     * Only two densities are offered here. The smoke list also offers Comfortable.
     */
    public static final ListDensity[] LIST_DENSITIES = {
            ListDensity.Compact,
            ListDensity.Default
    };
    // endregion

    /**
     * Initializes a new instance of the {@link HistoryViewModel} class.
     *
     * @param application The currently running {@link Application}.
     */
    public HistoryViewModel(final Application application) {
        super(application);

        setData(new ArrayList<>());
        // reload is false so the loadData below is the only load at startup.
        setDateRange(getUserSettings().getHistoryDateRange(), false);

        loadData();
    }

    // region Overrides

    @Override
    public Identifiable[] getDateRanges() {
        return DATE_RANGES;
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
        // This range is stored through saveDateRange, not under a named key like the chart ranges.
        getUserSettings().saveDateRange(dateRange);

        _dateRange.a(dateRange);

        updateDateRangeDates(reload);
    }

    // endregion

    // region Tasks

    @Override
    public LoadSummariesTask getLoadDataTask() {
        return new LoadSummariesTask(this);
    }

    /**
     * Loads the summary records between the query dates and returns them as the list data.
     */
    protected static final class LoadSummariesTask extends LoadDataAsyncTask<HistoryViewModel, ArrayList<SummaryRecord>> {

        public LoadSummariesTask(final HistoryViewModel viewModel) {
            super(viewModel);
        }

        @Override
        public ArrayList<SummaryRecord> doInBackground(final Void... params) {

            final HistoryViewModel viewModel = getViewModel();

            return SmokingRepository.getInstance(com.dalrimex.SmokingLog.Application.instance).getSummaries(
                    viewModel.getStartDateForQuery(),
                    viewModel.getEndDateForQuery()
            );
        }
    }

    // endregion
}
