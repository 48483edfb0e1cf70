/*
 * Records a new smoke when a broadcast with the add-smoke action arrives, and can show a toast
 * first. The save runs on the application-wide coroutine scope, so onReceive can return before the
 * smoke is stored. Each smoke gets the current instant plus the current date and smoke duration
 * read from settings.
 */
package com.dalrimex.SmokingLog.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.dalrimex.SmokingLog.Application
import com.dalrimex.SmokingLog.R
import com.dalrimex.SmokingLog.database.models.SmokeModel
import com.dalrimex.SmokingLog.settings.DateAndTimeSettings
import com.dalrimex.SmokingLog.settings.SmokingSettings
import java.time.Instant
import kotlinx.coroutines.launch
import lookup.SettingsLookup
import repository.SmokeRepository
import resource.StringResources.getString

/**
 * A [BroadcastReceiver] that records a new [SmokeModel] when it receives the add smoke action.
 */
class AddSmokeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action returns at once, so unrelated intents store nothing.
        if ("com.dalrimex.SmokingLog.action.ADD_SMOKE" != intent.action) {
            return
        }

        // The toast appears only when this extra is true; a missing extra defaults to false.
        if (intent.getBooleanExtra("com.dalrimex.SmokingLog.extra.SHOW_TOAST", false)) {
            Toast.makeText(
                context,
                getString(context, R.string.saving_smoke),
                Toast.LENGTH_SHORT
            ).show()
        }

        Application.applicationScope.launch {
            val repository = SmokeRepository(context)
            val now = Instant.now()
            // Both settings are read inside the coroutine, so they reflect their values when the
            // coroutine runs.
            val date = SettingsLookup.getSettings(context, DateAndTimeSettings::class.java).currentDate
            val duration = SettingsLookup.getSettings(context, SmokingSettings::class.java).smokeDuration
            repository.addSmoke(
                SmokeModel(now, date, duration)
            )
        }
    }
}
