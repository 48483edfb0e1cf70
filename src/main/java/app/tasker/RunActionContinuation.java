/*
 * Resumption object for ActionRunnerService.runAction. When the coroutine resumes, it stores the
 * result, sets the sign bit of label and calls runAction again, passing itself and a null intent.
 */
package app.tasker;

import com.dalrimex.smokinglog.tasker.action.ActionRunnerService;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Action runner continuation
 *
 */
public final class RunActionContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public ActionRunnerService unusedService;
    public final ActionRunnerService service;

    public RunActionContinuation(ActionRunnerService service, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags the call as a resumption; the lower bits of label are left unchanged
        // for runAction.
        this.label |= Integer.MIN_VALUE;
        return this.service.runAction(null, this);
    }
}
