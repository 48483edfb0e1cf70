package ui;

import app.config.RemoteConfigManager;

import operators.p_2;

import com.dalrimex.smokinglog.ui.MainActivity;

import nh.x_2;

import pe.b_2;

import rg.i_2;

import wg.h_2;

/**
 * Coroutine that collects the version details in the given scope.
 */
public final class ActivityFlowCollector extends h_2 implements p_2 {

    /**
     * Holds the scope passed to l. o casts it to x_2, so o must run on an instance created by l.
     */
    public Object receiver;
    public final MainActivity activity;

    public ActivityFlowCollector(final MainActivity activity,
                                 final ug.d_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object o(Object result) {
        x_2 receiver = (x_2) this.receiver;
        // The refresh coroutine gets a null continuation. o returns i_2.a once this call returns.
        b_2.N(b_2.S(RemoteConfigManager.versionDetails, new ActivityRefreshCoroutine(this.activity, null)), receiver);
        return i_2.a;
    }

    @Override
    public final ug.d_2 l(Object scope, ug.d_2 completion) {
        // d runs o on this copy, not on the instance it was called on.
        ActivityFlowCollector coroutine = new ActivityFlowCollector(activity, completion);
        coroutine.receiver = scope;
        return coroutine;
    }

    @Override
    public final Object d(Object scope, Object continuation) {
        return ((ActivityFlowCollector) this.l((x_2) scope, (ug.d_2) continuation)).o(i_2.a);
    }
}
