package app.wear.data

import com.google.android.gms.wearable.DataItem
import kotlinx.coroutines.tasks.await

/**
 * Stores the object [data] with the given [path] and returns the [DataItem].
 */
suspend fun putDataItem(repository: ContextHolder,
                        path: WearDataPath,
                        urgent: Boolean,
                        data: Any? ): DataItem? {
  val client = repository.client()
  val putRequest = createPutRequest(repository, path, urgent)
  // The whole object, including null, goes to WearableSerializer as one payload.
  putRequest.setData(WearableSerializer.INSTANCE.serialize(data))

  // A failed put task throws here instead of returning null.
  return client.putDataItem(putRequest).await()
}
