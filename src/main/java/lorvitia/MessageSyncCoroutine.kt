/*
 * Sends an empty message on the ConnectPath.INSTANCE path to each node the nodeClient reports as
 * connected; an ApiException ends the remaining sends.
 */
package lorvitia

import com.dalrimex.smokinglog.startup.WearableInitializer
import com.google.android.gms.common.api.ApiException
import app.wear.ConnectPath

suspend fun WearableInitializer.messageSyncCoroutine(): Unit {
    try {
        nodeClient.connectedNodes().forEach {
            messageClient.sendMessage(it.id, ConnectPath.INSTANCE, byteArrayOf())
        }
    } catch (error: ApiException) {
        // An ApiException ends the sync silently.
    }
}
