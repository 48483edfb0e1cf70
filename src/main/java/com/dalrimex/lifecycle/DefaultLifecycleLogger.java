package com.dalrimex.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * An abstract {@link LifecycleEventObserver} which removes itself from the owner's lifecycle once
 * {@code ON_DESTROY} is dispatched.
 */
public abstract class DefaultLifecycleLogger implements LifecycleEventObserver
{
    @Override
    public final void onStateChanged(@NonNull final LifecycleOwner owner, @NonNull final Lifecycle.Event event)
    {
        // Unregisters on ON_DESTROY, so the destroyed owner's lifecycle stops holding this
        // observer.
        if (event == Lifecycle.Event.ON_DESTROY)
        {
            owner.getLifecycle().removeObserver(this);
        }
    }
}
