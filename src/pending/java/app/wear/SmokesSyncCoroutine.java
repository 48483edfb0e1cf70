package app.wear;

import com.dalrimex.smokinglog.wear.WearService;

import java.util.List;

import app.context.Continuation;
import basics.Unit;
import continuations.SuspendLambda;
import helpers.CoreHelpers;
import helpers.CoroutineUtils;
import operators.Combiner;
import results.ResultKt;
import scopes.CoroutineScope;

/**
 * On each smokes list it receives, writes the list under CurrentSmokePath, not SmokesPath.
 */
public final class SmokesSyncCoroutine extends SuspendLambda implements Combiner {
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
        // externalScope must be set before the first list arrives, or throwUninitialized is
        // called.
        CoroutineScope coroutineScope = wearService.externalScope;
        if (coroutineScope == null) {
            CoreHelpers.throwUninitialized("externalScope");
            throw null;
        }
        // The write runs in a separate coroutine in externalScope, so this returns without waiting
        // for the data items to be put.
        CoroutineUtils.launch(coroutineScope, null, 0, new PutDataItems(wearService, path, list, null), 3);
        return Unit.INSTANCE;
    }
}
