/*
 * Suspend lambda that takes a SmokeDetailsEntity and writes it into the smokeDetails field of the
 * captured SettingsOwner. create makes a copy that holds the incoming value, and invoke runs that
 * copy's invokeSuspend at once. Nothing in the body suspends, so the field is set within the call.
 */
package app.smoke3;

import com.dalrimex.smokinglog.database.entities.SmokeDetailsEntity;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class TimerDetailsSetter extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object entity;
    public final SettingsOwner viewModel;

    public TimerDetailsSetter(SettingsOwner settingsOwner, Continuation continuation) {
        // Arity 2 covers the entity argument and the continuation.
        super(2, continuation);
        this.viewModel = settingsOwner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Working on a copy leaves this instance's entity untouched between calls.
        TimerDetailsSetter setter = (TimerDetailsSetter) create((SmokeDetailsEntity) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        setter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        TimerDetailsSetter setter = new TimerDetailsSetter(this.viewModel, continuation);
        setter.entity = value;
        return setter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, so the view model keeps its previous details.
        ResultKt.throwOnFailure(obj);
        SmokeDetailsEntity smokeDetailsEntity = (SmokeDetailsEntity) this.entity;
        this.viewModel.smokeDetails = smokeDetailsEntity;
        return Unit.INSTANCE;
    }
}
