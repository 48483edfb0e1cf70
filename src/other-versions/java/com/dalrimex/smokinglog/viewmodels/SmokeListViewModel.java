package com.dalrimex.SmokingLog.viewmodels;

import android.app.Application;

import androidx.lifecycle.LiveData;

import b.q.r;

import com.dalrimex.SmokingLog.content.SummaryWatcher;
import com.dalrimex.SmokingLog.models.ListDensity;
import com.dalrimex.SmokingLog.models.Smoke;
import com.dalrimex.SmokingLog.models.SummaryRecord;

import app.shared.core.data.SmokingRepository;

import java.util.ArrayList;
import java.util.Date;

/**
 * Defines data that can be bound to UI elements.
 */
public class SmokeListViewModel extends DatabaseLoaderViewModel<ArrayList<Smoke>> implements SummaryWatcher.SummaryListener {

    // region Instance fields
    public final r<Date> _historyDate = new r<>();
    public final r<SummaryRecord> _summary = new r<>();
    // endregion

    // region Statics
    public static final ListDensity DEFAULT_LIST_DENSITY = ListDensity.Default;

    public static final ListDensity[] LIST_DENSITIES = {
            ListDensity.Compact,
            ListDensity.Comfortable,
            ListDensity.Default
    };
    // endregion

    /**
     * Initializes a new instance of the {@link SmokeListViewModel} class.
     *
     * @param application The currently running {@link Application}.
     */
    public SmokeListViewModel(final Application application) {
        super(application);

        setData(new ArrayList<>());
        // A null history date means today. isToday() stays true until a date is set.
        setHistoryDate(null);
    }

    // region Overrides

    @Override
    public void onAttach(final SummaryRecord summary) {
        // A newly attached summary is handled like an update that also reloads the smokes.
        onUpdate(summary, true);
    }

    @Override
    public void onUpdate(final SummaryRecord summary, final boolean reload) {

        // The summary is taken only while showing today. For a past history date it is ignored,
        // but a reload still happens when asked.
        if (isToday()) {
            setSummary(summary);
        }

        if (reload) {
            this.loadData();
        }
    }

    @Override
    public void resume() {
        super.resume();
        // Passes the current summary back through setSummary after resuming.
        setSummary(getSummary());
    }

    // endregion

    // region Properties

    /**
     * @return The history date, or null for today.
     */
    public Date getHistoryDate() {
        return _historyDate.a();
    }

    /**
     * Updates the history date.
     *
     * @param historyDate The history date to set.
     */
    public void setHistoryDate(final Date historyDate) {
        _historyDate.a(historyDate);
    }

    /**
     * @return The current {@link SummaryRecord}.
     */
    public SummaryRecord getSummary() {
        return _summary.a();
    }

    /**
     * Sets the current summary.
     *
     * @param summary The summary to set.
     */
    public void setSummary(SummaryRecord summary) {
        this._summary.a(summary);
    }

    /**
     * @return The {@link LiveData} holding the current summary.
     */
    public LiveData<SummaryRecord> summary() {
        return this._summary;
    }

    /**
     * Null is the only value that means today. Any set date, even the current one, counts as
     * history.
     */
    public boolean isToday() {
        return getHistoryDate() == null;
    }

    // endregion

    // region Tasks

    @Override
    public LoadSmokesTask getLoadDataTask() {
        return new LoadSmokesTask(this);
    }

    protected static final class LoadSmokesTask extends LoadDataAsyncTask<SmokeListViewModel, ArrayList<Smoke>> {

        public LoadSmokesTask(final SmokeListViewModel viewModel) {
            super(viewModel);
        }

        @Override
        public ArrayList<Smoke> doInBackground(final Void... params) {

            final SmokeListViewModel viewModel = getViewModel();

            // The history date is not passed here. Only the start and end dates for the query
            // decide which smokes load.
            return SmokingRepository.getInstance(com.dalrimex.SmokingLog.Application.instance).getSmokes(
                    viewModel.getStartDateForQuery(),
                    viewModel.getEndDateForQuery()
            );
        }
    }

    // endregion
}
