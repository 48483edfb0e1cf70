/*
 * Delivers only values set after an observer subscribed. Each caller's observer is wrapped in a
 * VersionedObserver and kept in observers, keyed by the original, and the parent LiveData only
 * ever sees the wrapper. setValue raises version before dispatch, and a wrapper forwards only when
 * version is higher than the version it last saw. A new observer therefore never gets a value that
 * was set before it was added.
 */
package com.dalrimex.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;


import java.util.HashMap;

/**
 * A {@link MediatorLiveData} which only delivers values that were set after an observer was added.
 */
public final class LiveEvent extends MediatorLiveData
{
    /**
     * Maps each caller's observer to its wrapper, so removeObserver can find the object the parent
     * actually holds.
     */
    public final HashMap<Observer, VersionedObserver> observers = new HashMap<>();
    public final Object lock = new Object();

    /**
     * Incremented each time a value is set.
     */
    public int version = -1;

    public LiveEvent(int i)
    {
        super();
    }

    @Override
    public final void observe(@NonNull final LifecycleOwner owner, @NonNull final Observer observer)
    {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED)
        {
            return;
        }

        LiveEvent$LifecycleBoundObserverWrapper wrapper = new LiveEvent$LifecycleBoundObserverWrapper(this, owner, observer);
        VersionedObserver existing;

        // Only the map access is guarded; registration with the parent happens outside the lock.
        synchronized (lock)
        {
            existing = observers.putIfAbsent(observer, wrapper);
        }

        // A plain VersionedObserver added by observeForever returns false from isAttachedTo, so
        // reusing such an observer here throws.
        if (existing != null && !existing.isAttachedTo(owner))
        {
            throw new IllegalArgumentException(
                    "Cannot add the same observer" + " with different lifecycles");
        }

        if (existing == null)
        {
            owner.getLifecycle().addObserver(wrapper);
            super.observe(owner, wrapper);
        }
    }

    @Override
    public final void observeForever(@NonNull final Observer observer)
    {
        VersionedObserver versioned = new VersionedObserver(this, observer);
        VersionedObserver existing;

        synchronized (lock)
        {
            existing = observers
                .putIfAbsent(observer, versioned);
        }

        if (existing instanceof LiveEvent$LifecycleBoundObserverWrapper)
        {
            throw new IllegalArgumentException(
                      "Cannot add the same observer"
                    + " with different lifecycles");
        }

        if (existing == null)
        {
            super.observeForever(versioned);
        }
    }

    @Override
    public final void removeObserver(@NonNull final Observer observer)
    {
        VersionedObserver versioned;

        synchronized (lock)
        {
            versioned = observers.remove(observer);
        }

        if (versioned != null)
        {
            versioned.detach();
            super.removeObserver(versioned);
        }
    }

    @Override
    public final void setValue(Object value)
    {
        // Incremented before dispatch. Starting from -1, an observer added now records -1; this
        // call makes version 0, and 0 > -1 is forwarded. An observer added afterwards records 0
        // and skips the current value.
        ++version;
        super.setValue(value);
    }

    public LiveEvent() {}
}
