package app.notification

import android.content.Context
import zenlerel.ConfirmSmokeDialogFragment
import com.dalrimex.smokinglog.Application
import com.dalrimex.smokinglog.models.SmokeConfirmation
import com.dalrimex.smokinglog.services.SummaryNotificationAction
import com.dalrimex.smokinglog.services.SummaryNotificationReceiver
import com.dalrimex.smokinglog.services.SummaryNotificationService
import app.config.DateAndTimeSettings
import app.prefs.ServiceLocator
import app.summary.SummaryByDateLoader
import app.summary.SummaryRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads today's summary and either asks for a confirmation of the smoke through the summary
 * notification or logs the smoke right away, starts the timer and updates the notification.
 */
suspend fun checkSummaryNotification(context: Context,
                                     receiver: SummaryNotificationReceiver) {
  val summaryRepository = SummaryRepository(context)
  val offsetDate = ServiceLocator.get(context, DateAndTimeSettings::class.java).getOffsetDate()

  // The summary is read on the repository's dispatcher, not the caller's.
  val summary = withContext(summaryRepository.ioDispatcher, SummaryByDateLoader(summaryRepository, offsetDate))

  // Called once in the when below, so eligibility is checked once per call.
  val checkIsEligible = {
    val throttle = ConfirmSmokeDialogFragment.Companion.isRequired(summary)
    throttle
  }

  when {
    // When eligible, nothing is saved here; the notification asks for a pending confirmation
    // first.
    checkIsEligible() -> {
      SummaryNotificationService.sendAction(context,
        SummaryNotificationAction.ConfirmSmoke,
        SmokeConfirmation.Pending)
    }
    else -> {
      // Runs in the application scope, so this function returns before the save finishes and
      // cancelling the caller does not stop it.
      Application.applicationScope.launch { startSmokeTimer(context) }
    }
  }
}
