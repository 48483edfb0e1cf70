/*
 * Checks whether the Smokes table contains any rows, as a Kotlin suspend lambda that never
 * suspends. invoke makes a copy through create with the same database helper and the caller's
 * continuation, then invokeSuspend counts rows on a readable database and returns the answer.
 */
package app.data;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class HasSmokesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SmokingLogDatabase helper;

    public HasSmokesCoroutine(SmokingLogDatabase helper, Continuation completion) {
        super(2, completion);
        this.helper = helper;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        final HasSmokesCoroutine coroutine = (HasSmokesCoroutine) this.create((CoroutineScope) scope, (Continuation) completion);
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HasSmokesCoroutine(this.helper, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final SmokingLogDatabase database = this.helper;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        boolean hasRows = false;
        try {
            // The flag is set only when the row count exceeds zero, e.g. 12 rows yields true and 0
            // rows yields false.
            if (DatabaseUtils.queryNumEntries(database.getReadableDatabase(), "Smokes") > 0L) {
                hasRows = true;
            }
        } catch (SQLiteException e) {
            // an unreadable table counts as empty
        }
        // Returned as a boxed Boolean; a caught SQLiteException gives the same false as an empty
        // table.
        return hasRows;
    }
}
