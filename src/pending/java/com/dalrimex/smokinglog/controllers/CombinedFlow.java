package com.dalrimex.smokinglog.controllers;

/**
 * Flow that combines an array of input flows.
 */
public final class CombinedFlow implements qh.f_2 {
    /**
     * 0 combines into Integer slots; any other value combines into GoalEntity slots with a
     * different transform.
     */
    public final int variant;
    public final qh.f_2[] flows;

    public CombinedFlow(qh.f_2[] flows, int variant) {
        this.variant = variant;
        this.flows = flows;
    }

    @Override
    public final Object b(qh.g_2 collector, ug.d_2 continuation) {
        Object unit = rg.i_2.a;
        qh.f_2[] flows = this.flows;
        switch (variant) {
            case 0:
                {
                    Object result = pe.d_2.k(continuation, new ArrayFactory(flows, 0), new CombineTransform(3, null), collector, flows);
                    // The suspend marker is passed up so the caller suspends; any other result
                    // finishes as unit.
                    return result == vg.a_2.COROUTINE_SUSPENDED ? result : unit;
                }
            default:
                {
                    Object result = pe.d_2.k(continuation, new ArrayFactory(flows, 1), new CombineTransform(4, null), collector, flows);
                    return result == vg.a_2.COROUTINE_SUSPENDED ? result : unit;
                }
        }
    }
}
