package com.dalrimex.time;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dalrimex.receivers.BroadcastReceiver;

import pe.b_2;

/**
 * A {@link BroadcastReceiver} that receives {@link Intent#ACTION_TIME_TICK}.
 */
public final class BroadcastReceiverTimeTickProvider$timeTickFlow$1$receiver$1 extends BroadcastReceiver
{

    @Override
    public final IntentFilter getIntentFilter()
    {
        // This receiver supplies a null filter.
        IntentFilter filter = null;
        /**
         * The intent filter to use when registering the
         * receiver.
         */
        IntentFilter result = filter;
        return result;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent)
    {
        b_2.m(intent, "intent");
        // Only a TIME_TICK action enters the body; any other action returns without doing
        // anything.
        if (b_2.c(intent.getAction(), "android.intent.action.TIME_TICK"))
        {
            b_2.m(null, "<this>");
            throw null;
        }
    }
}
