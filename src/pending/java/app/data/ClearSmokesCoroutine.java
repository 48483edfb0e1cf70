package app.data;

import app.context.Continuation;
import app.coroutines.CoroutineSingletons;
import app.lang.Unit;
import app.results.ResultKt;
import app.scope.CoroutineScope;
import app.suspend.SuspendLambda;

import operators.Combiner;

/**
 * Deletes every row of Smokes. It never suspends, so the work runs on whatever dispatcher starts
 * it.
 */
public final class ClearSmokesCoroutine extends SuspendLambda implements Combiner {

    public final SmokingLogDatabase helper;

    public ClearSmokesCoroutine(SmokingLogDatabase helper, Continuation completion) {
        super(2, completion);
        this.helper = helper;
    }

    @Override
    public final Object combine(Object p, Object p2) {
        // A fresh instance is made for each call, so this one stays a reusable factory.
        final ClearSmokesCoroutine coroutine = (ClearSmokesCoroutine) this.create((CoroutineScope) p, (Continuation) p2);
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearSmokesCoroutine(this.helper, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the database is touched. SQL errors are not
        // caught here.
        ResultKt.throwOnFailure(obj);
        this.helper.getWritableDatabase().execSQL("delete from Smokes");
        return Unit.INSTANCE;
    }
}
