package com.dalrimex.SmokingLog.viewmodels;

import android.app.Application;

import androidx.annotation.CallSuper;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalrimex.SmokingLog.content.SummaryWatcher;
import com.dalrimex.SmokingLog.models.SummaryRecord;

/**
 * This base class for chart {@link ViewModel } types.
 */
public abstract class ChartViewModel<D> extends DateRangeDatabaseLoaderViewModel<D> implements
        SummaryWatcher.SummaryListener {

    /* The expanded state of the options container layout */
    public final MutableLiveData<Boolean> _optionsExpanded = new MutableLiveData<>();

    /**
     * Constructs a {@code ChartViewModel}.
     */
    public ChartViewModel(Application application) {
        super(application);
    }

    /**
     * Sets the expanded state of the options container layout.
     */
    private void setOptionsExpanded(boolean expanded) {
        _optionsExpanded.a(expanded);
    }

    /**
     * Gets whether the options container layout is expanded.
     */
    public boolean isOptionsExpanded() {
        Boolean expanded = _optionsExpanded.getValue();
        // A value that was never set counts as collapsed.
        return expanded != null && expanded;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttach(SummaryRecord record) {
        // Attaching always passes clobber = true, so the chart loads its data on first attach.
        onUpdate(record, true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onUpdate(SummaryRecord record, boolean clobber) {
        // Updates without clobber leave the loaded data as it is.
        if (clobber) {
            loadData();
        }
    }

    /**
     * Gets the expanded state of the options container layout.
     */
    public LiveData<Boolean> optionsExpanded() {
        return _optionsExpanded;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @CallSuper
    public void resume() {
        super.resume();
        // Writes the current state back, so observers get false rather than null when nothing was
        // set.
        setOptionsExpanded(isOptionsExpanded());
    }

    /**
     * Toggles the expanded state of the options container layout.
     */
    public void toggleOptionsExpanded() {
        setOptionsExpanded(!isOptionsExpanded());
    }
}
