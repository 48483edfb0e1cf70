/*
 * Holds the export screen's state as three mutable state flows, each exposed to observers as
 * LiveData. Writers update the $delegate flows, and readers observe the matching LiveData, which
 * sends the latest flow value to active observers.
 */
package ui.export;

import androidx.lifecycle.FlowLiveDataConversions;
import kotlinx.coroutines.flow.StateFlowKt;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import logging.LogTagged;


import events.UiEvents;


import kotlinx.coroutines.flow.MutableStateFlow;

public final class ExportSmokesViewModel extends AndroidViewModel implements LogTagged {
    public final LiveData finished;
    public final MutableStateFlow finished$delegate;
    public final LiveData loadingText;
    public final MutableStateFlow loadingText$delegate;
    public final LiveData status;
    public final MutableStateFlow status$delegate;

    public ExportSmokesViewModel(@NonNull Application application) {
        super(application);
        // Start values mean no status event to show, not finished, and no loading text, so first
        // observers receive these rather than nothing.
        this.status$delegate = StateFlowKt.MutableStateFlow(UiEvents.NONE);
        this.finished$delegate = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.loadingText$delegate = StateFlowKt.MutableStateFlow("");
        // Each LiveData is built from its flow once, here, so a value written to a flow reaches
        // every observer of the paired LiveData.
        this.status = FlowLiveDataConversions.asLiveData(status$delegate);
        this.finished = FlowLiveDataConversions.asLiveData(finished$delegate);
        this.loadingText = FlowLiveDataConversions.asLiveData(loadingText$delegate);
    }

    /**
     * Fixed tag used by LogTagged for this class's log output.
     */
    @Override
    public final String getLogTag() {
        return "ExportSmokesViewModel";
    }
}
