package com.dalrimex.smokinglog.controllers;

public final class SuspendingFlowContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final app.datastore.FlowOperator flow;

    public SuspendingFlowContinuation(app.datastore.FlowOperator flow, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit marks this continuation as resuming when it is handed back to flow.emit.
        label |= 0x80000000;
        return flow.emit(null, this);
    }
}
