package app.wear.data

import kotlinx.coroutines.tasks.await

/**
 * Removes the [DataItem]s specified via [path] and returns the number of deleted items.
 */
suspend fun deleteDataItems(repository: ContextHolder,
                            path: WearDataPath): Int {
  val client = repository.client()
  val uri = path.toUri()

  // await suspends until the task completes and rethrows its failure.
  return client.deleteDataItems(uri).await()
}
