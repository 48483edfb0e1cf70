package app.data.smoke

import android.content.Context
import app.config.DateAndTimeSettings
import app.config.SmokingSettings
import app.prefs.ServiceLocator
import app.summary.SmokeRepository
import com.dalrimex.smokinglog.database.models.SmokeModel
import java.time.Instant

/**
 * Saves a smoke taken now, with the date from [DateAndTimeSettings] and the duration from
 * [SmokingSettings].
 *
 * @param context Context for the repository and the settings lookup.
 */
suspend fun saveSmoke(context: Context) {
    // The timestamp is taken at save time, and both settings are looked up then, so the stored
    // date and duration follow their values at that moment.
    val repository = SmokeRepository(context)

    repository.saveSmoke(
        SmokeModel(
            Instant.now(),
            ServiceLocator.get(context, DateAndTimeSettings::class.java).offsetDate,
            ServiceLocator.get(context, SmokingSettings::class.java).smokeDuration
        )
    )
}
