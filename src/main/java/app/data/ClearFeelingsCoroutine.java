/*
 * Deletes all rows of the Feelings table as a two-argument Kotlin suspend lambda that finishes
 * without suspending. invoke uses create to build a fresh instance bound to the same database
 * helper and the caller's continuation, then runs invokeSuspend once with Unit.
 */
package app.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class ClearFeelingsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SmokingLogDatabase helper;

    public ClearFeelingsCoroutine(SmokingLogDatabase helper, Continuation completion) {
        super(2, completion);
        this.helper = helper;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        final ClearFeelingsCoroutine coroutine = (ClearFeelingsCoroutine) this.create((CoroutineScope) scope, (Continuation) completion);
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearFeelingsCoroutine(this.helper, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in as the resume value before any database work starts.
        ResultKt.throwOnFailure(obj);
        // With no WHERE clause every row goes but the table stays; an SQLiteException is not
        // caught here and reaches the caller.
        this.helper.getWritableDatabase().execSQL("delete from Feelings");
        return Unit.INSTANCE;
    }
}
