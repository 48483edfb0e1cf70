/*
 * Extends the lifecycle-aware executor to ScheduledExecutorService by fixing its type parameter to
 * that interface, so delayed and periodic work is tied to the same destroy-time shutdown. The
 * scheduling overrides are final, as in the base class.
 */
package com.dalrimex.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A lifecycle observable wrapper for a {@link ScheduledExecutorService}.
 */
public class LifecycleScheduledExecutorService extends LifecycleExecutorService<ScheduledExecutorService> implements ScheduledExecutorService {

    @Override
    public final <V> ScheduledFuture<V> schedule(final Callable<V> task, long delay, TimeUnit unit) {
        throw null;
    }

    @Override
    public final ScheduledFuture<?> schedule(final Runnable task, long delay, TimeUnit unit) {
        throw null;
    }

    @Override
    public final ScheduledFuture<?> scheduleAtFixedRate(final Runnable task, long initialDelay, long period, TimeUnit unit) {
        throw null;
    }

    /**
     * Unlike fixed rate, the gap here runs from the end of one run to the start of the next.
     */
    @Override
    public final ScheduledFuture<?> scheduleWithFixedDelay(final Runnable task, long initialDelay, long delay, TimeUnit unit) {
        throw null;
    }
}
