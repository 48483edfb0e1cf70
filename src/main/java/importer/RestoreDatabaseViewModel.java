package importer;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;

import events.UiEvents;

import logging.LogTagged;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * State of the restore screen: errorEvent carries the message that closes it, successEvent turns
 * true once everything is imported, status is the loading text. The live fields wrap these flows.
 */
public final class RestoreDatabaseViewModel extends AndroidViewModel implements LogTagged {
    public final MutableStateFlow errorEvent;
    public final MutableStateFlow successEvent;
    public final MutableStateFlow status;
    public final LiveData statusLive;
    public final LiveData doneLive;
    public final LiveData loadingTextLive;

    public RestoreDatabaseViewModel(Application application) {
        super(application);
        this.errorEvent = StateFlowKt.MutableStateFlow(UiEvents.NONE);
        this.successEvent = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.status = StateFlowKt.MutableStateFlow("");
        this.statusLive = FlowLiveDataConversions.asLiveData(this.errorEvent);
        this.doneLive = FlowLiveDataConversions.asLiveData(this.successEvent);
        this.loadingTextLive = FlowLiveDataConversions.asLiveData(this.status);
    }

    @Override
    public final String getLogTag() {
        return "RestoreDatabaseViewModel";
    }
}
