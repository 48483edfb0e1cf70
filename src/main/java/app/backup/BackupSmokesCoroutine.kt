/*
 * Writes a backup of feelings, goals and smokes to the document at backupUri, and posts a progress
 * message to loadingTextFlow before each stage. It loads each repository in turn, then writes all
 * three lists as one BackupDocument through a buffered okio sink opened on the content resolver.
 * On success it sets doneFlow; any exception is logged and reported as a CloseEvent on eventFlow.
 */
package app.backup

import android.app.Application
import android.net.Uri
import app.config.RemoteConfigParam
import logging.logError
import events.CloseEvent
import app.resources.LocalizedStrings.getString
import app.summary.FeelingRepository
import app.summary.GoalRepository
import app.summary.SmokeRepository
import com.dalrimex.SmokingLog.R
import com.dalrimex.smokinglog.database.entities.SmokeEntity
import com.dalrimex.smokinglog.documents.files.BackupDocument
import okio.buffer
import okio.sink

internal suspend fun BackupDatabaseViewModel.backupSmokesCoroutine(
    backupUri: Uri,
) {
    val context = getApplication<Application>()
    try {
        loadingTextFlow.value =
            getString(context, R.string.loading_feelings)
        val feelings = FeelingRepository(context).toFeelingList()

        loadingTextFlow.value =
            getString(context, R.string.loading_goals)
        val goals = GoalRepository(context).toGoalList()

        loadingTextFlow.value =
            getString(context, R.string.loading_smokes)
        // Any smoke that is not already a SmokeEntity is converted through the SmokeEntity
        // constructor, so the document gets a list of that type only.
        val smokes = SmokeRepository(context)
            .getAllSmokes()
            .map { it as? SmokeEntity ?: SmokeEntity(it) }

        // A null stream from the resolver is thrown so it reaches the catch below. use closes the
        // buffered sink, flushing it, even when write throws.
        loadingTextFlow.value =
            getString(context, R.string.saving)
        (context
            .contentResolver
            .openOutputStream(backupUri)
            ?: throw IllegalStateException("Output stream unavailable"))
            .sink()
            .buffer()
            .use {
                val backupDoc = BackupDocument(
                    feelings = feelings,
                    goals = goals,
                    smokes = smokes
                )
                backupDoc.write(it)
            }

        loadingTextFlow.value =
            getString(context, R.string.backup_success)
        // This runs only after use has closed the sink, so observers see true once the file has
        // been fully written.
        doneFlow.value = true
    } catch (ex: Exception) {
        logError(
            ex,
            RemoteConfigParam.BACKUP_FAILED_MESSAGE
        )
        eventFlow.value =
            CloseEvent(R.string.backup_failure)
    }
}
