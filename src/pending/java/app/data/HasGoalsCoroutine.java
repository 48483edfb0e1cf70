package app.data;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteException;

import app.context.Continuation;
import app.coroutines.CoroutineSingletons;
import app.lang.Unit;
import app.results.ResultKt;
import app.scope.CoroutineScope;
import app.suspend.SuspendLambda;

import operators.Combiner;

/**
 * Returns a boxed Boolean that is true when Goals holds at least one row, counting every row
 * regardless of Effective.
 */
public final class HasGoalsCoroutine extends SuspendLambda implements Combiner {

    public final SmokingLogDatabase helper;

    public HasGoalsCoroutine(SmokingLogDatabase helper, Continuation completion) {
        super(2, completion);
        this.helper = helper;
    }

    @Override
    public final Object combine(Object p, Object p2) {
        final HasGoalsCoroutine coroutine = (HasGoalsCoroutine) this.create((CoroutineScope) p, (Continuation) p2);
        // A fresh instance is made for each call, so this one stays a reusable factory.
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HasGoalsCoroutine(this.helper, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final SmokingLogDatabase database = this.helper;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        boolean hasRows = false;
        try {
            // Opening the database sits inside the try, so failing to open it also yields false.
            if (DatabaseUtils.queryNumEntries(database.getReadableDatabase(), "Goals") > 0L) {
                hasRows = true;
            }
        } catch (SQLiteException e) {
            // an unreadable table counts as empty
        }
        return hasRows;
    }
}
