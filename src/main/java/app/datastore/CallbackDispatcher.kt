package app.datastore

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import app.goal.newTimeBetweenSmokesPicker
import app.scale.ScaleDialogFragment
import app.resources.LocalizedStrings
import app.widget2.SettingsSource
import com.dalrimex.SmokingLog.R
import com.dalrimex.smokinglog.ui.launcher.LauncherResult
import com.dalrimex.smokinglog.ui.settings.sections.DateAndTimeSettingsFragment
import com.dalrimex.smokinglog.ui.smoke.timer.SmokeTimerService
import java.time.Duration
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.channels.trySendBlocking

/**
 * One callback type shared by many call sites. kind picks the branch and also fixes what target is
 * cast to, so a kind paired with the wrong target fails with ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
class CallbackDispatcher(
    val kind: Int,
    val target: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {

    fun handleResult(result: LauncherResult) {
        when (kind) {
            5 -> {
                // Pending results are ignored, and only a settled result is shown.
                if (LauncherResult.Pending != result) {
                    val stage = target as migration.PinStage
                    stage.showResult(result)
                }
            }

            /* Kind 6 is unused: finish.DoneStage is not in the repo.
            else -> {
                if (LauncherResult.Pending != result) {
                    val stage = target as finish.DoneStage
                    stage.showResult(result)
                }
            }
            */
        }
    }

    fun handleError(e: Throwable?) {
        when (kind) {
            /* Kind 15 is unused and belongs to a library internal (uh.h_2) the build lacks.
            15 -> {
                (target as uh.h_2).b()
            }
            */

            13 -> {
                (target as kotlinx.coroutines.CancellableContinuation<Unit>).resumeWith(Result.success(Unit))
            }

            /* Kind 0 is unused and belongs to the DataStore internals (DataStoreHolder), which the build lacks.
            0 -> {
                if (e != null) {
                    (target as DataStoreHolder).state.j(ErrorState(e))
                }

                // The cache entry for this file path is removed even when e is null. The lock
                // guards concurrent access to the shared cache.
                synchronized(DataStoreHolder.lock) {
                    DataStoreHolder.cache.remove(
                        (target as DataStoreHolder).file().absolutePath
                    )
                }
            }
            */

            else -> {
                java.util.Objects.requireNonNull(target)
                throw NullPointerException()
            }
        }
    }

    fun handleItems(list: List<*>) {
        when (kind) {
            /* Kind 4 is unused: app.feelings.ViewStateFragment is not in the repo.
            4 -> {
                val adapter = (target as ViewStateFragment).adapter
                adapter.setItems(list)
            }
            */

            else -> {
                // Empty lists are never sent. trySendBlocking blocks the calling thread until the
                // list is accepted, and on failure the channel is closed with that cause.
                if (list.isNotEmpty()) {
                    val channel = target as SendChannel<List<*>>
                    channel.trySendBlocking(list).onFailure { channel.close(it) }
                }
            }
        }
    }

    fun handleDuration(duration: Duration) {
        when (kind) {
            7 -> {
                val fragment = target as DateAndTimeSettingsFragment
                fragment.showDialogFragment(newTimeBetweenSmokesPicker(duration))
            }

            else -> {
                val service = target as SmokeTimerService
                service.timerDuration = duration
            }
        }
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Each pair of kinds shares one helper, and the helper's own kind check chooses
            // between the two.
            4, 9 -> {
                handleItems(p1 as List<*>)
            }

            5, 6 -> {
                handleResult(p1 as LauncherResult)
            }

            7, 8 -> {
                handleDuration(p1 as Duration)
            }

            /* Kind 1 is unused and belongs to a library internal (q0.l0_2) the build lacks.
            1 -> {
                val entry = p1 as Map.Entry<*, *>
                return target as Collection<Any?> + q0.l0_2.k(entry.value as View)
            }
            */

            2 -> {
                val fragment = target as ScaleDialogFragment
                (fragment.binding.value as app.ui.binding2.SeekBarViews).seekBar.progress = p1 as Int

                fragment.requireDialog().setTitle(
                    LocalizedStrings.getFormattedString(
                        fragment.requireContext(),
                        R.string.key_value_parenthesis,
                        fragment.title,
                        p1,
                    )
                )
            }

            3 -> {
                val callback = target as SettingsSource
                val resultCode = (p1 as Number).toInt()

                // Any result other than RESULT_OK or 593 opens the upgrade screen, reports
                // RESULT_CANCELED and finishes.
                if (resultCode != 593
                    && resultCode != Activity.RESULT_OK
                ) {
                    app.smoke3.SmokeServiceHelper.showUpgrade(callback, true)

                    // With a valid widget id, the cancel result carries it in EXTRA_APPWIDGET_ID,
                    // as the app widget configuration contract requires.
                    if (callback.widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
                        callback.setResult(Activity.RESULT_CANCELED)
                    } else {
                        callback.setResult(
                            Activity.RESULT_CANCELED,
                            Intent().putExtra(
                                AppWidgetManager.EXTRA_APPWIDGET_ID,
                                callback.widgetId,
                            ),
                        )
                    }

                    callback.finish()
                }
            }

            12 -> {
                return (target as CharSequence).substring(
                    (p1 as IntRange),
                )
            }

            10 -> {
                // Identity check, so a collection that contains itself prints a marker instead of
                // recursing.
                return if (p1 === target) "(this Collection)" else p1.toString()
            }

            14 -> {
                val error = p1 as Throwable
                // Keeps the transformed throwable only if its message equals the original's
                // message or the original's toString(). If it doesn't match, or the transform
                // throws or returns a non-Throwable, the result is null.
                return runCatching {
                    val result = (target as (Any?) -> Any?).invoke(error) as Throwable
                    if (error.message == result.message
                        || result.message == error.toString()
                    ) result else null
                }.getOrNull()
            }

            11 -> {
                java.util.Objects.requireNonNull(p1)
                throw NullPointerException()
            }

            else -> {
                handleError(p1 as Throwable?)
            }
        }
        return Unit
    }
}
