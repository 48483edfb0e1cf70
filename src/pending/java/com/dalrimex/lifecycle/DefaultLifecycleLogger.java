package com.dalrimex.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.c0_2;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.w_2;

/**
 * An abstract {@link c0_2} which removes itself from the owner's lifecycle once
 * {@code ON_DESTROY} is dispatched.
 */
public abstract class DefaultLifecycleLogger implements c0_2
{
    @Override
    public final void d(@NonNull final e0_2 owner, @NonNull final w_2 event)
    {
        // Unregisters on ON_DESTROY, so the destroyed owner's lifecycle stops holding this
        // observer.
        if (event == w_2.ON_DESTROY)
        {
            owner.getLifecycle().b(this);
        }
    }
}
