package app.notification

import com.dalrimex.smokinglog.services.SummaryNotificationService
import kotlinx.coroutines.delay
import java.time.Duration

/**
 * Waits for [delay] and then updates the summary notification from [service].
 */
suspend fun stopServiceAfter(
  delay: Duration,
  service: SummaryNotificationService
) {
  // delay is cancellable; if the caller is cancelled, the notification is not updated.
  delay(delay.toMillis())
  SummaryNotificationService.updateNotification(service)
}
