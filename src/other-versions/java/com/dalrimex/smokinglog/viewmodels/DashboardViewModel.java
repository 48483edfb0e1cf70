package com.dalrimex.SmokingLog.viewmodels;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.content.SummaryWatcher;
import com.dalrimex.SmokingLog.models.DashboardItem;
import com.dalrimex.SmokingLog.models.DateRange;
import com.dalrimex.SmokingLog.models.Identifiable;
import com.dalrimex.SmokingLog.models.ListDensity;
import com.dalrimex.SmokingLog.models.SummaryRecord;

import lib.common.core.data.SmokingRepository;
import lib.common.core.resources.strings.StringResolver;
import lib.common.core.settings.UserSettings;

import java.util.ArrayList;
import java.util.Date;

/**
 * Dashboard view model: loads the current and previous period for the selected date range, and
 * reloads when a same-day summary update arrives.
 */
public class DashboardViewModel extends DateRangeDatabaseLoaderViewModel<DashboardViewModel.DashboardData> implements SummaryWatcher.SummaryListener {

    public static final DateRange DEFAULT_DATE_RANGE = DateRange.SevenDays;

    public static final ListDensity DEFAULT_LIST_DENSITY = ListDensity.Default;
    public static final DateRange[] DATE_RANGES = new DateRange[]{DateRange.SevenDays, DateRange.ThirtyDays, DateRange.NinetyDays, DateRange.All};
    public static final ListDensity[] LIST_DENSITIES = new ListDensity[]{ListDensity.Compact, ListDensity.Comfortable, ListDensity.Default};

    public final MutableLiveData<SummaryRecord> _summary = new MutableLiveData<>();

    public DashboardViewModel(Application application) {
        super(application);

        // Restores the saved range without loading, so the constructor starts exactly one load
        // below. The override writes the restored value straight back to settings.
        setDateRange(getUserSettings().getDashboardDateRange(), false);

        // Does nothing if a load task is already running, because loadData is guarded by an
        // AtomicBoolean.
        loadData();
    }

    @Override
    public Identifiable[] getDateRanges() {
        return DATE_RANGES;
    }

    @Override
    public DateRange getDefaultDateRange() {
        return DEFAULT_DATE_RANGE;
    }

    public SummaryRecord getSummary() {
        return _summary.getValue();
    }

    @Override
    public void onAttach(SummaryRecord summary) {
        onUpdate(summary, true);
    }

    @Override
    public void onUpdate(SummaryRecord summary, boolean sameDay) {
        setSummary(summary);

        if (sameDay) {
            loadData();
        }
    }

    @Override
    public void resume() {
        super.resume();
        // LiveData.setValue notifies observers even when the value is unchanged, so this
        // re-delivers the current summary after resume.
        setSummary(getSummary());
    }

    @Override
    public void setDateRange(DateRange value, boolean loadData) {
        // The range is saved to settings before the LiveData changes, so observers and settings
        // agree once updateDateRangeDates runs.
        getUserSettings().putDateRange("dashboard_date_range", value, false);
        _dateRange.setValue(value);

        updateDateRangeDates(loadData);
    }

    public void setSummary(SummaryRecord summary) {
        _summary.setValue(summary);
    }

    public LiveData<SummaryRecord> summary() {
        return _summary;
    }

    @Override
    public LoadDashboardDataTask getLoadDataTask() {
        return new LoadDashboardDataTask(this);
    }

    /**
     * Holds both datasets and builds exactly four data points in a fixed order: money, time,
     * total, per day. The list order follows that order.
     */
    public static class DashboardData {

        // The current dataset
        public final DataSet _current;

        // The previous dataset
        public final DataSet _previous;

        // The populated list of Data Points
        public final ArrayList<DataPoint> _dataPoints = new ArrayList<>();

        public DashboardData(DataSet current, DataSet previous) {
            _current = current;
            _previous = previous;

            _dataPoints.add(new DataPoint(_current, _previous, DashboardItem.MoneySpentSmoking));
            _dataPoints.add(new DataPoint(_current, _previous, DashboardItem.TimeSpentSmoking));
            _dataPoints.add(new DataPoint(_current, _previous, DashboardItem.TotalSmokes));
            _dataPoints.add(new DataPoint(_current, _previous, DashboardItem.SmokesPerDay));
        }

        /**
         * Retrieves the current dataset available to the dashboard.
         * @return The current dataset available to the dashboard.
         */
        public DataSet current() {
            return _current;
        }

        /**
         * Retrieves the list of Data Points available to the dashboard.
         * @return The list of Data Points available to the dashboard.
         */
        public ArrayList<DataPoint> dataPoints() {
            return _dataPoints;
        }

        /**
         * Retrieves the previous dataset available to the dashboard.
         * @return The previous dataset available to the dashboard.
         */
        public DataSet previous() {
            return _previous;
        }
    }

    /**
     * Represents a Data Point containing information shown on the dashboard.
     */
    public static class DataPoint {

        // The current values
        public final ArrayList<Float> _currentValues = new ArrayList<>();

        // The previous values
        public final ArrayList<Float> _previousValues = new ArrayList<>();

        // The title
        public final String _title;

        // The current value
        public final float _currentValue;

        // The formatted current value
        public final String _currentValueFormatted;

        // The previous value
        public final float _previousValue;

        // The formatted previous value
        public final String _previousValueFormatted;

        public DataPoint(DataSet current, DataSet previous, DashboardItem type) {
            // Both series get the same length, which is the longer summary list. For example,
            // sizes 7 and 3 give pointer 6 and seven entries in each list. If both lists are
            // empty, pointer is -1 and the series stay empty.
            int pointer = Math.max(current.summaries().size(), previous.summaries().size()) - 1;

            float currentValue = 0f, previousValue = 0f;

            switch (type) {
                case MoneySpentSmoking:
                    _title = StringResolver.getString(com.dalrimex.SmokingLog.Application.context, R.string.money_spent_smoking);
                    _currentValue = current.money();
                    _currentValueFormatted = com.dalrimex.SmokingLog.Application.money.getCurrencyFormat().format(current.money());
                    _previousValue = previous.money();
                    _previousValueFormatted = com.dalrimex.SmokingLog.Application.money.getCurrencyFormat().format(previous.money());

                    // Walks from the last index down to 0, so the series run in reverse summary
                    // order. A shorter list keeps the last assigned value; its first entries are
                    // 0f until pointer drops below its size. For example, with sizes 7 and 3,
                    // previous gets four 0f values and then indexes 2..0.
                    while (pointer >= 0) {
                        if (pointer < current.summaries().size()) {
                            // Per-entry money uses the current cost per smoke, not a stored
                            // amount.
                            currentValue = current.summaries().get(pointer).smokeCount() * com.dalrimex.SmokingLog.Application.money.getCostPerSmoke();
                        }

                        if (pointer < previous.summaries().size()) {
                            previousValue = previous.summaries().get(pointer).smokeCount() * com.dalrimex.SmokingLog.Application.money.getCostPerSmoke();
                        }

                        _currentValues.add(currentValue);
                        _previousValues.add(previousValue);

                        pointer--;
                    }

                    break;
                case TimeSpentSmoking:
                    _title = StringResolver.getString(com.dalrimex.SmokingLog.Application.context, R.string.time_spent_smoking);
                    _currentValue = current.duration();
                    _currentValueFormatted = b.y.T.a(com.dalrimex.SmokingLog.Application.context, current.duration(), 2);
                    _previousValue = previous.duration();
                    _previousValueFormatted = b.y.T.a(com.dalrimex.SmokingLog.Application.context, previous.duration(), 2);

                    while (pointer >= 0) {
                        if (pointer < current.summaries().size()) {
                            currentValue = current.summaries().get(pointer).duration();
                        }

                        if (pointer < previous.summaries().size()) {
                            previousValue = previous.summaries().get(pointer).duration();
                        }

                        _currentValues.add(currentValue);
                        _previousValues.add(previousValue);

                        pointer--;
                    }

                    break;
                case TotalSmokes:
                    _title = StringResolver.getString(com.dalrimex.SmokingLog.Application.context, R.string.total_smokes);
                    _currentValue = current.smokeCount();
                    _currentValueFormatted = String.valueOf(current.smokeCount());
                    _previousValue = previous.smokeCount();
                    _previousValueFormatted = String.valueOf(previous.smokeCount());

                    while (pointer >= 0) {
                        if (pointer < current.summaries().size()) {
                            currentValue = current.summaries().get(pointer).smokeCount();
                        }

                        if (pointer < previous.summaries().size()) {
                            previousValue = previous.summaries().get(pointer).smokeCount();
                        }

                        _currentValues.add(currentValue);
                        _previousValues.add(previousValue);

                        pointer--;
                    }

                    break;
                case SmokesPerDay:
                    _title = StringResolver.getString(com.dalrimex.SmokingLog.Application.context, R.string.smokes_per_day);
                    // The headline is the dataset average, but the series below uses per-summary
                    // smoke counts, the same as TotalSmokes.
                    _currentValue = current.smokesPerDay();
                    _currentValueFormatted = String.valueOf(current.smokesPerDay());
                    _previousValue = previous.smokesPerDay();
                    _previousValueFormatted = String.valueOf(previous.smokesPerDay());

                    while (pointer >= 0) {
                        if (pointer < current.summaries().size()) {
                            currentValue = current.summaries().get(pointer).smokeCount();
                        }

                        if (pointer < previous.summaries().size()) {
                            previousValue = previous.summaries().get(pointer).smokeCount();
                        }

                        _currentValues.add(currentValue);
                        _previousValues.add(previousValue);

                        pointer--;
                    }

                    break;
                default:
                    // Only reachable for DashboardItem values other than the four that
                    // DashboardData passes.
                    throw new IllegalArgumentException("No layout available for " + type);
            }
        }

        /**
         * Retrieves the current value.
         * @return The current value.
         */
        public float currentValue() {
            return _currentValue;
        }

        /**
         * Retrieves the formatted current value.
         * @return The formatted current value.
         */
        public String currentValueFormatted() {
            return _currentValueFormatted;
        }

        /**
         * Retrieves the current values.
         * @return The current values.
         */
        public ArrayList<Float> currentValues() {
            return _currentValues;
        }

        /**
         * Retrieves the delta (current value - previous value) / previous value.
         * @return The delta (current value - previous value) / previous value.
         */
        public float delta() {
            // (current value - previous value) / previous value
            float delta = 0f;

            // The result is (current - previous) / previous after the negation below. For example,
            // previous 10 and current 15 give dif -5, -0.5, and then 0.5. A previous value of 0
            // always yields 0.
            float dif = _previousValue - _currentValue;

            // Make sure previous value doesn't equal 0 to prevent division by 0, and that the current and previous values are not the same
            if (dif != 0f && _previousValue != 0f) {
                delta = dif / _previousValue;
            }

            // Negate so that an increase over the previous value yields a positive delta.
            return delta * -1f;
        }

        /**
         * Retrieves the previous value.
         * @return The previous value.
         */
        public float previousValue() {
            return _previousValue;
        }

        /**
         * Retrieves the formatted previous value.
         * @return The formatted previous value.
         */
        public String previousValueFormatted() {
            return _previousValueFormatted;
        }

        /**
         * Retrieves the previous values.
         * @return The previous values.
         */
        public ArrayList<Float> previousValues() {
            return _previousValues;
        }

        /**
         * Retrieves the title.
         * @return The title.
         */
        public String title() {
            return _title;
        }
    }

    /**
     * Totals over a list of summaries. A null or empty list leaves the counts at 0, the dates null
     * and summaries an empty list.
     */
    public static class DataSet {

        // The summaries available to the dataset
        public ArrayList<SummaryRecord> _summaries = new ArrayList<>();

        // The smoke count available to the dataset
        public int _smokeCount;

        // The duration available to the dataset
        public long _duration;

        // The money spent smoking available to the dataset
        public float _money;

        // The number of smokes per day available to the dataset
        public int _smokesPerDay;

        // The first recorded summary date available to the dataset
        public Date _startDate;

        // The last recorded summary date available to the dataset
        public Date _endDate;

        private DataSet(ArrayList<SummaryRecord> summaries) {
            if (summaries != null && summaries.size() > 0) {
                // The caller's list is kept as the same reference, not copied.
                _summaries = summaries;

                double days = 0.0;

                double smokes = 0.0;

                for (SummaryRecord summary : _summaries) {
                    // Null entries are skipped, so they add nothing to the totals or to days.
                    if (summary == null) {
                        continue;
                    }

                    _duration += summary.duration();
                    _smokeCount += summary.smokeCount();

                    double smokeCount = summary.smokeCount();

                    // Days counts non-null summaries, so the average is per summary entry. For
                    // example, counts 4, 4 and 5 give 13 / 3, which truncates to 4.
                    days += 1.0;

                    smokes += smokeCount;

                    // The end date is the latest endDate and the start date the earliest startDate
                    // across the summaries.
                    if (_endDate == null) {
                        _endDate = summary.endDate();
                    } else if (summary.endDate().getTime() > _endDate.getTime()) {
                        _endDate = summary.endDate();
                    }

                    if (_startDate == null) {
                        _startDate = summary.startDate();
                    } else if (summary.startDate().getTime() < _startDate.getTime()) {
                        _startDate = summary.startDate();
                    }
                }

                // Money stays 0 when there are no smokes.
                if (_smokeCount > 0) {
                    _money = com.dalrimex.SmokingLog.Application.money.getCostPerSmoke() * _smokeCount;
                }

                // The int cast truncates toward zero.
                _smokesPerDay = days <= 0.0 || smokes == 0.0 ? 0 : (int) (smokes / days);
            }
        }

        /**
         * Retrieves the duration.
         * @return The duration.
         */
        public long duration() {
            return _duration;
        }

        /**
         * Retrieves the end date.
         * @return The end date.
         */
        public Date endDate() {
            return _endDate;
        }

        /**
         * Retrieves the money.
         * @return The money.
         */
        public float money() {
            return _money;
        }

        /**
         * Retrieves the smoke count.
         * @return The smoke count.
         */
        public long smokeCount() {
            return _smokeCount;
        }

        /**
         * Retrieves the number of smokes per day.
         * @return The number of smokes per day.
         */
        public int smokesPerDay() {
            return _smokesPerDay;
        }

        /**
         * Retrieves the start date.
         * @return The start date.
         */
        public Date startDate() {
            return _startDate;
        }

        /**
         * Retrieves the summaries.
         * @return The summaries.
         */
        public ArrayList<SummaryRecord> summaries() {
            return _summaries;
        }
    }

    /**
     * Runs on the thread pool started by loadData; onPostExecute delivers the result.
     */
    protected static final class LoadDashboardDataTask extends LoadDataAsyncTask<DashboardViewModel, DashboardData> {

        public LoadDashboardDataTask(DashboardViewModel viewModel) {
            super(viewModel);
        }

        @Override
        public DashboardData doInBackground(Void... voids) { // Retrieve the current range's data
            UserSettings settings = getViewModel().getUserSettings();

            // Retrieve the current week start preference
            int weekStart = settings.getWeekStart();

            // The end of the current period depends on isUsingToday; weekStart is applied to both
            // branches.
            Date date = b.y.T.a(settings.isUsingToday() ? new Date() : b.y.T.a(new Date(), 6, -1), weekStart);

            // This may be null, which the previous-period branch checks before using it.
            Date start = DateRange.getDateRangeStart(getViewModel().getDateRange(), date, weekStart);

            // Retrieve the current data set.
            DataSet current = new DataSet(SmokingRepository.getInstance(com.dalrimex.SmokingLog.Application.context).getSummaries(start, date));

            DataSet previous;

            // If the current date range has finite bounds, then query the previous data set.
            if (!DateRange.All.equals(getViewModel().getDateRange()) && start != null) { // Retrieve the end date of the previous range
                Date previousDate = b.y.T.a(b.y.T.a(start, 6, -1), weekStart);

                // Calculate the start date of the previous data set.
                Date previousStart = DateRange.getDateRangeStart(getViewModel().getDateRange(), previousDate, weekStart);

                // Retrieve the previous data set.
                previous = new DataSet(SmokingRepository.getInstance(com.dalrimex.SmokingLog.Application.context).getSummaries(previousStart, previousDate));
            } else { // If the date range is All, then there is no previous data set to query.
                // An empty DataSet rather than null, so DataPoint can read sizes and totals. Every
                // delta is then 0 because the previous values are 0.
                previous = new DataSet(new ArrayList<>());
            }

            // Return the new dashboard data.
            return new DashboardData(current, previous);
        }
    }
}
