package ui.export

import android.app.Application
import android.net.Uri
import app.backup.getAllSmokes
import app.config.RemoteConfigParam
import app.resources.LocalizedStrings.getString
import app.summary.SmokeRepository
import com.dalrimex.SmokingLog.R
import com.dalrimex.smokinglog.documents.files.SmokesDocument
import events.CloseEvent
import logging.logError
import okio.buffer
import okio.sink

/**
 * Loads every smoke with its details, then writes them as CSV rows into the document at exportUri.
 * A failure closes the screen with the export error message.
 */
internal suspend fun ExportSmokesViewModel.exportSmokesCoroutine(
    exportUri: Uri,
) {
    val context = getApplication<Application>()
    try {
        `loadingText$delegate`.value = getString(context, R.string.loading_smokes)
        val smokes = SmokeRepository(context).getAllSmokes()

        `loadingText$delegate`.value = getString(context, R.string.saving)
        (context.contentResolver.openOutputStream(exportUri)
            ?: throw IllegalStateException("Output stream unavailable")).sink().buffer().use {
            SmokesDocument(smokes).write(it)
        }

        `finished$delegate`.value = true
    } catch (ex: Exception) {
        logError(ex, RemoteConfigParam.EXPORT_FAILED_MESSAGE)
        `status$delegate`.value = CloseEvent(R.string.error_exporting)
    }
}
