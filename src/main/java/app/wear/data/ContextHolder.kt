package app.wear.data

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.PutDataRequest
import com.google.android.gms.wearable.Wearable
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Holds the [Context] and IO [dispatcher] for the Wearable [DataClient] and puts, reads and
 * deletes the data items shared with the watch.
 */
class ContextHolder(
  @JvmField val context: Context,
  @JvmField val dispatcher: CoroutineDispatcher
) {

  private val client: DataClient by lazy(LazyThreadSafetyMode.PUBLICATION) {
    Wearable.getDataClient(context)
  }

  fun client(): DataClient = client

  /** Stores [data] under [path]; see [putDataItem]. */
  suspend fun put(path: WearDataPath, data: Any?, urgent: Boolean): DataItem? =
    putDataItem(this, path, urgent, data)

  /** Stores the list [data] under [path]; see [putUrgentDataItems]. */
  suspend fun <T> putAll(path: WearDataPath, data: List<T>, urgent: Boolean): DataItem? =
    putUrgentDataItems(this, path, urgent, data)

  /** Removes the data items at [path]; see [deleteDataItems]. */
  suspend fun delete(path: WearDataPath): Int = deleteDataItems(this, path)
}

/**
 * Creates the [PutDataRequest] for [path], marked urgent when [urgent] is set so it is sent at
 * once.
 */
fun createPutRequest(repository: ContextHolder, path: WearDataPath, urgent: Boolean): PutDataRequest {
  val request = PutDataRequest.create(path.pathWithId.value as String)
  if (urgent) {
    request.setUrgent()
  }
  return request
}

/** The uri of this [WearDataPath], whose host "*" matches the items of every node. */
fun WearDataPath.toUri() = getUri()
