package app.goal

import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import app.duration.DurationPickerFragment
import app.prefs.PreferenceCache
import app.prefs.ServiceLocator
import app.summary.GoalRepository
import app.summary.SmokeDetailsQuery
import app.summary.SmokeRepository
import app.core.JsonUtils
import com.dalrimex.smokinglog.database.Goal
import com.dalrimex.smokinglog.database.SmokeDetails
import com.dalrimex.smokinglog.models.GoalType
import java.time.Duration
import java.time.LocalDate
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The goal settings screens' view models read the shared settings stores through this.
 */
inline fun <reified T : PreferenceCache> AndroidViewModel.get(): T = ServiceLocator.get(this, T::class.java)

/**
 * The goal of [type] in force on [date]: the Java member (called inside, members win) typed as a
 * [Goal] and callable with named arguments.
 */
suspend fun GoalRepository.loadGoal(date: LocalDate, type: GoalType): Goal = loadGoal(date, type) as Goal

/**
 * The smokes logged from [startDate] through today, read by [SmokeDetailsQuery].
 */
suspend fun SmokeRepository.loadSmokesSince(startDate: LocalDate): List<SmokeDetails> =
    suspendCoroutineUninterceptedOrReturn { SmokeDetailsQuery(this, startDate, null, null).invoke(null, it) }

/**
 * The longest time between smokes that fits [smokesPerDay] smokes into the time awake. Every caller
 * passes the sleep duration as [timeBetweenSmokes]: the rest of the day is spread over the gaps
 * between the smokes, so 8 hours of sleep and 10 smokes give 16 h / 9, about 1 h 47 min.
 */
fun durationFor(timeBetweenSmokes: Duration, smokesPerDay: Int): Duration {
    val awake = Duration.ofDays(1).minus(timeBetweenSmokes)
    return if (awake.isNegative) Duration.ZERO else awake.dividedBy(maxOf(smokesPerDay - 1, 1).toLong())
}

/**
 * True when [currentTimeBetweenSmokes] no longer fits the daily limit, that is when it is longer than
 * [durationFor] the same sleep duration ([timeBetweenSmokes]) and [smokesPerDay]. With one smoke a
 * day or fewer there is no gap, so every goal fits.
 */
fun isGoalChanged(timeBetweenSmokes: Duration, smokesPerDay: Int, currentTimeBetweenSmokes: Duration): Boolean =
    smokesPerDay > 1 && currentTimeBetweenSmokes > durationFor(timeBetweenSmokes, smokesPerDay)

/**
 * The picker offered when a time between smokes goal must change, set to [duration]. The chosen
 * value comes back under "DurationPickerDialogFragment.REQUEST".
 */
fun newTimeBetweenSmokesPicker(duration: Duration): DurationPickerFragment = DurationPickerFragment().apply {
    arguments = Bundle().also { JsonUtils.putDuration(it, "DurationPickerDialogFragment.DURATION", duration) }
}
