/*
 * Wraps a StopServiceAction as a Runnable: run calls the wrapped function once and drops whatever
 * it returns.
 */
package app.dialog;

import kotlin.jvm.functions.Function0;

/**
 * Runnable that invokes the wrapped function.
 */
public final class ActionTask implements Runnable
{

    public final int kind;
    public final Function0 action;

    public ActionTask(StopServiceAction task, int kind){
        super();
        this.kind = kind;
        this.action = task;
    }

    @Override
    public final void run() {
        // Every branch, including default, makes the same call, so kind never changes what run
        // does; the wrapped action's own kind picks its behaviour.
        switch(kind){
            case 0:
                this.action.invoke();
                break;
            case 1:
                this.action.invoke();
                break;
            case 2:
                this.action.invoke();
                break;
            default:
                this.action.invoke();
                break;
        }
    }

}
