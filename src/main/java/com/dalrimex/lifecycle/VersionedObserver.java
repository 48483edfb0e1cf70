package com.dalrimex.lifecycle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

/**
 * Wraps an observer and only forwards values set after it was created.
 */
public class VersionedObserver implements Observer
{
    /**
     * The owning {@link LiveEvent}.
     */
    @NonNull
    public final LiveEvent owner;

    public final Observer observer;

    /**
     * The last dispatched {@link LiveEvent} version.
     */
    public int lastVersion;

    public VersionedObserver(@NonNull final LiveEvent owner, @NonNull final Observer observer)
    {
        this.owner = owner;
        this.observer = observer;
        // Starting at the owner's current version skips any value that was set before this
        // observer was created.
        lastVersion = owner.version;
    }

    @Override
    public final void onChanged(@Nullable Object event)
    {
        final int version = owner.version;

        // An equal version means no new value was set since the last dispatch, so a repeated
        // delivery is dropped.
        if (version <= lastVersion)
            return;

        lastVersion = version;
        observer.onChanged(event);
    }

    void detach() {}

    boolean isAttachedTo(LifecycleOwner owner)
    {
        return false;
    }
}
