/*
 * Replaces the delayed summary job held in the shared jobRef. Each schedule call cancels the job
 * stored there and, when isPositive accepts the delay, launches a DelayedUpdateCoroutine in scope
 * with the lock, delay and block. Callers pass Duration.ZERO when they only want the cancel.
 */
package com.dalrimex.smokinglog.controllers;

import helpers.AndroidHelpers;

import java.time.Duration;

import kotlinx.coroutines.Job;
import kotlin.jvm.functions.Function2;

/**
 * Schedules a delayed summary update, replacing any pending one.
 */
public final class DelayedSummaryScheduler {
    public final kotlin.jvm.internal.Ref.ObjectRef jobRef;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final kotlinx.coroutines.sync.Mutex lock;
    public final Function2 block;

    public DelayedSummaryScheduler(kotlin.jvm.internal.Ref.ObjectRef jobRef, kotlinx.coroutines.CoroutineScope scope, kotlinx.coroutines.sync.Mutex lock, Function2 block) {
        this.jobRef = jobRef;
        this.scope = scope;
        this.lock = lock;
        this.block = block;
    }

    /**
     * Synchronized so that the cancel and the launch of one call are not interleaved with another
     * call's. When no job is launched, the cancelled job stays in jobRef, and cancelling it again
     * later has no effect.
     */
    public final synchronized void schedule(Duration delay) {
        kotlin.jvm.internal.Ref.ObjectRef jobRef = this.jobRef;
        Job job = (Job) jobRef.element;
        if (job != null) {
            job.cancel(null);
        }
        if (AndroidHelpers.isPositive(delay)) {
            DelayedUpdateCoroutine coroutine = new DelayedUpdateCoroutine(lock, delay, block);
            jobRef.element = kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, coroutine);
        }
    }
}
