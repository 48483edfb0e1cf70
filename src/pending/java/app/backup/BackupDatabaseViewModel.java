package app.backup;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.j_2;

import events.UiEvents;

import logging.CoroutineScopeHolder;

import nh.y_2;

import qh.p0_2;
import qh.q0_2;

public final class BackupDatabaseViewModel extends AndroidViewModel implements CoroutineScopeHolder {
    public final p0_2 eventFlow;
    public final p0_2 doneFlow;
    public final p0_2 loadingTextFlow;
    public final j_2 event;
    public final j_2 done;
    public final j_2 loadingText;

    public BackupDatabaseViewModel(Application application) {
        super(application);
        // Starting values are no event, not done and empty loading text, so the first values the
        // observers see trigger no toast and no navigation.
        this.eventFlow = q0_2.a(UiEvents.NONE);
        this.doneFlow = q0_2.a(Boolean.FALSE);
        this.loadingTextFlow = q0_2.a("");
        // Each exposed value wraps its matching flow, so writes go to the flows and observers read
        // these.
        this.event = y_2.c(this.eventFlow);
        this.done = y_2.c(this.doneFlow);
        this.loadingText = y_2.c(this.loadingTextFlow);
    }

    @Override
    public final String getLogTag() {
        return "BackupDatabaseViewModel";
    }
}
