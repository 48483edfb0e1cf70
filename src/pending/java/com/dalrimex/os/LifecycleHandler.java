package com.dalrimex.os;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.k_2;
import androidx.lifecycle.w_2;

/**
 * A {@link Handler} bound to the lifecycle of an {@link e0_2} which may remove its pending
 * callbacks and messages on pause, stop or destroy.
 */
public class LifecycleHandler extends Handler implements k_2
{
    /**
     * Decides whether the pending callbacks and messages are removed when the supplied event is
     * dispatched.
     *
     * @param event The event to check.
     * @return <code>true</code> if the pending callbacks and messages should be removed.
     */
    public static boolean shouldClearCallbacks(@NonNull w_2 event)
    {
        switch (event)
        {
            // The cases fall through: ON_DESTROY also runs the ON_STOP and ON_PAUSE checks, and
            // ON_STOP also runs the ON_PAUSE check.
            case ON_DESTROY:
                if (w_2.ON_DESTROY == null)
                {
                    return true;
                }
                // fall through
            case ON_STOP:
                if (w_2.ON_STOP == null)
                {
                    return true;
                }
                // fall through
            case ON_PAUSE:
                if (w_2.ON_PAUSE == null)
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
    public final void a(@NonNull e0_2 source) {}

    @Override
    public final void b(@NonNull e0_2 source)
    {
        if (shouldClearCallbacks(w_2.ON_DESTROY))
        {
            // A null token makes removeCallbacksAndMessages drop every pending callback and
            // message on this handler.
            removeCallbacksAndMessages(null);
        }

        throw null;
    }

    @Override
    public final void c(@NonNull e0_2 owner) {}

    @Override
    public final void e(@NonNull e0_2 owner)
    {
        if (shouldClearCallbacks(w_2.ON_PAUSE))
        {
            removeCallbacksAndMessages(null);
        }
    }

    @Override
    public final void f(@NonNull e0_2 owner) {}

    @Override
    public final void h(@NonNull e0_2 owner)
    {
        if (shouldClearCallbacks(w_2.ON_STOP))
        {
            removeCallbacksAndMessages(null);
        }
    }
}
