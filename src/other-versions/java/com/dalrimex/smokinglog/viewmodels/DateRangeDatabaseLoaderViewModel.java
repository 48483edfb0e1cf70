package com.dalrimex.SmokingLog.viewmodels;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalrimex.SmokingLog.models.DateRange;
import com.dalrimex.SmokingLog.models.Identifiable;

import java.util.Date;

/**
 * Adds a selected DateRange to the loader and derives the start and end dates from it.
 */
public abstract class DateRangeDatabaseLoaderViewModel<T> extends DatabaseLoaderViewModel<T> {

    public final MutableLiveData<DateRange> _dateRange = new MutableLiveData<>();

    public DateRangeDatabaseLoaderViewModel(Application application) {
        super(application);
    }

    public LiveData<DateRange> dateRange() {
        return _dateRange;
    }

    public DateRange getDateRange() {
        DateRange dateRange = _dateRange.getValue();
        // Falls back to the subclass default while no range has been set.
        return dateRange != null ? dateRange : getDefaultDateRange();
    }

    public abstract Identifiable[] getDateRanges();

    @Override
    public Date getEndDateForQuery() {
        return getEndDate();
    }

    public abstract DateRange getDefaultDateRange();

    @Override
    public Date getStartDateForQuery() {
        // Retrieve the current date range
        DateRange dateRange = getDateRange();

        // If the date range is infinite, then set the start date to null to query all records.
        return DateRange.All.equals(dateRange) ? null : getStartDate();
    }

    @Override
    public void resume() {
        super.resume();
        // Recomputes the dates for the current range without loading.
        setDateRange(getDateRange(), false);
    }

    public void setDateRange(DateRange value, boolean loadData) {
        _dateRange.setValue(value);
        updateDateRangeDates(loadData);
    }

    /**
     * For Custom, the dates stay as the user set them. Otherwise the end date is reset and the
     * start date recomputed with the current weekStart. A null start leaves the previous start
     * date in place.
     */
    public void updateDateRangeDates(boolean loadData) {
        // Retrieve the current date range
        DateRange dateRange = getDateRange();

        // Only adjust the date range if not custom (finite)
        if (!DateRange.Custom.equals(dateRange)) {
            // Retrieve the current week start preference
            int weekStart = getUserSettings().getWeekStart();

            // Reset the end date
            setEndDate(b.y.T.a(weekStart), false);

            // Set the start date of the range
            Date startDate = DateRange.getDateRangeStart(dateRange, weekStart);

            // If the start date is not infinite, then set it.
            if (startDate != null) {
                setStartDate(startDate, false);
            }
        }

        if (loadData) {
            loadData();
        }
    }
}
