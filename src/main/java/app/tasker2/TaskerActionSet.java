package app.tasker2;

import app.ids.IdentifiedEnum;
import app.ids.IdentifiedValue;

import com.dalrimex.smokinglog.tasker.TaskerAction;

/** Identified enum over the {@link TaskerAction} values. */
public final class TaskerActionSet extends IdentifiedEnum {

    public TaskerActionSet() {
        // Passes the class and all its constants, in declaration order, to the base.
        super(TaskerAction.class, (IdentifiedValue[]) TaskerAction.values());
    }
}
