/*
 * Saves a smoking record with the current instant, the configured offset date and the configured
 * smoke duration.
 */
package app.smoke2

import app.config.DateAndTimeSettings
import app.config.SmokingSettings
import app.prefs.ServiceLocator
import app.summary.SmokeRepository
import com.dalrimex.smokinglog.database.models.SmokeModel
import java.time.Instant

/**
 * Save a smoking record.
 */
suspend fun SmokeSyncViewModel.save() {
    val repository = settingsLazy.value as SmokeRepository
    val instant = Instant.now()
    val date = ServiceLocator.get(this, DateAndTimeSettings::class.java).offsetDate
    val duration = ServiceLocator.get(this, SmokingSettings::class.java).smokeDuration

    val model = SmokeModel(
        instant = instant,
        date = date,
        duration = duration
    )
    repository.saveSmoke(model)
    // These two resets run only after saveSmoke returns, so if it throws, refreshGuard and
    // errorEvent keep their earlier values.
    refreshGuard.set(false)
    errorEvent.value = null
}
