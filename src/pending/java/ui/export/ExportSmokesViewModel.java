package ui.export;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.j_2;

import logging.CoroutineScopeHolder;

import datastore.DataStoreUtils;

import event.EmptyEvent;

import flow.FlowFactory;
import flow.MutableFlow;

public final class ExportSmokesViewModel extends AndroidViewModel implements CoroutineScopeHolder {
    public final j_2 finished;
    public final MutableFlow finished$delegate;
    public final j_2 loadingText;
    public final MutableFlow loadingText$delegate;
    public final j_2 status;
    public final MutableFlow status$delegate;

    public ExportSmokesViewModel(@NonNull Application application) {
        super(application);
        // Each flow starts with a value that causes no action: an empty event, false and no text.
        this.status$delegate = FlowFactory.create(EmptyEvent.INSTANCE);
        this.finished$delegate = FlowFactory.create(Boolean.FALSE);
        this.loadingText$delegate = FlowFactory.create("");
        // The LiveData fields are read-only views; updates go through the matching delegate flows.
        this.status = DataStoreUtils.toLiveData(status$delegate);
        this.finished = DataStoreUtils.toLiveData(finished$delegate);
        this.loadingText = DataStoreUtils.toLiveData(loadingText$delegate);
    }

    @Override
    public final String getLogTag() {
        return "ExportSmokesViewModel";
    }
}
