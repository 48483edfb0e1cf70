package app.dialog;

import operators.Transformer;

/**
 * Runnable that invokes the wrapped function.
 */
public final class ActionTask implements Runnable
{

    /**
     * kind has no effect in run(): every value calls action.create() and drops its result.
     */
    public final int kind;
    public final Transformer action;

    public ActionTask(StopServiceAction task, int kind){
        super();
        this.kind = kind;
        this.action = task;
    }

    @Override
    public final void run() {
        switch(kind){
            case 0:
                this.action.create();
                break;
            case 1:
                this.action.create();
                break;
            case 2:
                this.action.create();
                break;
            default:
                this.action.create();
                break;
        }
    }

}
