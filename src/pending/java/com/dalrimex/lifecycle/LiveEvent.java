package com.dalrimex.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.g0_2;
import androidx.lifecycle.m0_2;
import androidx.lifecycle.s0_2;
import androidx.lifecycle.x_2;

import events.EventDefaults;

import java.util.HashMap;

/**
 * A {@link m0_2} which only delivers values that were set after an observer was added.
 */
public final class LiveEvent extends m0_2
{
    public final HashMap<s0_2, VersionedObserver> observers = new HashMap<>();
    public final Object lock = new Object();

    /**
     * Incremented each time a value is set.
     */
    public int version = -1;

    public LiveEvent(int i)
    {
        super(EventDefaults.INITIAL_VALUE);
    }

    @Override
    public final void e(@NonNull final e0_2 owner, @NonNull final s0_2 observer)
    {
        // An owner that is already DESTROYED is ignored, and no wrapper is stored or registered.
        if (((g0_2) owner.getLifecycle()).d == x_2.DESTROYED)
        {
            return;
        }

        LiveEvent$LifecycleBoundObserverWrapper wrapper = new LiveEvent$LifecycleBoundObserverWrapper(this, owner, observer);
        VersionedObserver existing;

        synchronized (lock)
        {
            // putIfAbsent under the lock keeps one wrapper per observer even when calls race.
            existing = observers.putIfAbsent(observer, wrapper);
        }

        // An observer that is already registered must be bound to this same owner, or the call
        // throws.
        if (existing != null && !existing.isAttachedTo(owner))
        {
            throw new IllegalArgumentException(
                    "Cannot add the same observer" + " with different lifecycles");
        }

        if (existing == null)
        {
            owner.getLifecycle().a(wrapper);
            super.e(owner, wrapper);
        }
    }

    @Override
    public final void f(@NonNull final s0_2 observer)
    {
        VersionedObserver versioned = new VersionedObserver(this, observer);
        VersionedObserver existing;

        synchronized (lock)
        {
            existing = observers
                .putIfAbsent(observer, versioned);
        }

        // An observer already bound to a lifecycle cannot also be added without one.
        if (existing instanceof LiveEvent$LifecycleBoundObserverWrapper)
        {
            throw new IllegalArgumentException(
                      "Cannot add the same observer"
                    + " with different lifecycles");
        }

        if (existing == null)
        {
            super.f(versioned);
        }
    }

    @Override
    public final void j(@NonNull final s0_2 observer)
    {
        VersionedObserver versioned;

        synchronized (lock)
        {
            // The map is keyed by the caller's observer, but super only knows the wrapper, so the
            // wrapper is what gets removed.
            versioned = observers.remove(observer);
        }

        if (versioned != null)
        {
            versioned.detach();
            super.j(versioned);
        }
    }

    @Override
    public final void k(Object value)
    {
        // Version starts at -1, so the first set makes it 0, which is above the -1 held by
        // observers created before it. Raising it before super.k lets the wrappers see the new
        // version.
        ++version;
        super.k(value);
    }

    public LiveEvent() {}
}
