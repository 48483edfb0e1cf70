/*
 * Singleton LifecycleOwner whose static initializer wires the summary machinery. It builds lazy
 * flows and repositories from ScreenProvider and combines the subscription counts of three state
 * flows into one count. That count drives logging, summary refreshes and SubscriberStateCoroutine.
 * The initializer also launches the startup, lifecycle and date-settings coroutines.
 * refreshSummary and updateDateIfChanged are shared with those coroutines and the screen receiver,
 * and pending updates are reached through schedulerHolder.
 */
package com.dalrimex.smokinglog.controllers;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import androidx.lifecycle.LifecycleOwnerKt;

import app.summary.GoalRepository;
import app.summary.SmokeRepository;
import app.summary.SummaryRepository;

import app.config.DateAndTimeSettings;
import app.model.UpdatedAt;
import app.prefs.ServiceLocator;

import java.time.Duration;
import java.time.LocalDate;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;

import logging.LogTagged;

/**
 * Keeps today's summary up to date while anything observes it.
 */
public final class TodayController implements LifecycleOwner, LogTagged {
    /**
     * Declared first because Java runs static initializers in textual order, and the static block
     * passes INSTANCE to the LifecycleRegistry and the lifecycle scope; declared lower, they would
     * receive null.
     */
    public static final TodayController INSTANCE = new TodayController();
    public static final Lazy context;
    /**
     * Lazy MutableStateFlow of the stored date; in this class only updateDateIfChanged writes it.
     */
    public static final Lazy dateFlow;
    public static final Lazy<GoalRepository> goalRepository;
    /**
     * Created in the static block in its initial INITIALIZED state; StartLifecycleCoroutine and
     * StopLifecycleCoroutine move it.
     */
    public static final LifecycleRegistry lifecycleRegistry;
    /**
     * Lazy screen receiver; UpdateSummaryCoroutine casts it to TodayController$ScreenReceiver to
     * read screenOn.
     */
    public static final Lazy screenReceiver;
    public static final Lazy<SmokeRepository> smokeRepository;
    public static final Lazy<SummaryRepository> summaryRepository;
    public static final Lazy dateSettingsFlow;
    public static final Lazy timeSettingsFlow;
    public static final Lazy notificationSettingsFlow;
    /**
     * Lazy MutableStateFlows behind lastSmoke, lastSmokeTime and the summary; their subscription
     * counts feed the combined count.
     */
    public static final Lazy lastSmokeState;
    public static final Lazy lastSmokeTimeState;
    public static final Lazy summaryState;
    /**
     * Its scheduler is null until one is stored, so every caller null-checks it.
     */
    public static final SchedulerHolder schedulerHolder;
    public static final kotlinx.coroutines.flow.MutableStateFlow lastSmoke;
    public static final kotlinx.coroutines.flow.MutableStateFlow lastSmokeTime;
    public static final app.datastore.FlowMapper summary;

    static {
        context = LazyKt.lazy(ScreenProvider.settingsFlow);
        // Lazy CoroutineScope shared by the startup coroutine, the count flow and the
        // subscriber-state collection.
        Lazy scope = LazyKt.lazy(ScreenProvider.stateFlow);
        dateFlow = LazyKt.lazy(ScreenProvider.timelineFlow);
        goalRepository = LazyKt.lazy(ScreenProvider.lifecycleObserver);
        lifecycleRegistry = new LifecycleRegistry(INSTANCE);
        screenReceiver = LazyKt.lazy(ScreenProvider.receiver);
        smokeRepository = LazyKt.lazy(ScreenProvider.screenStateObserver);
        summaryRepository = LazyKt.lazy(ScreenProvider.appStateObserver);
        dateSettingsFlow = LazyKt.lazy(ScreenProvider.smokesFlow);
        timeSettingsFlow = LazyKt.lazy(ScreenProvider.feelingsFlow);
        notificationSettingsFlow = LazyKt.lazy(ScreenProvider.historyFlow);
        lastSmokeState = LazyKt.lazy(ScreenProvider.goalsFlow);
        lastSmokeTimeState = LazyKt.lazy(ScreenProvider.emptyFlow);
        summaryState = LazyKt.lazy(ScreenProvider.summaryFlow);
        schedulerHolder = new SchedulerHolder();
        // Subscription counts of all exposed state flows
        kotlinx.coroutines.flow.Flow[] subscriptionCounts = {((kotlinx.coroutines.flow.MutableStateFlow) lastSmokeState.getValue()).getSubscriptionCount(), ((kotlinx.coroutines.flow.MutableStateFlow) lastSmokeTimeState.getValue()).getSubscriptionCount(), getSummaryFlow().getSubscriptionCount()};
        // Runs the combine only while something collects subscriberCount, and keeps it running
        // 5000 ms after the last collector leaves. The count reads 0 until the combine first
        // emits, which needs all three counts to have emitted.
        kotlinx.coroutines.flow.StateFlow subscriberCount = kotlinx.coroutines.flow.FlowKt.stateIn(new CombinedFlow(subscriptionCounts, 0), (kotlinx.coroutines.CoroutineScope) scope.getValue(), kotlinx.coroutines.flow.SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), 0);
        lastSmoke = (kotlinx.coroutines.flow.MutableStateFlow) lastSmokeState.getValue();
        lastSmokeTime = (kotlinx.coroutines.flow.MutableStateFlow) lastSmokeTimeState.getValue();
        kotlinx.coroutines.flow.MutableStateFlow summaryFlow = getSummaryFlow();
        summary = new app.datastore.FlowMapper(summaryFlow, 2);
        kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) scope.getValue(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StartupCoroutine(null));
        // The inner onEach runs first, so each count is logged before the summary is refreshed.
        kotlinx.coroutines.flow.Flow subscriberUpdates = kotlinx.coroutines.flow.FlowKt.onEach(kotlinx.coroutines.flow.FlowKt.onEach(subscriberCount, new SubscriberCountLogCoroutine(null)), new ResetSummaryOnFlowCoroutine(null));
        // Only changed mapped values reach SubscriberStateCoroutine. This collection is itself a
        // collector of subscriberCount, so it keeps that combine active.
        kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach(kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(new app.datastore.FlowMapper(subscriberUpdates, 3)), new SubscriberStateCoroutine(null)), (kotlinx.coroutines.CoroutineScope) scope.getValue());
        // Launched in INSTANCE's lifecycle scope, so it is cancelled if the registry reaches
        // DESTROYED.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(INSTANCE), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LifecycleObserveCoroutine(null));
        // Runs on the main dispatcher, where the offset-minutes observer is registered.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(INSTANCE), kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ObserveDateSettingsCoroutine(null));
    }

    /**
     * Cancels the pending update and re-emits the current summary, unless the date changed.
     */
    public static final void refreshSummary() {
        // When the day has changed, updateDateIfChanged has already stored the new date, and this
        // method returns without cancelling or re-emitting.
        if (!INSTANCE.updateDateIfChanged()) {
            DelayedSummaryScheduler scheduler = schedulerHolder.scheduler;
            if (scheduler != null) {
                // Duration.ZERO cancels the pending delayed update.
                scheduler.schedule(Duration.ZERO);
            }
            kotlinx.coroutines.flow.MutableStateFlow summaryFlow = getSummaryFlow();
            // StateFlow skips a value equal to the current one, so a fresh UpdatedAt around the
            // same summary is set; whether it is emitted depends on UpdatedAt's equality. A null
            // flow value throws here.
            UpdatedAt value = (UpdatedAt) getSummaryFlow().getValue();
            UpdatedAt wrapper = new UpdatedAt(value.value);
            summaryFlow.setValue(wrapper);
        }
    }

    public static kotlinx.coroutines.flow.MutableStateFlow getDateFlow() {
        return (kotlinx.coroutines.flow.MutableStateFlow) dateFlow.getValue();
    }

    public static kotlinx.coroutines.flow.MutableStateFlow getSummaryFlow() {
        return (kotlinx.coroutines.flow.MutableStateFlow) summaryState.getValue();
    }

    /**
     * Stores today's date if it differs from the stored one.
     *
     * @return true if the date changed
     */
    public final boolean updateDateIfChanged() {
        LocalDate date = getToday();
        // Intrinsics.areEqual is null-safe: if no date is stored yet, any date differs, so it is
        // stored and true is returned.
        if (!Intrinsics.areEqual(date, (LocalDate) getDateFlow().getValue())) {
            getDateFlow().setValue(date);
            return true;
        }
        // Returns false when today's date compares equal to the stored one under Intrinsics.areEqual.
        return false;
    }

    public final Context getContext() {
        return (Context) context.getValue();
    }

    public final LocalDate getToday() {
        return ServiceLocator.get(getContext(), DateAndTimeSettings.class).getOffsetDate();
    }

    @Override
    public final Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public final String getLogTag() {
        return "TodayController";
    }
}
