/*
 * Holds the backup screen's state in three MutableStateFlows, which start as UiEvents.NONE, false
 * and an empty string. Each flow is exposed read-only as LiveData for observers.
 */
package app.backup;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import events.UiEvents;

import logging.LogTagged;


import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class BackupDatabaseViewModel extends AndroidViewModel implements LogTagged {
    public final MutableStateFlow eventFlow;
    public final MutableStateFlow doneFlow;
    public final MutableStateFlow loadingTextFlow;
    public final LiveData event;
    public final LiveData done;
    public final LiveData loadingText;

    public BackupDatabaseViewModel(Application application) {
        super(application);
        this.eventFlow = StateFlowKt.MutableStateFlow(UiEvents.NONE);
        // A StateFlow ignores a write equal to its current value, so setting TRUE twice notifies
        // only once.
        this.doneFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.loadingTextFlow = StateFlowKt.MutableStateFlow("");
        // asLiveData collects the flow only while the LiveData has active observers.
        this.event = androidx.lifecycle.FlowLiveDataConversions.asLiveData(this.eventFlow);
        this.done = androidx.lifecycle.FlowLiveDataConversions.asLiveData(this.doneFlow);
        this.loadingText = androidx.lifecycle.FlowLiveDataConversions.asLiveData(this.loadingTextFlow);
    }

    @Override
    public final String getLogTag() {
        return "BackupDatabaseViewModel";
    }
}
