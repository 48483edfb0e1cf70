/*
 * Handles one wearable data item event. The URI path selects a WearPath. Insert and update paths
 * deserialize a Smoke from the payload and write it through the repository. The data item is
 * deleted only when that write took effect. The other recognized paths match but do nothing here,
 * and an unknown path throws.
 */
package app.wear

import app.summary.InsertSmokeAction
import app.summary.SmokeRepository
import app.summary.SmokeWriteIntAction
import app.wear.data.DataItemEvent
import app.wear.data.WearableSerializer
import com.dalrimex.smokinglog.database.Smoke
import com.dalrimex.smokinglog.wear.WearService
import kotlinx.coroutines.withContext

class DataItemEventHandler(
    private val service: WearService,
    private val dataItemEvent: DataItemEvent
) {

    suspend operator fun invoke() {
        val dataItem = dataItemEvent.dataItem
        val uri = dataItem.uri
        val path = requireNotNull(uri.path) {
            "Failed to parse path from uri: $uri"
        }
        // Matching is by prefix, so a path with extra segments after /smokes/insert still selects
        // InsertSmokePath, with the id that WearPath.parseIdFromUri reads from the URI.
        val wearPath = when {
            path.startsWith("/smokes/current") -> CurrentSmokePath.INSTANCE
            path.startsWith("/goals") -> GoalsPath.INSTANCE
            path.startsWith("/smokes/insert") -> InsertSmokePath(WearPath.parseIdFromUri(uri))
            path.startsWith("/settings") -> SettingsPath.INSTANCE
            path.startsWith("/smokes/update") -> UpdateSmokePath(WearPath.parseIdFromUri(uri))
            else -> throw IllegalArgumentException("Failed to match uri: $uri")
        }

        val applied = when (wearPath) {
            is InsertSmokePath -> {
                // An insert counts as applied when it returns a positive row id. A missing
                // payload throws here.
                val smoke = WearableSerializer.INSTANCE.deserialize(dataItem.data!!) as Smoke
                withContext(service.repository.scope, InsertSmokeAction(service.repository, smoke)) > 0L
            }
            is UpdateSmokePath -> {
                val repository = service.repository
                val smoke = WearableSerializer.INSTANCE.deserialize(dataItem.data!!) as Smoke
                val smokeRepository = repository
                // An update counts as applied when SmokeWriteIntAction returns a positive count.
                withContext(smokeRepository.scope, SmokeWriteIntAction(smokeRepository, smoke)) > 0
            }
            else -> false
        }

        // Items that were not applied stay in the data layer, and that includes every path that is
        // not an insert or update.
        if (applied) {
            withContext(service.serviceContext.value) {
                DeleteDataItem(service, wearPath)()
            }
        }
    }
}
