/*
 * Counts how many summary records or smokes in the chosen date range fell into the green, yellow
 * and red goal states, for the goals chart. The constructor restores the saved goal type and date
 * range without reloading and then loads once, so the first query already sees both values. Later
 * calls to setGoalType or setDateRange save the choice and reload only when reload is true.
 * LoadDataTask reads the current goal type and the query dates from the view model and picks a
 * counting path: smokes per day counts one state per summary record, while time between smokes
 * counts one state per smoke against the goal in effect on that smoke's day.
 */
package com.dalrimex.SmokingLog.viewmodels;

import android.app.Application;

import androidx.lifecycle.LiveData;

import b.q.r;

import com.dalrimex.SmokingLog.models.DateRange;
import com.dalrimex.SmokingLog.models.Goal;
import com.dalrimex.SmokingLog.models.GoalState;
import com.dalrimex.SmokingLog.models.GoalType;
import com.dalrimex.SmokingLog.models.GoalValue;
import com.dalrimex.SmokingLog.models.Identifiable;
import com.dalrimex.SmokingLog.models.Smoke;
import com.dalrimex.SmokingLog.models.SummaryRecord;

import app.shared.core.data.SmokingRepository;
import app.shared.core.goals.GoalResolver;

import java.util.ArrayList;
import java.util.Date;

/**
 * Defines data that can be bound to UI elements.
 */
public class GoalsChartViewModel extends ChartViewModel<GoalsChartViewModel.Data> {

    // region Instance fields
    public final r<GoalType> _goalType = new r<>();
    // endregion

    // region Statics
    public static final DateRange DEFAULT_DATE_RANGE = DateRange.SevenDays;
    public static final GoalType DEFAULT_GOAL_TYPE = GoalType.SmokesPerDay;

    public static final Identifiable[] _dateRanges;
    // endregion

    /**
     * Initializes a new instance of the {@link GoalsChartViewModel} class.
     *
     * @param application The currently running {@link Application}.
     */
    public GoalsChartViewModel(final Application application) {
        super(application);

        // The data holder is set before the goal type and date range, so it already exists when
        // the first load runs.
        setData(new Data());

        // Both setters get reload false, so the loadData call below is the only load during
        // construction.
        setGoalType(getUserSettings().getGoalsChartGoalType(), false);
        setDateRange(getUserSettings().getGoalsChartDateRange(), false);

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
     * Re-applies the current goal type after resuming.
     */
    @Override
    public void resume() {
        super.resume();
        // Passes the current goal type back through the setter, which saves it again; reload false
        // means resuming never starts a load by itself.
        setGoalType(getGoalType(), false);
    }

    /**
     * Saves and sets the date range, then updates the range dates.
     *
     * @param dateRange The {@link DateRange} to set.
     */
    @Override
    public void setDateRange(final DateRange dateRange, final boolean reload) {
        // The choice is saved before it is applied, so updateDateRangeDates works from a value
        // that is already stored.
        getUserSettings().save("goals_chart_date_range", dateRange, false);

        _dateRange.a(dateRange);

        updateDateRangeDates(reload);
    }

    // region Properties

    /**
     * @return The user's current goal type.
     */
    public GoalType getGoalType() {
        return this._goalType.a();
    }

    /**
     * Saves and sets the current goal type.
     */
    public void setGoalType(final GoalType goalType, final boolean reload) {
        getUserSettings().save("goals_chart_goal_type", goalType, false);

        _goalType.a(goalType);

        // With reload false the new goal type only takes effect on the next loadData call.
        if (reload) {
            loadData();
        }
    }

    /**
     * Hands out the same holder that setGoalType writes to, typed as LiveData.
     */
    public LiveData<GoalType> goalType() {
        return _goalType;
    }

    // endregion

    // region Data

    public static final class Data {

        // region Instance fields
        public long green = 0;
        public long red = 0;
        public long yellow = 0;
        // endregion

        public Data() { }
    }

    // endregion

    // region Tasks

    @Override
    public LoadDataTask getLoadDataTask() {
        // Each call returns a fresh task bound to this view model.
        return new LoadDataTask(this);
    }

    private static final class LoadDataTask extends LoadDataAsyncTask<GoalsChartViewModel, Data> {

        public LoadDataTask(final GoalsChartViewModel viewModel) {
            super(viewModel);
        }

        private Data loadSmokesPerDayData(final Date startDate, final Date endDate) {

            // A new Data is built on every load, so counts never carry over; with no summaries all
            // three stay 0.
            final Data data = new Data();
            final ArrayList<SummaryRecord> summaries = SmokingRepository.getInstance(com.dalrimex.SmokingLog.Application.instance).getSummaries(startDate, endDate);

            final int size = summaries.size();

            for (int i = 0; i < size; i++) {

                final SummaryRecord summary = summaries.get(i);
                // Each record adds exactly one to the counter matching its state for
                // GoalValue.SmokeCount; a state outside Green, Yellow and Red adds to no counter.
                final GoalState goalState = b.y.T.b(GoalValue.SmokeCount, summary);

                switch (goalState) {

                    case Green:
                        data.green++;
                        break;
                    case Yellow:
                        data.yellow++;
                        break;
                    case Red:
                        data.red++;
                        break;
                }
            }

            return data;
        }

        private Data loadTimeBetweenSmokesData(final Date startDate, final Date endDate) {

            final Data data = new Data();
            // Goals are fetched once for the whole range and handed to the resolver, which is then
            // queried per smoke.
            final GoalResolver goalResolver = new GoalResolver(SmokingRepository.getInstance(com.dalrimex.SmokingLog.Application.instance).getGoals(GoalType.TimeBetweenSmokes, startDate, endDate));
            final ArrayList<Smoke> smokes = SmokingRepository.getInstance(com.dalrimex.SmokingLog.Application.instance).getSmokes(startDate, endDate);
            // Read once, so the day number and the goal lookup for every smoke use the same
            // offset.
            final int offsetMinutes = com.dalrimex.SmokingLog.Application.settings.getOffsetMinutes();
            Goal goal = null;

            for (final Smoke smoke : smokes) {

                final int julianDay = b.y.T.c(smoke.getDate(), offsetMinutes);

                // Resolve the goal again only when the smoke falls on another day
                if (goal == null || goal.effective() != julianDay) {
                    // For example, three smokes on one day followed by one on the next resolve the
                    // goal twice: for the first smoke and for the fourth.
                    goal = goalResolver.getGoal(smoke.getDate(), offsetMinutes);
                }

                // The smoke's last-smoked value and the goal's value go through the inner call,
                // and that result is turned into the state that is counted.
                final GoalState goalState = b.y.T.a(GoalValue.AverageSmokeTime, b.y.T.a(GoalValue.AverageSmokeTime, smoke.getLastSmoked(), goal.value()));

                switch (goalState) {

                    case Green:
                        data.green++;
                        break;
                    case Yellow:
                        data.yellow++;
                        break;
                    case Red:
                        data.red++;
                        break;
                }
            }

            return data;
        }

        @Override
        public Data doInBackground(final Void... params) {

            final GoalsChartViewModel viewModel = getViewModel();
            final GoalType goalType = viewModel.getGoalType();

            switch (goalType) {

                case SmokesPerDay:
                    return loadSmokesPerDayData(viewModel.getStartDateForQuery(), viewModel.getEndDateForQuery());
                case TimeBetweenSmokes:
                    return loadTimeBetweenSmokesData(viewModel.getStartDateForQuery(), viewModel.getEndDateForQuery());
            }

            // Reached for any goal type other than the two handled above, so the task fails
            // instead of returning empty counts.
            throw new IllegalStateException("Invalid goal type: " + viewModel.getGoalType());
        }
    }

    // endregion

    // region Static Initialization

    static {

        final ArrayList<Identifiable> dateRanges = new ArrayList<>();

        dateRanges.add(DateRange.SevenDays);
        dateRanges.add(DateRange.ThirtyDays);
        dateRanges.add(DateRange.NinetyDays);
        dateRanges.add(DateRange.All);

        // The array's runtime type is DateRange[], so storing any other Identifiable in it later
        // throws ArrayStoreException.
        _dateRanges = dateRanges.toArray(new DateRange[0]);
    }

    // endregion
}
