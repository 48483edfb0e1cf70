/*
 * Holds the date range and the start and end dates for an export as LiveData, with no data
 * loading. The constructor selects DEFAULT_DATE_RANGE, and setDateRange derives the dates from it
 * using week start 0 instead of a user setting.
 */
package com.dalrimex.SmokingLog.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalrimex.SmokingLog.models.DateRange;

import java.util.Date;

public class ExportViewModel extends ViewModel {

    public static final DateRange DEFAULT_DATE_RANGE = DateRange.SevenDays;

    public final MutableLiveData<DateRange> _dateRange = new MutableLiveData<>();

    public final MutableLiveData<Date> _endDate = new MutableLiveData<>();

    public final MutableLiveData<Date> _startDate = new MutableLiveData<>();

    public ExportViewModel() {
        setDateRange(DEFAULT_DATE_RANGE);
    }

    public LiveData<DateRange> dateRange() {
        return _dateRange;
    }

    public LiveData<Date> endDate() {
        return _endDate;
    }

    public DateRange getDateRange() {
        DateRange dateRange = _dateRange.getValue();
        // Falls back to DEFAULT_DATE_RANGE while nothing, or null, has been set.
        return dateRange != null ? dateRange : DEFAULT_DATE_RANGE;
    }

    public Date getEndDate() {
        return _endDate.getValue();
    }

    public Date getStartDate() {
        return _startDate.getValue();
    }

    /**
     * For Custom, only the range is stored and the dates keep their current values. For other
     * ranges the end date is reset. When getDateRangeStart returns null, the previous start date
     * stays in place.
     */
    public void setDateRange(DateRange value) {
        _dateRange.setValue(value);

        // Only adjust the date range if not custom (finite)
        if (!DateRange.Custom.equals(value)) {
            // Reset the end date
            setEndDate(b.y.T.a(0));

            // Set the start date of the range
            Date startDate = DateRange.getDateRangeStart(value, 0);

            // If the start date is not infinite, then set it.
            if (startDate != null) {
                setStartDate(startDate);
            }
        }
    }

    public void setEndDate(Date endDate) {
        _endDate.setValue(endDate);
    }

    public void setStartDate(Date startDate) {
        _startDate.setValue(startDate);
    }

    public LiveData<Date> startDate() {
        return _startDate;
    }
}
