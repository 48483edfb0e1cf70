package com.dalrimex.lifecycle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.s0_2;

/**
 * Wraps an observer and only forwards values set after it was created.
 */
public class VersionedObserver implements s0_2
{
    /**
     * The owning {@link LiveEvent}.
     */
    @NonNull
    public final LiveEvent owner;

    public final s0_2 observer;

    /**
     * The last dispatched {@link LiveEvent} version.
     */
    public int lastVersion;

    public VersionedObserver(@NonNull final LiveEvent owner, @NonNull final s0_2 observer)
    {
        this.owner = owner;
        this.observer = observer;
        // Starting at the owner's current version skips any value that was set before this
        // observer was created.
        lastVersion = owner.version;
    }

    @Override
    public final void g(@Nullable Object event)
    {
        final int version = owner.version;

        // An equal version means no new value was set since the last dispatch, so a repeated
        // delivery is dropped.
        if (version <= lastVersion)
            return;

        lastVersion = version;
        observer.g(event);
    }

    void detach() {}

    boolean isAttachedTo(e0_2 owner)
    {
        return false;
    }
}
