package app.wear.data

import android.content.Context
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.NodeClient
import com.google.android.gms.wearable.Wearable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

/**
 * Holds the [Context] and IO [dispatcher] for the Wearable [NodeClient] and lists the watches
 * connected to this device.
 */
class WearDataSource(
  @JvmField val context: Context,
  @JvmField val dispatcher: CoroutineDispatcher
) {

  private val client: NodeClient by lazy(LazyThreadSafetyMode.PUBLICATION) {
    Wearable.getNodeClient(context)
  }

  /** The nodes connected now; a failed request throws (an [com.google.android.gms.common.api.ApiException]). */
  suspend fun connectedNodes(): List<Node> = withContext(dispatcher) {
    client.connectedNodes.await()
  }
}
