/*
 * Registers DateChangeListener, wrapped in an ObserverAdapter, on the offset-minutes value of a
 * DateAndTimeSettings.Lifecycle bound to TodayController. Each change to the offset then makes the
 * controller store a new date if the day moved. TodayController launches this on the main
 * dispatcher inside its lifecycle scope.
 */
package com.dalrimex.smokinglog.controllers;

import app.config.DateAndTimeSettings;
import app.duration.ObserverAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine that observes changes to the date and time settings.
 */
public final class ObserveDateSettingsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public ObserveDateSettingsCoroutine(kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object o, Object continuation) {
        // The argument is ignored; the body runs at once on a fresh instance.
        ObserveDateSettingsCoroutine coroutine = new ObserveDateSettingsCoroutine((kotlin.coroutines.Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object o, kotlin.coroutines.Continuation continuation) {
        return new ObserveDateSettingsCoroutine(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        TodayController controller = TodayController.INSTANCE;
        DateAndTimeSettings.Lifecycle lifecycle = new DateAndTimeSettings.Lifecycle(controller);
        DateChangeListener listener = DateChangeListener.INSTANCE;
        ObserverAdapter observer = new ObserverAdapter(3, listener);
        // The controller is the owner, so the observer follows the controller's lifecycle
        // registry.
        lifecycle.offsetMinutesLive.observe(controller, observer);
        return Unit.INSTANCE;
    }
}
