package importer

import android.app.Application
import android.net.Uri
import app.config.RemoteConfigParam
import events.CloseEvent
import logging.logError
import app.resources.LocalizedStrings.getString
import app.serialization.moshi
import app.summary.FeelingRepository
import app.summary.GoalListLoader
import app.summary.GoalRepository
import app.summary.LoadFeelingListAction
import app.summary.LoadSmokeListAction
import app.summary.SmokeRepository
import com.dalrimex.SmokingLog.R
import com.dalrimex.smokinglog.documents.files.BackupDocument
import com.squareup.moshi.adapter
import kotlinx.coroutines.withContext
import okio.buffer
import okio.source

/**
 * Reads the backup document at [uri] and imports its feelings, goals and smokes, reporting
 * progress through [status].
 * @param uri The URI of the backup file to read.
 */
internal suspend fun RestoreDatabaseViewModel.importBackup(uri: Uri) {
    // Any exception, including a null input stream or a null parse result, is logged and reported
    // through errorEvent instead of reaching the caller.
    try {
        // get the application
        val application = getApplication<Application>()

        val feelingRepository = FeelingRepository(application)
        val goalRepository = GoalRepository(application)
        val smokeRepository = SmokeRepository(application)

        // status message for loading
        status.value = getString(getApplication<Application>(), R.string.loading)

        // read and parse the whole backup before anything is written
        val document = application.contentResolver.openInputStream(uri)!!.source().buffer().use { source ->
            requireNotNull(moshi.adapter(BackupDocument::class.java).fromJson(source))
        }

        // status message for loading feelings
        status.value = getString(getApplication<Application>(), R.string.loading_feelings)
        // Each load runs in its repository's scope context and must finish before the next one
        // starts. If a later load fails, the sections already loaded stay imported.
        withContext(feelingRepository.scope) {
            LoadFeelingListAction(feelingRepository, document.feelings).invoke(this)
        }

        // status message for loading goals
        status.value = getString(getApplication<Application>(), R.string.loading_goals)
        // Reached only if the feelings load did not throw.
        withContext(goalRepository.scope) {
            GoalListLoader(goalRepository, document.goals).invoke(this)
        }

        // status message for loading smokes
        status.value = getString(getApplication<Application>(), R.string.loading_smokes)
        withContext(smokeRepository.scope) {
            LoadSmokeListAction(smokeRepository, document.smokes).invoke(this)
        }

        // status message for success
        status.value = getString(getApplication<Application>(), R.string.success_importing)
        // Set only after all three sections have loaded and the success status is shown.
        successEvent.value = true
    } catch (e: Exception) {
        // log the failure
        logError(e, RemoteConfigParam.RESTORE_FAILED_MESSAGE)

        // report the error
        errorEvent.value = CloseEvent(R.string.error_importing)
    }
}
