/*
 * Ends the running smoke from inside the timer service. It saves the smoke with the time from its
 * start instant to now, then removes the notification and stops the service.
 */
package app.smoke3

import com.dalrimex.smokinglog.database.entities.SmokeDetailsEntity
import com.dalrimex.smokinglog.ui.smoke.timer.SmokeTimerService
import java.time.Duration
import java.time.Instant

internal suspend fun SmokeTimerService.stopSmokeCoroutine(
    oldSmokeDetails: SmokeDetailsEntity,
) {
    val repository = this.repository

    val duration = Duration.between(
        oldSmokeDetails.instant,
        Instant.now(),
    )

    val saveSmoke = oldSmokeDetails.copy(
        duration = duration
    )

    repository.saveSmoke(saveSmoke)
    stopForeground(true)
    stopSelf()
}
