package app.notification

import android.content.Context
import app.data.smoke.saveSmoke
import com.dalrimex.smokinglog.services.SummaryNotificationService
import com.dalrimex.smokinglog.ui.smoke.timer.SmokeTimerAction
import com.dalrimex.smokinglog.ui.smoke.timer.SmokeTimerReceiver

/**
 * Logs a smoke taken now, then starts the smoke timer and updates the summary notification, so
 * the notification includes the new smoke.
 */
suspend fun startSmokeTimer(context: Context) {
  saveSmoke(context)
  context.sendBroadcast(SmokeTimerReceiver.Companion.createReceiverIntent(context, SmokeTimerAction.Start))
  SummaryNotificationService.updateNotification(context)
}
