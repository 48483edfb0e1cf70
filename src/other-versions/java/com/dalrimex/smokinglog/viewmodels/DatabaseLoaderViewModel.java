/*
 * Base view model that keeps loaded data, a start and end date and a loading flag as LiveData, and
 * refills the data by running a background task that each subclass supplies through
 * getLoadDataTask. loadData claims an atomic running flag so only one task runs at a time. A
 * request made while a task runs is remembered and replayed from onPostExecute once the result is
 * published. Because loadData and the setters call setValue, they belong on the main thread.
 */
package com.dalrimex.SmokingLog.viewmodels;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import lib.common.core.settings.UserSettings;

import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DatabaseLoaderViewModel<T> extends AndroidViewModel {

    public final MutableLiveData<T> _data = new MutableLiveData<>();

    public final MutableLiveData<Date> _endDate = new MutableLiveData<>();

    public final MutableLiveData<Boolean> _loading = new MutableLiveData<>();

    // Guards against starting more than one load task at a time
    public final AtomicBoolean _loadingTaskRunning;

    public final MutableLiveData<Date> _startDate = new MutableLiveData<>();

    // Set when a load is requested while a load task is running, so it is started afterwards
    private final AtomicBoolean _loadRequestedWhileRunning = new AtomicBoolean(false);

    // The user settings
    public final UserSettings _userSettings;

    public DatabaseLoaderViewModel(Application application) {
        super(application);

        _loadingTaskRunning = new AtomicBoolean(false);

        _userSettings = new UserSettings(application);
    }

    public LiveData<T> data() {
        return _data;
    }

    public LiveData<Date> endDate() {
        return _endDate;
    }

    public T getData() {
        return _data.getValue();
    }

    public Date getEndDate() {
        return _endDate.getValue();
    }

    /**
     * Hook for subclasses that query a different end date than the one shown; by default it
     * returns the stored end date.
     */
    public Date getEndDateForQuery() {
        return getEndDate();
    }

    public abstract LoadDataAsyncTask<? extends DatabaseLoaderViewModel<T>, T> getLoadDataTask();

    public Date getStartDate() {
        return _startDate.getValue();
    }

    public Date getStartDateForQuery() {
        return getStartDate();
    }

    public UserSettings getUserSettings() {
        return _userSettings;
    }

    /**
     * Before the first setLoading, the LiveData holds null, which is reported as not loading.
     */
    public boolean isLoading() {
        Boolean value = _loading.getValue();
        return value != null ? value : false;
    }

    /**
     * compareAndSet moves the flag from false to true in one step, so two calls cannot both start
     * a task. Any number of calls made during a run collapse into one follow-up load.
     */
    public final void loadData() {
        // Only start a load task if none is running
        if (_loadingTaskRunning.compareAndSet(false, true)) {
            // The new task reads the latest state, so an earlier pending request is already
            // covered.
            _loadRequestedWhileRunning.set(false);
            _loading.setValue(true);

            LoadDataAsyncTask<? extends DatabaseLoaderViewModel<T>, T> task = getLoadDataTask();
            // The thread pool lets this load run alongside other AsyncTasks instead of waiting in
            // the default serial queue.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            _loadRequestedWhileRunning.set(true);
        }
    }

    public LiveData<Boolean> loading() {
        return _loading;
    }

    /**
     * Setting each LiveData to its own value again sends the current values to observers.
     */
    public void resume() {
        setData(getData());

        setEndDate(getEndDate(), false);

        setLoading(isLoading());

        setStartDate(getStartDate(), false);
    }

    public void setData(T data) {
        _data.setValue(data);
    }

    public void setDates(Date startDate, Date endDate, boolean loadData) {
        setEndDate(endDate, false);
        setStartDate(startDate, false);

        if (loadData) {
            loadData();
        }
    }

    public void setEndDate(Date value, boolean loadData) {
        // A null date is stored as null; otherwise the date is passed through b.y.T with the
        // week-start setting before it is stored.
        _endDate.setValue(value != null ? b.y.T.a(value, getUserSettings().getWeekStart()) : value);

        if (loadData) {
            loadData();
        }
    }

    public void setLoading(boolean loading) {
        _loading.setValue(loading);
    }

    public void setLoadingTaskRunning(boolean loadingTaskRunning) {
        _loadingTaskRunning.set(loadingTaskRunning);
    }

    public void setStartDate(Date value, boolean loadData) {
        _startDate.setValue(value != null ? b.y.T.b(value, getUserSettings().getWeekStart()) : value);

        if (loadData) {
            loadData();
        }
    }

    public LiveData<Date> startDate() {
        return _startDate;
    }

    protected abstract static class LoadDataAsyncTask<ViewModel extends DatabaseLoaderViewModel<Result>, Result> extends AsyncTask<Void, Void, Result> {

        // The view model
        public final ViewModel _viewModel;

        public LoadDataAsyncTask(ViewModel viewModel) {
            _viewModel = viewModel;
        }

        public ViewModel getViewModel() {
            return _viewModel;
        }

        @Override
        public void onPostExecute(Result result) {
            // The running flag is cleared before the pending check, so the replayed loadData can
            // pass its compareAndSet. getAndSet consumes the pending request exactly once.
            _viewModel.setLoading(false);

            _viewModel.setLoadingTaskRunning(false);

            _viewModel.setData(result);

            if (_viewModel._loadRequestedWhileRunning.getAndSet(false)) {
                _viewModel.loadData();
            }
        }

        @Override
        public void onPreExecute() {
            // These are the same flags loadData already set, so a task executed directly still
            // marks itself as running.
            _viewModel.setLoading(true);

            _viewModel.setLoadingTaskRunning(true);
        }
    }
}
