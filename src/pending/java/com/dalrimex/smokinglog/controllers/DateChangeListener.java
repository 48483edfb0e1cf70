package com.dalrimex.smokinglog.controllers;

/**
 * Updates the stored date when the date and time settings change.
 */
public final class DateChangeListener extends dh.g_2 implements ch.l_2 {
    public static final DateChangeListener INSTANCE = new DateChangeListener();

    /**
     * The argument is ignored, and so is whether the date changed.
     */
    @Override
    public final Object g(Object o) {
        TodayController.INSTANCE.updateDateIfChanged();
        return rg.i_2.a;
    }

    public DateChangeListener() {
        super(1);
    }
}
