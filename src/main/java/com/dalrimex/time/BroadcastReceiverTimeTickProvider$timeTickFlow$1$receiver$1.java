package com.dalrimex.time;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dalrimex.receivers.BroadcastReceiver;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.SendChannel;

/**
 * A {@link BroadcastReceiver} that receives {@link Intent#ACTION_TIME_TICK}.
 */
public final class BroadcastReceiverTimeTickProvider$timeTickFlow$1$receiver$1 extends BroadcastReceiver
{
    /**
     * The channel of the time tick flow this receiver sends each tick to.
     */
    public final SendChannel channel;

    public BroadcastReceiverTimeTickProvider$timeTickFlow$1$receiver$1(final Context context, final SendChannel channel)
    {
        super(context, null);
        this.channel = channel;
    }

    @Override
    public final IntentFilter getIntentFilter()
    {
        /**
         * The intent filter to use when registering the
         * receiver.
         */
        IntentFilter result = new IntentFilter(Intent.ACTION_TIME_TICK);
        return result;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent)
    {
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Only a TIME_TICK action enters the body; any other action returns without doing
        // anything.
        if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.TIME_TICK"))
        {
            ChannelsKt.trySendBlocking(channel, Unit.INSTANCE);
        }
    }
}
