package ui;

import app.config.RemoteConfigManager;

import kotlin.jvm.functions.Function2;

import com.dalrimex.smokinglog.ui.MainActivity;

import kotlinx.coroutines.CoroutineScope;


import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Coroutine that collects the version details in the given scope.
 */
public final class ActivityFlowCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Holds the scope passed to create. invokeSuspend casts it to CoroutineScope, so invokeSuspend must run on an instance created by create.
     */
    public Object receiver;
    public final MainActivity activity;

    public ActivityFlowCollector(final MainActivity activity,
                                 final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineScope receiver = (CoroutineScope) this.receiver;
        // The refresh coroutine gets a null continuation. invokeSuspend returns Unit once this call returns.
        kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach(RemoteConfigManager.versionDetails, new ActivityRefreshCoroutine(this.activity, null)), receiver);
        return Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation completion) {
        // invoke runs invokeSuspend on this copy, not on the instance it was called on.
        ActivityFlowCollector coroutine = new ActivityFlowCollector(activity, completion);
        coroutine.receiver = scope;
        return coroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ActivityFlowCollector) this.create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
