package app.smoke3

import com.dalrimex.smokinglog.database.entities.SmokeDetailsEntity
import java.time.Duration
import java.time.Instant

internal suspend fun SettingsOwner.saveSmokeStopCoroutine(
    oldSmokeDetails: SmokeDetailsEntity,
) {
    // savingLiveData is true for the duration of the write. finishedLiveData is set only after
    // saveSmoke returns.
    savingLiveData.value = true

    val repository = repositoryState.value
    val duration = Duration.between(
        oldSmokeDetails.instant,
        Instant.now(),
    )
    // The duration runs from the smoke's start to now, and all other fields are copied unchanged.
    val saveSmoke = oldSmokeDetails.copy(
        duration = duration,
    )
    repository.saveSmoke(saveSmoke)

    savingLiveData.value = false
    finishedLiveData.value = true
}
