/*
 * Shows whether the app is exempt from battery optimization and opens the system settings screen
 * where that can be changed. The exemption is read from PowerManager at construction and again on
 * each lifecycle resume, and each read refreshes both the summary text and the widget layout that
 * marks the error state. A click launches the settings intent and shows a toast if no activity can
 * handle it. The resume refresh only happens once the preference is added as a lifecycle observer,
 * and it removes itself when the owner is destroyed.
 */
package com.dalrimex.preference

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.provider.Settings
import android.util.AttributeSet
import android.widget.Toast
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.preference.Preference
import com.dalrimex.SmokingLog.R
import androidx.core.content.res.TypedArrayUtils
import app.resources.LocalizedStrings
import app.util2.ContextHelper
import logging.Logs

class BatteryOptimizationPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = TypedArrayUtils.getAttr(context,
        com.dalrimex.SmokingLog.R.attr.preferenceStyle,
        android.R.attr.preferenceStyle,
    ),
    defStyleRes: Int = 0
) : Preference(context, attrs, defStyleAttr, defStyleRes), DefaultLifecycleObserver {

    init {
        // Nothing is stored, because the displayed state comes from the system each time.
        isPersistent = false
        isVisible = true

        // Preference#summary
        if (summary.isNullOrBlank()) updateSummary()
        // Preference#title
        if (title.isNullOrBlank()) title = LocalizedStrings.getString(context, R.string.battery_optimization)

        widgetLayoutResource = if (context.getSystemService(PowerManager::class.java)!!.isIgnoringBatteryOptimizations(context.packageName)) {
            R.layout.preference_widget_no_error
        } else {
            R.layout.preference_widget_error
        }
    }

    fun updateSummary() {
        summary = if (context.getSystemService(PowerManager::class.java)!!.isIgnoringBatteryOptimizations(context.packageName)) {
            LocalizedStrings.getFormattedString(context, R.string.battery_optimization_disabled, context.applicationInfo.loadLabel(context.packageManager))
        } else {
            LocalizedStrings.getFormattedString(context, R.string.battery_optimization_enabled, context.applicationInfo.loadLabel(context.packageManager))
        }
    }

    override fun onClick() {
        val intent = Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
        // The result is false only when no activity handles the intent, and other exceptions
        // propagate.
        val result: Boolean = try {
            ContextHelper.startActivityWithTransition(context, intent, false)
            true
        } catch (e: ActivityNotFoundException) {
            Logs.log(6, "BatteryOptimizationPreference", e) { "Unable to start activity: $intent" }
            false
        }

        if (!result) Toast.makeText(context, R.string.error_launching_settings, Toast.LENGTH_SHORT).show()
    }

    /**
     * Reading again on resume picks up any change the user made in the settings screen opened by
     * onClick.
     */
    override fun onResume(owner: LifecycleOwner) {
        updateSummary()

        widgetLayoutResource = if (context.getSystemService(PowerManager::class.java)!!.isIgnoringBatteryOptimizations(context.packageName)) {
            R.layout.preference_widget_no_error
        } else {
            R.layout.preference_widget_error
        }
    }

    override fun onPause(owner: LifecycleOwner) = Unit
    override fun onCreate(owner: LifecycleOwner) = Unit
    override fun onStart(owner: LifecycleOwner) = Unit
    override fun onStop(owner: LifecycleOwner) = Unit
    /**
     * Unregistering here keeps the destroyed owner's lifecycle from still holding this preference.
     */
    override fun onDestroy(owner: LifecycleOwner) = owner.lifecycle.removeObserver(this)
}
