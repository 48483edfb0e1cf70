/*
 * Hands each list emitted by TodayController.lastSmokeTime to a PutDataItems coroutine aimed at
 * CurrentSmokePath. WearScopeCollector attaches a template instance through onEach. For each
 * value, invoke clones the template through create, which stores the list in smokesList, and then
 * runs invokeSuspend. The put runs in its own coroutine in the service's externalScope, so
 * collection continues without waiting for it.
 */
package app.wear;

import com.dalrimex.smokinglog.wear.WearService;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class SmokesSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create; the value must be a List, or the cast in invoke throws
     * ClassCastException.
     */
    public Object smokesList;
    public final WearService service;

    public SmokesSyncCoroutine(WearService wearService, Continuation continuation) {
        super(2, continuation);
        this.service = wearService;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        SmokesSyncCoroutine coroutine = new SmokesSyncCoroutine(service, continuation);
        coroutine.smokesList = obj;
        return coroutine;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        SmokesSyncCoroutine coroutine = (SmokesSyncCoroutine) create((List) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        List list = (List) this.smokesList;
        CurrentSmokePath path = CurrentSmokePath.INSTANCE;
        WearService wearService = this.service;
        // externalScope must be assigned before the first list arrives; otherwise this throws
        // UninitializedPropertyAccessException naming it.
        CoroutineScope coroutineScope = wearService.externalScope;
        if (coroutineScope == null) {
            Intrinsics.throwUninitializedPropertyAccessException("externalScope");
            throw null;
        }
        // EmptyCoroutineContext adds nothing, so the new coroutine uses externalScope's own
        // context. DEFAULT schedules it immediately. It is a child of externalScope, not of the
        // flow collection that triggered it.
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PutDataItems(wearService, path, list));
        return Unit.INSTANCE;
    }
}
