/*
 * Keeps the timer service's notification current by rebuilding it about once a second. If the
 * service has no smoke yet, it first loads the last smoke for the configured offset date. On each
 * pass it stops the service when AndroidHelpers.isDurationChanged reports a change between the
 * previous and current smokeDetails. Otherwise it posts the elapsed time, with a tap target that
 * opens SmokeTimerActivity and two broadcast actions, Cancel and Stop, sent to SmokeTimerReceiver.
 * Apart from that return, the loop runs until the coroutine is cancelled or throws.
 */
package app.smoke3

import android.Manifest
import android.app.PendingIntent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.config.DateAndTimeSettings
import androidx.core.app.NotificationManagerCompat
import app.main.ServiceNotifications
import app.prefs.ServiceLocator
import app.resources.LocalizedStrings.getFormattedString
import app.resources.LocalizedStrings.getString
import com.dalrimex.SmokingLog.R
import com.dalrimex.smokinglog.database.entities.SmokeDetailsEntity
import com.dalrimex.smokinglog.ui.smoke.timer.SmokeTimerAction
import com.dalrimex.smokinglog.ui.smoke.timer.SmokeTimerActivity
import com.dalrimex.smokinglog.ui.smoke.timer.SmokeTimerReceiver
import com.dalrimex.smokinglog.ui.smoke.timer.SmokeTimerService
import com.dalrimex.text.format.DurationFormat
import common.IntentUtils
import helpers.AndroidHelpers
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

internal suspend fun SmokeTimerService.timerNotificationLoop() {

    // first() suspends until the repository emits once. A null result leaves smokeDetails null, so
    // later passes post nothing.
    if (smokeDetails == null) {
        // Hmmm, we don't have smoke details, load latest
        smokeDetails = repository.observeLastSmokeOn(
            ServiceLocator.get(this, DateAndTimeSettings::class.java).offsetDate
        ).first() as SmokeDetailsEntity?
    }

    // oldSmoke is null on the first pass. After that it holds smokeDetails as read at the end of
    // the previous pass, so each check compares against the value from about a second earlier.
    var oldSmoke: SmokeDetailsEntity? = null
    // Forever until the service is stopped
    do {

        val oldSmokeVal = oldSmoke
        val newSmokeVal = smokeDetails

        if (AndroidHelpers.isDurationChanged(oldSmokeVal, newSmokeVal, timerDuration)) {
            stopForeground(true)
            stopSelf()
            return
        }

        val currentSmokeVal = smokeDetails
        if (currentSmokeVal != null) {
            val now = Instant.now()
            // Elapsed time since the smoke started; for example, a start instant 90 s ago gives a
            // duration of 90 seconds.
            val duration = Duration.between(
                currentSmokeVal.instant,
                now
            )
            // Without POST_NOTIFICATIONS this pass posts nothing, but the loop keeps running and
            // starts posting again once permission is granted.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val durationString = AndroidHelpers.formatDuration(
                    duration, this,
                    DurationFormat.LONG_NUMBERS
                )
                // Label for the Cancel action: the use_default text paired with the formatted
                // timerDuration through key_value_parenthesis.
                val actionText = getFormattedString(
                    this,
                    R.string.key_value_parenthesis,
                    getString(this, R.string.use_default),
                    AndroidHelpers.formatDuration(
                        timerDuration, this,
                        DurationFormat.LONG_NUMBERS
                    )
                )
                val notification = ServiceNotifications.buildTimerNotification(
                    this,
                    getFormattedString(
                        this,
                        R.string.key_value_bullet,
                        getString(this, R.string.time_spent_smoking),
                        durationString
                    )
                ).apply {
                    // FLAG_UPDATE_CURRENT lets each pass reuse a matching PendingIntent and
                    // refresh its extras instead of adding a new one.
                    setContentIntent(
                        PendingIntent.getActivity(
                            this@timerNotificationLoop,
                            0,
                            IntentUtils.createIntent(
                                this@timerNotificationLoop,
                                SmokeTimerActivity::class.java
                            ),
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    )
                    // Add default smoke duration button
                    addAction(
                        0,
                        actionText,
                        PendingIntent.getBroadcast(
                            this@timerNotificationLoop,
                            0,
                            SmokeTimerReceiver.Companion.createReceiverIntent(
                                this@timerNotificationLoop,
                                SmokeTimerAction.Cancel
                            ),
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    )
                    // Add stop button
                    addAction(
                        0,
                        getString(this@timerNotificationLoop, R.string.stop_timer),
                        PendingIntent.getBroadcast(
                            this@timerNotificationLoop,
                            0,
                            SmokeTimerReceiver.Companion.createReceiverIntent(
                                this@timerNotificationLoop,
                                SmokeTimerAction.Stop
                            ),
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    )
                }.build()
                // Posting under the fixed id 10001 every pass replaces the previous notification
                // instead of adding another.
                NotificationManagerCompat.from(this)
                    .notify(
                        10001,
                        notification
                    )
            }
        }
        // Pause one second and redo it again
        delay(1000L)
        // Store old smoke state
        oldSmoke = smokeDetails
    } while (true)
}
