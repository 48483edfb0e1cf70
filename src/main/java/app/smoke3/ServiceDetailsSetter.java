/*
 * Suspend lambda that takes a SmokeDetailsEntity and stores it in the given SmokeTimerService's
 * smokeDetails field. invoke builds a fresh instance through create, which captures the value in
 * entity, then runs invokeSuspend on that copy straight away. The body has no suspension point, so
 * the write happens within the call, and invoke returns Unit.
 */
package app.smoke3;

import com.dalrimex.smokinglog.database.entities.SmokeDetailsEntity;
import com.dalrimex.smokinglog.ui.smoke.timer.SmokeTimerService;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ServiceDetailsSetter extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object entity;
    public final SmokeTimerService service;

    public ServiceDetailsSetter(SmokeTimerService smokeTimerService, Continuation continuation) {
        // Arity 2 matches Function2: the entity plus the continuation.
        super(2, continuation);
        this.service = smokeTimerService;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new instance per call keeps each invocation's entity separate instead of overwriting
        // the entity of this instance.
        ServiceDetailsSetter setter = (ServiceDetailsSetter) create((SmokeDetailsEntity) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        setter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ServiceDetailsSetter setter = new ServiceDetailsSetter(this.service, continuation);
        setter.entity = value;
        return setter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure, before the service field is written.
        ResultKt.throwOnFailure(obj);
        SmokeDetailsEntity smokeDetailsEntity = (SmokeDetailsEntity) this.entity;
        this.service.smokeDetails = smokeDetailsEntity;
        return Unit.INSTANCE;
    }
}
