/*
 * Supplies the values behind fifteen shared constants: each constant is a no-argument function
 * whose invoke result is chosen by its kind number, from 0 to 14. Kinds 1, 2, 3 and 9 build
 * mutable state flows seeded with the default goals, an empty list, a placeholder summary or
 * today's date. Kinds 6 to 8 build flows that restart on each date emitted by TodayController. The
 * other kinds create a screen receiver, a repository, a coroutine scope, the app context or fixed
 * text. Go by the switch in invoke, not by the constant names, to learn what each constant yields.
 */
package com.dalrimex.smokinglog.controllers;

import app.model.UpdatedAt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;

import com.dalrimex.smokinglog.database.Goal;
import com.dalrimex.smokinglog.database.entities.GoalEntity;
import com.dalrimex.smokinglog.database.entities.SummaryEntity;
import com.dalrimex.smokinglog.models.GoalType;


import kotlinx.coroutines.Dispatchers;



import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.Pair;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobKt;

import app.summary.GoalRepository;
import app.summary.SmokeRepository;
import app.summary.SummaryRepository;

import app.util2.ContextHelper;

public final class ScreenProvider extends Lambda implements Function0 {
    public static final ScreenProvider receiver = new ScreenProvider(0);
    public static final ScreenProvider goalsFlow = new ScreenProvider(1);
    public static final ScreenProvider emptyFlow = new ScreenProvider(2);
    public static final ScreenProvider summaryFlow = new ScreenProvider(3);
    public static final ScreenProvider settingsFlow = new ScreenProvider(4);
    public static final ScreenProvider stateFlow = new ScreenProvider(5);
    public static final ScreenProvider smokesFlow = new ScreenProvider(6);
    public static final ScreenProvider feelingsFlow = new ScreenProvider(7);
    public static final ScreenProvider historyFlow = new ScreenProvider(8);
    public static final ScreenProvider timelineFlow = new ScreenProvider(9);
    public static final ScreenProvider lifecycleObserver = new ScreenProvider(10);
    public static final ScreenProvider startRaiser = new ScreenProvider(11);
    public static final ScreenProvider stopRaiser = new ScreenProvider(12);
    public static final ScreenProvider screenStateObserver = new ScreenProvider(13);
    public static final ScreenProvider appStateObserver = new ScreenProvider(14);
    /**
     * Selects the branch taken in invoke, createFlow and buildFlow; each constant holds a
     * different value from 0 to 14.
     */
    public final int kind;

    public ScreenProvider(int kind) {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
        this.kind = kind;
    }

    /**
     * Builds the starting state flow for kinds 1, 2 and 3. Every other kind, including 9, falls to
     * the default and gets a flow holding today's date. Each call returns a new flow, so callers
     * that share one must keep the instance they got.
     */
    public final MutableStateFlow createFlow() {
        switch (this.kind) {
            case 1: {
                // A goal that is already an entity is used as is
                Goal smokesPerDayGoal = Goal.Companion.goalFor(GoalType.SmokesPerDay);
                // Otherwise the goal is wrapped in a new GoalEntity, so the map holds only
                // GoalEntity values.
                GoalEntity smokesPerDayEntity = smokesPerDayGoal instanceof GoalEntity ? (GoalEntity) smokesPerDayGoal : new GoalEntity(smokesPerDayGoal);
                Goal timeBetweenSmokesGoal = Goal.Companion.goalFor(GoalType.TimeBetweenSmokes);
                GoalEntity timeBetweenSmokesEntity = timeBetweenSmokesGoal instanceof GoalEntity ? (GoalEntity) timeBetweenSmokesGoal : new GoalEntity(timeBetweenSmokesGoal);
                // The flow starts with exactly two entries, SmokesPerDay and TimeBetweenSmokes,
                // each mapped to its entity.
                return StateFlowKt.MutableStateFlow(MapsKt.mapOf(new Pair(GoalType.SmokesPerDay, smokesPerDayEntity), new Pair(GoalType.TimeBetweenSmokes, timeBetweenSmokesEntity)));
            }
            case 2:
                return StateFlowKt.MutableStateFlow(EmptyList.INSTANCE);
            case 3:
                // Seeds the summary flow with today's date and both current goals, wrapped in
                // UpdatedAt.
                return StateFlowKt.MutableStateFlow(new UpdatedAt(new SummaryEntity(TodayController.INSTANCE.getToday(), Goal.Companion.goalFor(GoalType.SmokesPerDay), Goal.Companion.goalFor(GoalType.TimeBetweenSmokes))));
            default:
                return StateFlowKt.MutableStateFlow(TodayController.INSTANCE.getToday());
        }
    }

    /**
     * Whenever the date flow emits, this re-runs a GoalFlowCollector, and transformLatest cancels
     * the block still running for the previous date, so only the latest date's values come out.
     * Kind 6 uses collector 0, kind 7 uses collector 1, and kind 8 reaches collector 2 through the
     * default.
     */
    public final Flow buildFlow() {
        switch (this.kind) {
            case 6:
                return FlowKt.transformLatest(TodayController.getDateFlow(), new GoalFlowCollector(0));
            case 7:
                return FlowKt.transformLatest(TodayController.getDateFlow(), new GoalFlowCollector(1));
            default:
                return FlowKt.transformLatest(TodayController.getDateFlow(), new GoalFlowCollector(2));
        }
    }

    /**
     * Each call builds a new object and nothing is cached here, so a caller needing one shared
     * value must hold on to the first result.
     */
    @Override // Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 builds the screen receiver on TodayController's context.
                return new TodayController$ScreenReceiver(TodayController.INSTANCE.getContext());
            case 1:
            case 2:
            case 3:
                return createFlow();
            case 4:
                return ContextHelper.getAppContext();
            case 5:
                // Kind 5 creates a fresh scope on the default dispatcher with its own parentless
                // Job, so its lifetime is not tied to any other scope.
                return CoroutineScopeKt.CoroutineScope(JobKt.Job(null).plus(Dispatchers.getDefault()));
            case 6:
            case 7:
            case 8:
                return buildFlow();
            case 9:
                return createFlow();
            case 10:
                return new GoalRepository(TodayController.INSTANCE.getContext());
            case 11:
                // Kinds 11 and 12 return fixed text rather than an object.
                return "raiseOnStart()";
            case 12:
                return "raiseOnStop()";
            case 13:
                // Kind 13 gives a SmokeRepository, kind 10 a GoalRepository and kind 14, through
                // the default, a SummaryRepository, each on TodayController's context.
                return new SmokeRepository(TodayController.INSTANCE.getContext());
            default:
                return new SummaryRepository(TodayController.INSTANCE.getContext());
        }
    }
}
