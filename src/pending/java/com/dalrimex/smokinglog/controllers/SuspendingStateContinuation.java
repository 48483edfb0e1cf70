package com.dalrimex.smokinglog.controllers;

public final class SuspendingStateContinuation extends wg.c_2 {
    public Object result;
    public int label;
    public final z0.v flow;

    public SuspendingStateContinuation(z0.v flow, ug.d_2 continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object o(Object result) {
        this.result = result;
        // The top bit marks this continuation as resuming when it is handed back to flow.h.
        label |= 0x80000000;
        return flow.h(null, this);
    }
}
