package com.dalrimex.time

import android.content.Context
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Provides the system's minute ticks ([android.content.Intent.ACTION_TIME_TICK]) as a flow.
 */
class BroadcastReceiverTimeTickProvider(private val context: Context) {

    /**
     * Emits once a minute, on each time tick, while it is collected. The receiver is registered
     * when collection starts and unregistered when it ends.
     */
    val timeTickFlow: Flow<Unit> = callbackFlow {
        val receiver = `BroadcastReceiverTimeTickProvider$timeTickFlow$1$receiver$1`(context, channel)
        receiver.register()
        awaitClose { receiver.unregister() }
    }
}
