/*
 * Combines its input flows through kotlinx combineInternal. Each variant is paired with an
 * ArrayFactory of the same variant for the value slots, and with a GoalFlowCollector built with 3
 * or 4 as the transform that combineInternal calls with the latest values. TodayController uses
 * variant 0 on its three subscription-count flows.
 */
package com.dalrimex.smokinglog.controllers;

import kotlin.Unit;

/**
 * Flow that combines an array of input flows.
 */
public final class CombinedFlow implements kotlinx.coroutines.flow.Flow {
    public final int variant;
    public final kotlinx.coroutines.flow.Flow[] flows;

    public CombinedFlow(kotlinx.coroutines.flow.Flow[] flows, int variant) {
        this.variant = variant;
        this.flows = flows;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        Object unit = Unit.INSTANCE;
        kotlinx.coroutines.flow.Flow[] flows = this.flows;
        // Any variant other than 0 takes the GoalEntity path.
        switch (variant) {
            case 0:
                {
                    Object result = kotlinx.coroutines.flow.internal.CombineKt.combineInternal(collector, flows, new ArrayFactory(flows, 0), new GoalFlowCollector(3), continuation);
                    // A COROUTINE_SUSPENDED marker is passed up so the caller suspends; any other
                    // completion becomes Unit.
                    return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
                }
            default:
                {
                    Object result = kotlinx.coroutines.flow.internal.CombineKt.combineInternal(collector, flows, new ArrayFactory(flows, 1), new GoalFlowCollector(4), continuation);
                    return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
                }
        }
    }
}
