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
import com.google.android.gms.internal.play_billing.e0_2
import info.getAppLabel
import logging.Logger
import resources.getFormattedString
import resources.getLocalizedString

class BatteryOptimizationPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = e0_2.x(
        com.dalrimex.SmokingLog.R.attr.preferenceStyle,
        android.R.attr.preferenceStyle,
        context
    ),
    defStyleRes: Int = 0
) : Preference(context, attrs, defStyleAttr, defStyleRes), DefaultLifecycleObserver {

    /**
     * Title and summary given in XML are kept; only blank ones get defaults.
     */
    init {
        // Nothing is stored: what is shown comes from PowerManager each time, not from saved
        // preferences.
        isPersistent = false
        isVisible = true

        // Preference#summary
        if (summary.isNullOrBlank()) updateSummary()
        // Preference#title
        if (title.isNullOrBlank()) title = context.getLocalizedString(R.string.battery_optimization)

        // The error widget shows while the app is still subject to battery optimization.
        widgetLayoutResource = if (context.getSystemService(PowerManager::class.java).isIgnoringBatteryOptimizations(context.packageName)) {
            R.layout.preference_widget_no_error
        } else {
            R.layout.preference_widget_error
        }
    }

    fun updateSummary() {
        // Both wordings include the app label; only the message changes with the exemption state.
        summary = if (context.getSystemService(PowerManager::class.java).isIgnoringBatteryOptimizations(context.packageName)) {
            context.getFormattedString(R.string.battery_optimization_disabled, context.applicationInfo.getAppLabel(context.packageManager))
        } else {
            context.getFormattedString(R.string.battery_optimization_enabled, context.applicationInfo.getAppLabel(context.packageManager))
        }
    }

    override fun onClick() {
        val intent = Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
        // Only a missing settings screen is caught; any other exception from the launch
        // propagates.
        val result: Boolean = try {
            e0_2.o0(context, intent, false)
            true
        } catch (e: ActivityNotFoundException) {
            Logger.logError(e, "Unable to start activity: $intent")
            false
        }

        // The toast appears only when the launch failed.
        if (!result) Toast.makeText(context, R.string.error_launching_settings, Toast.LENGTH_SHORT).show()
    }

    /**
     * Re-reads the exemption on this callback so summary and widget reflect changes made after
     * opening the settings screen.
     */
    override fun onResume(owner: LifecycleOwner) {
        updateSummary()

        widgetLayoutResource = if (context.getSystemService(PowerManager::class.java).isIgnoringBatteryOptimizations(context.packageName)) {
            R.layout.preference_widget_no_error
        } else {
            R.layout.preference_widget_error
        }
    }

    override fun onPause(owner: LifecycleOwner) = Unit
    override fun onCreate(owner: LifecycleOwner) = Unit
    override fun onStart(owner: LifecycleOwner) = Unit
    override fun onStop(owner: LifecycleOwner) = Unit
    override fun onDestroy(owner: LifecycleOwner) = owner.lifecycle.removeObserver(this)
}
