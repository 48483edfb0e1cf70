package app.wear.data

import android.content.Context
import com.google.android.gms.wearable.MessageClient
import kotlinx.coroutines.tasks.await

/**
 * Holds the [Context] for the Wearable [MessageClient] and sends messages to a watch.
 */
class WearMessageSource(
  @JvmField val context: Context
) {

  private val client: MessageClient by lazy(LazyThreadSafetyMode.PUBLICATION, ClientLazyInitializer(0, this) as () -> MessageClient)

  /**
   * Sends [data] to the node [nodeId] under [path] and returns the id of the request; a failed
   * send throws.
   */
  suspend fun sendMessage(nodeId: String, path: WearDataPath, data: ByteArray): Int =
    client.sendMessage(nodeId, path.pathWithId.value as String, data).await()
}
