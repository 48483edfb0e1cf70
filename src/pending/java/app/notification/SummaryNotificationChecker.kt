package app.notification

import android.content.Context
import app.ads.AdsHelper
import com.dalrimex.smokinglog.Application
import com.dalrimex.smokinglog.database.models.SmokeModel
import com.dalrimex.smokinglog.models.SmokeConfirmation
import com.dalrimex.smokinglog.services.SummaryNotificationAction
import com.dalrimex.smokinglog.services.SummaryNotificationReceiver
import com.dalrimex.smokinglog.services.SummaryNotificationService
import com.dalrimex.smokinglog.ui.smoke.timer.SmokeTimerAction
import com.dalrimex.smokinglog.ui.smoke.timer.SmokeTimerReceiver
import app.config.DateAndTimeSettings
import app.config.SmokingSettings
import app.prefs.ServiceLocator
import app.summary.SmokeRepository
import app.summary.SummaryRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.time.Instant

/**
 * Loads today's summary and either asks for a confirmation of the smoke through the summary
 * notification or logs the smoke right away, starts the timer and updates the notification.
 */
suspend fun checkSummaryNotification(context: Context,
                                     receiver: SummaryNotificationReceiver) {
  val summaryRepository = SummaryRepository(context)
  val offsetDate = ServiceLocator.get(context, DateAndTimeSettings::class.java).getOffsetDate()

  // The summary is read on the repository's dispatcher, not the caller's.
  val summary = withContext(summaryRepository.ioDispatcher) {
    summaryRepository.getSummaryByDate(offsetDate)
  }

  // Called once in the when below, so eligibility is checked once per call.
  val checkIsEligible = {
    val throttle = AdsHelper.isEligible(summary)
    throttle
  }

  when {
    // When eligible, nothing is saved here; the notification asks for a pending confirmation
    // first.
    checkIsEligible() -> {
      SummaryNotificationService.sendAction(context,
        SummaryNotificationAction.ConfirmSmoke,
        confirmation = SmokeConfirmation.Pending)
    }
    else -> {
      // Runs in the application scope, so this function returns before the save finishes and
      // cancelling the caller does not stop it.
      Application.applicationScope.launch {
        // Create smoke model
        val smokeRepository = SmokeRepository(context)
        // The offset date is read again here, at save time, rather than reusing offsetDate.
        val smokeModel = SmokeModel(
            instant = Instant.now(),
            offsetDate = ServiceLocator.get(context, DateAndTimeSettings::class.java).getOffsetDate(),
            duration = ServiceLocator.get(context, SmokingSettings::class.java).getSmokeDuration())

        // Save new smoke
        smokeRepository.saveSmoke(smokeModel)

        // Start timer
        context.sendBroadcast(SmokeTimerReceiver.createTimerIntent(context, SmokeTimerAction.Start))

        // Update notification
        SummaryNotificationService.updateNotification(context)
      }
    }
  }
}
