/*
 * Forwards every task event to the result callback as a status event built from the event's code
 * and payload. When that code is non-zero, it cancels each entry of the held list, which must hold
 * FutureTask objects.
 */
package app.wearable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

import callbacks.ResultCallback;
import common.IntentUtils;

public final class CancelTasksCallback extends TaskCallbackBase {
    public final List tasks;

    public CancelTasksCallback(ResultCallback resultCallback, ArrayList tasks) {
        super(resultCallback);
        this.tasks = tasks;
    }

    @Override
    public final void onEvent(TaskEvent taskEvent) {
        dispatch(new StatusEvent(IntentUtils.toStatus(taskEvent.code), taskEvent.payload));
        // A non-zero code means failure: cancel every pending task.
        if (taskEvent.code != 0) {
            for (FutureTask task : (List<FutureTask>) this.tasks) {
                // Passing true lets a task that is already running be interrupted, and dispatch
                // has already run, so the callback gets the failure status before any
                // cancellation.
                task.cancel(true);
            }
        }
    }
}
