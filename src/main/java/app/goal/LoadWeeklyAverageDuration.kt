/*
 * Averages the recorded lengths of smokes from the last seven days and publishes the result
 * through durationEvents. When no recorded smoke has a positive length, it falls back to the smoke
 * duration configured in SmokingSettings. Loading and averaging run on Dispatchers.IO, and the
 * value is published after returning to the caller's context.
 */
package app.goal

import app.config.DateAndTimeSettings
import app.config.SmokingSettings
import app.summary.SmokeRepository
import com.dalrimex.smokinglog.models.DateRange
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.time.Duration
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

private suspend fun SmokingSettingsViewModel.LoadWeeklyAverageDuration() {
    var duration = get<SmokingSettings>().smokeDuration
    withContext(Dispatchers.IO) {
        val settings = `durationLazy$delegate`.value as SmokeRepository

        // Only use smoke duration from the last 7 days
        val dateOffset = get<DateAndTimeSettings>().offsetDate
        val date = DateRange.SevenDays.startDate(dateOffset)
        val smokes = settings.loadSmokesSince(date)

        var smokeCount = 0.0
        var durationSum = 0.0
        for (smoke in smokes) {
            val seconds = smoke.duration.seconds.toDouble()
            // Smokes with zero or negative length are skipped, so they count in neither the sum
            // nor the divisor; for example, 0, 60 and 120 seconds average to 90, not 60.
            if (seconds > 0) {
                smokeCount++
                durationSum += seconds
            }
        }

        val average = if (smokeCount <= 0 || durationSum == 0.0) {
            0.0
        } else {
            durationSum / smokeCount
        }

        if (average > 0.0) {
            // toLong drops the fraction, so 61 and 62 seconds average to 61.5 and give 61 seconds.
            duration = Duration.ofSeconds(average.toLong())
        }
    }

    durationEvents.value = duration
}

/** [LoadWeeklyAverageDuration] as a block the Java fragments launch; they pass a null continuation, which is not used. */
class LoadWeeklyAverageDuration(private val viewModel: SmokingSettingsViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.LoadWeeklyAverageDuration()
}
