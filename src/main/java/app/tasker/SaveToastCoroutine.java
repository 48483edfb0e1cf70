/*
 * Two-argument suspend lambda that shows a short "saving smoke" toast using the service as its
 * context. create returns a fresh copy bound to a new completion. invoke builds such a copy and
 * runs its body directly with Unit. The body never suspends, so it always finishes with Unit.
 */
package app.tasker;

import android.widget.Toast;

import kotlin.jvm.functions.Function2;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.tasker.action.ActionRunnerService;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Implementation of a suspending lambda that shows the saving toast.
 *
 */
public final class SaveToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ActionRunnerService service;

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return new SaveToastCoroutine(this.service, completion);
    }

    public SaveToastCoroutine(ActionRunnerService service, kotlin.coroutines.Continuation completion) {
        // Arity 2 matches the Function2 call shape of a scope plus a continuation.
        super(2, completion);
        this.service = service;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        SaveToastCoroutine coroutine = (SaveToastCoroutine) create((CoroutineScope) p1, (kotlin.coroutines.Continuation) p2);
        Unit unit = Unit.INSTANCE;
        // The result is ignored; since the body never suspends, Unit is returned directly.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value passed in is a failed Result, before any toast is shown.
        ResultKt.throwOnFailure(result);
        // Toast.makeText needs a thread with a Looper, such as the main thread.
        Toast.makeText(this.service, R.string.saving_smoke, Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
