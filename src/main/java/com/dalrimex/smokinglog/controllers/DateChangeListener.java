package com.dalrimex.smokinglog.controllers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Updates the stored date when the date and time settings change.
 */
public final class DateChangeListener extends Lambda implements Function1 {
    public static final DateChangeListener INSTANCE = new DateChangeListener();

    /**
     * The argument is ignored, and so is whether the date changed.
     */
    @Override
    public final Object invoke(Object o) {
        TodayController.INSTANCE.updateDateIfChanged();
        return Unit.INSTANCE;
    }

    public DateChangeListener() {
        super(1);
    }
}
