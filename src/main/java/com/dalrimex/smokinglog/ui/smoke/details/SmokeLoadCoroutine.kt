/*
 * Loads what the details screen needs: first the summary for smokeDate, then either a fresh smoke
 * for Add or the stored smoke whose id the intent carries. If no smoke results, a close event is
 * posted and loading stops. Otherwise loadSmoke fills the state, Add also starts SmokeTimerLoop,
 * and finishedLiveData is set to true. action is lateinit and must be set before this runs.
 */
package com.dalrimex.smokinglog.ui.smoke.details

import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.dalrimex.SmokingLog.R
import com.dalrimex.smokinglog.database.Smoke
import com.dalrimex.smokinglog.database.models.SmokeModel
import app.config.SmokingSettings
import events.CloseEvent
import app.smoke.details.SmokeTimerLoop
import app.prefs.ServiceLocator
import app.summary.SmokeDetailsById
import app.summary.SummaryByDateLoader
import java.time.Instant
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun SmokeDetailsViewModel.loadSmokeDetails(smokeDate: LocalDate, intent: Intent?) {
    // The summary is loaded for every action, before the smoke itself.
    summary = withContext(summaryRepository.ioDispatcher, SummaryByDateLoader(summaryRepository, smokeDate))

    // Adding starts from a new smoke, any other action loads the smoke whose id the intent carries.
    val smoke: Smoke? = if (action == SmokeDetailsActivity.Action.Add) {
        // A new smoke starts at the current instant with the default duration from
        // SmokingSettings.
        SmokeModel(Instant.now(), smokeDate, ServiceLocator.get(this, SmokingSettings::class.java).smokeDuration)
    } else {
        // Without the extra the id is null, which leaves the smoke null. When the extra is present
        // it must parse as a UUID, since fromString throws otherwise.
        val id = if (intent != null && intent.hasExtra("SmokeDetailsActivity.extra.ID")) UUID.fromString(intent.getStringExtra("SmokeDetailsActivity.extra.ID")) else null
        id?.let { withContext(smokeRepository.value.ioDispatcher, SmokeDetailsById(smokeRepository.value, it)) }
    }

    if (smoke == null) {
        // On this path loadSmoke is skipped and finishedLiveData is never set.
        messageEvent.value = CloseEvent(R.string.error_loading_smoke)
        return
    }
    loadSmoke(smoke)
    // Only new smokes start the timer loop, which runs in viewModelScope.
    if (action == SmokeDetailsActivity.Action.Add) viewModelScope.launch(block = SmokeTimerLoop(this))
    finishedLiveData.value = true
}
