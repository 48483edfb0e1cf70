/*
 * Builds a SmokeModel from optional insert parameters, filling gaps with the current time,
 * settings-derived values or -1 sentinels, and hands it to the repository for saving.
 */
package app.smoke

import app.config.SmokingSettings
import app.defaults.SmokeDefaults
import app.prefs.ServiceLocator
import app.summary.SmokeRepository
import app.usecase.DispatcherInvoker
import helpers.AndroidHelpers
import com.dalrimex.smokinglog.database.models.SmokeModel
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher

internal class AddSmokeUseCase(
    private val defaults: SmokeDefaults,
    private val repository: SmokeRepository,
    dispatcher: CoroutineDispatcher
) : DispatcherInvoker<InsertSmokeParameters, Unit>(dispatcher) {

    override suspend fun insertSmoke(parameters: InsertSmokeParameters) {
        // A null instant records the smoke at call time; that same instant also feeds the local
        // date below.
        val smokeTime = parameters.instant ?: Instant.now()
        val notes = parameters.notes

        // Each model gets a fresh random UUID, and its local date comes from smokeTime with the
        // offset minutes currently held in settings.
        val smokeModel = SmokeModel(
            UUID.randomUUID(),
            smokeTime,
            AndroidHelpers.toLocalDateWithOffset(smokeTime, defaults.timeProvider.settings.value.offsetMinutes),
            parameters.craving ?: -1,
            // Falls back to the configured default smoke duration
            parameters.duration ?: ServiceLocator.get(
                defaults.defaultValues.context,
                SmokingSettings::class.java
            ).smokeDuration,
            parameters.feelingId ?: -1,
            parameters.satisfaction ?: -1,
            notes
        )
        repository.saveSmoke(smokeModel)
    }
}
