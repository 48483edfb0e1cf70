/*
 * Supplies the empty slot array that CombinedFlow hands to combineInternal, with one slot per
 * input flow, so that the latest value of each flow has a place to live.
 */
package com.dalrimex.smokinglog.controllers;

import com.dalrimex.smokinglog.database.entities.GoalEntity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Creates the array that holds the latest values of the combined flows.
 */
public final class ArrayFactory extends Lambda implements Function0 {
    public final int variant;
    public final kotlinx.coroutines.flow.Flow[] flows;

    public ArrayFactory(kotlinx.coroutines.flow.Flow[] flows, int variant) {
        super(0);
        this.variant = variant;
        this.flows = flows;
    }

    @Override
    public final Object invoke() {
        // Variant 0 gives Integer slots; any other variant gives GoalEntity slots.
        switch (variant) {
            case 0:
                return new Integer[flows.length];
            default:
                return new GoalEntity[flows.length];
        }
    }
}
