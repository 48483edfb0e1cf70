package com.dalrimex.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

/**
 * A {@link VersionedObserver} bound to a lifecycle owner: once the owner is destroyed, the observer
 * is removed from its {@link LiveEvent}, so the event's map does not keep it.
 */
final class LiveEvent$LifecycleBoundObserverWrapper extends VersionedObserver implements LifecycleEventObserver
{
    @NonNull
    public final LifecycleOwner lifecycleOwner;

    LiveEvent$LifecycleBoundObserverWrapper(@NonNull final LiveEvent owner, @NonNull final LifecycleOwner lifecycleOwner, @NonNull final Observer observer)
    {
        super(owner, observer);
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final void onStateChanged(@NonNull final LifecycleOwner source, @NonNull final Lifecycle.Event event)
    {
        if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED)
        {
            owner.removeObserver(observer);
        }
    }

    @Override
    void detach()
    {
        lifecycleOwner.getLifecycle().removeObserver(this);
    }

    @Override
    boolean isAttachedTo(final LifecycleOwner owner)
    {
        return lifecycleOwner == owner;
    }
}
