/*
 * Joins an ExecutorService with an AndroidX lifecycle observer, so one object can both take tasks
 * and be registered on a Lifecycle. Only onDestroy among the lifecycle callbacks carries logic: it
 * ties executor shutdown to the owner's destruction, while create, start, resume, pause and stop
 * have empty bodies. Every override is final, so subclasses such as the scheduled variant can add
 * methods but cannot replace these. The type parameter E bounds the wrapped executor to
 * ExecutorService.
 */
package com.dalrimex.concurrent;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * A lifecycle observable wrapper for an {@link ExecutorService}.
 *
 * @param <E> The wrapped ExecutorService type.
 */
public class LifecycleExecutorService<E extends ExecutorService> implements DefaultLifecycleObserver, ExecutorService {

    /**
     * The interface method declares InterruptedException, but this one does not, so callers
     * holding this type need no catch for it; an override may narrow its throws clause this way.
     */
    @Override
    public final boolean awaitTermination(long timeout, TimeUnit unit) {
        throw null;
    }

    @Override
    public final void execute(final Runnable command) {
        throw null;
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {

        // Shutdown this executor if we have not shutdown yet.
        if (!isShutdown()) {
            // Checking isShutdown first means a repeated destroy callback does not call shutdown
            // again on an executor that has already stopped taking tasks.
            shutdown();
        }
        throw null;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }

    /**
     * Unlike ExecutorService.invokeAll, this override declares no InterruptedException, and the
     * invokeAny overrides likewise drop ExecutionException.
     */
    @Override
    public final <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks) {
        throw null;
    }

    @Override
    public final <T> Future<T> submit(final Callable<T> task) {
        throw null;
    }

    @Override
    public final <T> T invokeAny(Collection<? extends Callable<T>> tasks) {
        throw null;
    }

    @Override
    public final boolean isShutdown() {
        throw null;
    }

    @Override
    public final boolean isTerminated() {
        throw null;
    }

    @Override
    public final void shutdown() {
        throw null;
    }

    @Override
    public final List<Runnable> shutdownNow() {
        throw null;
    }

    @Override
    public final <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit) {
        throw null;
    }

    @Override
    public final <T> T invokeAny(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit) {
        throw null;
    }

    @Override
    public final Future<?> submit(final Runnable task) {
        throw null;
    }

    @Override
    public final <T> Future<T> submit(final Runnable task, final T result) {
        throw null;
    }
}
