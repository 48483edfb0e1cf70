package com.dalrimex.smokinglog.controllers;

import com.dalrimex.smokinglog.database.entities.GoalEntity;

/**
 * Creates the array that holds the latest values of the combined flows.
 */
public final class ArrayFactory extends dh.g_2 implements ch.a_2 {
    /**
     * 0 builds an Integer array; any other value builds a GoalEntity array.
     */
    public final int variant;
    public final qh.f_2[] flows;

    public ArrayFactory(qh.f_2[] flows, int variant) {
        super(0);
        this.variant = variant;
        this.flows = flows;
    }

    /**
     * One slot per input flow, so the array length always equals flows.length.
     */
    @Override
    public final Object b() {
        switch (variant) {
            case 0:
                return new Integer[flows.length];
            default:
                return new GoalEntity[flows.length];
        }
    }
}
