package com.dalrimex.smokinglog.controllers;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import gc.p0_2;

import java.time.Duration;
import java.time.LocalDate;

import qh.m0_2;

/**
 * Keeps today's summary up to date while anything observes it.
 */
public final class TodayController implements LifecycleOwner, c5.b_2 {
    /**
     * INSTANCE must be the first static field so it is non-null when the registry and the
     * coroutines below receive it.
     */
    public static final TodayController INSTANCE = new TodayController();
    public static final rg.h_2 context;
    public static final rg.h_2 dateFlow;
    public static final rg.h_2 dateTimeFlow;
    public static final LifecycleRegistry lifecycleRegistry;
    public static final rg.h_2 screenReceiver;
    public static final rg.h_2 appStateObserver;
    public static final rg.h_2 lifecycleObserver;
    public static final rg.h_2 dateSettingsFlow;
    public static final rg.h_2 timeSettingsFlow;
    public static final rg.h_2 notificationSettingsFlow;
    public static final rg.h_2 lastSmokeState;
    public static final rg.h_2 lastSmokeTimeState;
    public static final rg.h_2 summaryState;
    public static final SchedulerHolder schedulerHolder;
    public static final qh.y_2 lastSmoke;
    public static final qh.y_2 lastSmokeTime;
    public static final z0.w_2 summary;

    static {
        context = new rg.h_2(TodayControllerInitializer.CONTEXT);
        rg.h_2 scope = new rg.h_2(TodayControllerInitializer.SCOPE);
        dateFlow = new rg.h_2(TodayControllerInitializer.CURRENT_DATE);
        dateTimeFlow = new rg.h_2(TodayControllerInitializer.DATE_TIME);
        // LifecycleRegistry needs a non-null owner, so this must come after INSTANCE.
        lifecycleRegistry = new LifecycleRegistry(INSTANCE);
        screenReceiver = new rg.h_2(TodayControllerInitializer.SCREEN_RECEIVER);
        appStateObserver = new rg.h_2(TodayControllerInitializer.APP_STATE_OBSERVER);
        lifecycleObserver = new rg.h_2(TodayControllerInitializer.LIFECYCLE_OBSERVER);
        dateSettingsFlow = new rg.h_2(TodayControllerInitializer.DATE_SETTINGS);
        timeSettingsFlow = new rg.h_2(TodayControllerInitializer.TIME_SETTINGS);
        notificationSettingsFlow = new rg.h_2(TodayControllerInitializer.NOTIFICATION_SETTINGS);
        lastSmokeState = new rg.h_2(TodayControllerInitializer.LAST_SMOKE);
        lastSmokeTimeState = new rg.h_2(TodayControllerInitializer.LAST_SMOKE_TIME);
        summaryState = new rg.h_2(TodayControllerInitializer.SUMMARY);
        schedulerHolder = new SchedulerHolder();
        // Subscription counts of all exposed state flows
        qh.f_2[] subscriptionCounts = {((rh.a_2) (qh.y_2) lastSmokeState.getValue()).i(), ((rh.a_2) (qh.y_2) lastSmokeTimeState.getValue()).i(), ((rh.a_2) getSummaryFlow()).i()};
        // Combines the subscription counts of the three exposed flows into one shared value in the
        // controller scope, starting at 0.
        qh.z_2 subscriberCount = pe.b_2.d0(new CombinedFlow(subscriptionCounts, 0), (nh.x_2) scope.getValue(), new m0_2(5000L, Long.MAX_VALUE), 0);
        // These read the same lazy values the subscription counts used above, so the flows are the
        // same instances.
        lastSmoke = (qh.y_2) lastSmokeState.getValue();
        lastSmokeTime = (qh.y_2) lastSmokeTimeState.getValue();
        qh.y_2 summaryFlow = getSummaryFlow();
        summary = new z0.w_2(summaryFlow, 2);
        pe.d_2.A((nh.x_2) scope.getValue(), null, 0, new StartupCoroutine(null), 3);
        // Every subscriber count change is logged and then forces a summary refresh.
        qh.k_2 subscriberUpdates = pe.b_2.S(pe.b_2.S(subscriberCount, new SubscriberCountLogCoroutine(null)), new ResetSummaryOnFlowCoroutine(null));
        pe.b_2.N(pe.b_2.S(pe.b_2.t(new z0.w_2(subscriberUpdates, 3)), new SubscriberStateCoroutine(null)), (nh.x_2) scope.getValue());
        // Both coroutines are tied to the controller's own lifecycle, which the start and stop
        // coroutines drive.
        pe.d_2.A(p0_2.t(INSTANCE), null, 0, new LifecycleObserveCoroutine(null), 3);
        pe.d_2.A(p0_2.t(INSTANCE), sh.s_2.a, 0, new ObserveDateSettingsCoroutine(null), 2);
    }

    /**
     * Cancels the pending update and re-emits the current summary, unless the date changed.
     */
    public static final void refreshSummary() {
        // When the date changed, the new date has just been stored and nothing is cancelled or
        // re-emitted here.
        if (!INSTANCE.updateDateIfChanged()) {
            DelayedSummaryScheduler scheduler = schedulerHolder.scheduler;
            if (scheduler != null) {
                // Cancels the pending update before the re-emit below triggers a new schedule.
                scheduler.schedule(Duration.ZERO);
            }
            qh.y_2 summaryFlow = getSummaryFlow();
            d5.b_2 value = (d5.b_2) ((qh.p0_2) getSummaryFlow()).getValue();
            // Sets a new wrapper around the same summary, not the current object, so summary
            // observers can recompute the update delay.
            d5.b_2 wrapper = new d5.b_2(value.a);
            ((qh.p0_2) summaryFlow).j(wrapper);
        }
    }

    public static qh.y_2 getDateFlow() {
        return (qh.y_2) dateFlow.getValue();
    }

    public static qh.y_2 getSummaryFlow() {
        return (qh.y_2) summaryState.getValue();
    }

    /**
     * Stores today's date if it differs from the stored one.
     *
     * @return true if the date changed
     */
    public final boolean updateDateIfChanged() {
        // Also called on screen events and settings changes, so it must stay cheap and safe to
        // repeat.
        LocalDate date = getToday();
        if (!pe.b_2.c(date, (LocalDate) ((qh.p0_2) getDateFlow()).getValue())) {
            ((qh.p0_2) getDateFlow()).j(date);
            return true;
        }
        // Returns false when today's date compares equal to the stored one under pe.b_2.c.
        return false;
    }

    public final Context getContext() {
        return (Context) context.getValue();
    }

    public final LocalDate getToday() {
        return ((l6.i_2) l5.d_2.b(getContext(), l6.i_2.class)).w();
    }

    @Override
    public final Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public final String getLogTag() {
        // The tag used for log messages passed with the controller.
        return "TodayController";
    }
}
