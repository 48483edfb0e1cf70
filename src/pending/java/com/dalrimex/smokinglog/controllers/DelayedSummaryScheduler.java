package com.dalrimex.smokinglog.controllers;

import java.time.Duration;

import nh.x0_2;

/**
 * Schedules a delayed summary update, replacing any pending one.
 */
public final class DelayedSummaryScheduler {
    public final dh.q_2 jobRef;
    public final nh.x_2 scope;
    public final uh.a_2 lock;
    public final ch.p_2 block;

    public DelayedSummaryScheduler(dh.q_2 jobRef, nh.x_2 scope, uh.d_2 lock, ch.p_2 block) {
        this.jobRef = jobRef;
        this.scope = scope;
        this.lock = lock;
        this.block = block;
    }

    /**
     * At most one pending job exists, because the previous job is always cancelled before a new
     * one is stored in jobRef.
     */
    public final void schedule(Duration delay) {
        dh.q_2 jobRef = this.jobRef;
        x0_2 job = (x0_2) jobRef.v;
        if (job != null) {
            job.b(null);
        }
        // When this check fails, the call only cancels.
        if (qa.f_2.D(delay)) {
            DelayedUpdateCoroutine coroutine = new DelayedUpdateCoroutine(lock, delay, block, null);
            jobRef.v = pe.d_2.A(scope, null, 0, coroutine, 3);
        }
    }
}
