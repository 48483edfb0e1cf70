package app.wear

import app.smoke3.SmokeRepositoryImpl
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
        // The first matching prefix wins. An unmatched path throws and aborts this event.
        val wearPath = when {
            path.startsWith("/smokes/current") -> WearPath.CurrentSmokePath
            path.startsWith("/goals") -> WearPath.GoalsPath
            path.startsWith("/smokes/insert") -> WearPath.InsertSmokePath(WearPath.parseIdFromUri(uri))
            path.startsWith("/settings") -> WearPath.SettingsPath
            path.startsWith("/smokes/update") -> WearPath.UpdateSmokePath(WearPath.parseIdFromUri(uri))
            else -> throw IllegalArgumentException("Failed to match uri: $uri")
        }

        // Only insert and update events are applied. Current, goals and settings events yield
        // false and are left in place.
        val applied = when (wearPath) {
            is WearPath.InsertSmokePath -> {
                // An insert counts as applied when saveSmoke returns a positive value. A missing
                // payload throws here.
                service.repository.saveSmoke(
                    WearableSerializer.deserialize(dataItem.data!!) as Smoke
                ) > 0L
            }
            is WearPath.UpdateSmokePath -> {
                val repository = service.repository
                val smoke = WearableSerializer.deserialize(dataItem.data!!) as Smoke
                // This cast throws if the repository is any other implementation.
                val smokeRepository = repository as SmokeRepositoryImpl
                withContext(smokeRepository.dispatcher, SmokeWriteIntAction(smokeRepository, smoke)) > 0
            }
            else -> false
        }

        // The item is deleted only after it has been applied, so unapplied items remain.
        if (applied) {
            withContext(service.serviceContext.value) {
                DeleteDataItem(service, wearPath)()
            }
        }
    }
}
