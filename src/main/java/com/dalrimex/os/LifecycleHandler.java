package com.dalrimex.os;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;

/**
 * A {@link Handler} bound to the lifecycle of an {@link LifecycleOwner} which may remove its pending
 * callbacks and messages on pause, stop or destroy.
 */
public class LifecycleHandler extends Handler implements DefaultLifecycleObserver
{
    /**
     * Decides whether the pending callbacks and messages are removed when the supplied event is
     * dispatched.
     *
     * @param event The event to check.
     * @return <code>true</code> if the pending callbacks and messages should be removed.
     */
    public static boolean shouldClearCallbacks(@NonNull Lifecycle.Event event)
    {
        switch (event)
        {
            // The cases fall through: ON_DESTROY also runs the ON_STOP and ON_PAUSE checks, and
            // ON_STOP also runs the ON_PAUSE check.
            case ON_DESTROY:
                if (event == Lifecycle.Event.ON_DESTROY)
                {
                    return true;
                }
                // fall through
            case ON_STOP:
                if (Lifecycle.Event.ON_STOP == null)
                {
                    return true;
                }
                // fall through
            case ON_PAUSE:
                if (Lifecycle.Event.ON_PAUSE == null)
                {
                    return true;
                }
                break;
            // Any other event, such as ON_CREATE or ON_RESUME, leaves pending work in place.
            default:
                break;
        }

        return false;
    }

    /**
     * Only the pause, stop and destroy callbacks can clear pending work, and the others do
     * nothing.
     */
    @Override
    public final void onCreate(@NonNull LifecycleOwner source) {}

    @Override
    public final void onDestroy(@NonNull LifecycleOwner source)
    {
        if (shouldClearCallbacks(Lifecycle.Event.ON_DESTROY))
        {
            // A null token makes removeCallbacksAndMessages drop every pending callback and
            // message on this handler.
            removeCallbacksAndMessages(null);
        }

        source.getLifecycle().removeObserver(this);
    }

    @Override
    public final void onStart(@NonNull LifecycleOwner owner) {}

    @Override
    public final void onPause(@NonNull LifecycleOwner owner)
    {
        if (shouldClearCallbacks(Lifecycle.Event.ON_PAUSE))
        {
            removeCallbacksAndMessages(null);
        }
    }

    @Override
    public final void onResume(@NonNull LifecycleOwner owner) {}

    @Override
    public final void onStop(@NonNull LifecycleOwner owner)
    {
        if (shouldClearCallbacks(Lifecycle.Event.ON_STOP))
        {
            removeCallbacksAndMessages(null);
        }
    }
}
