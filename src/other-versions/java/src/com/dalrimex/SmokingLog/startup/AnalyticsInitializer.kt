/*
 * Androidx Startup component that logs a message and then initializes Analytics with the analytics
 * settings read from AppSettings, needing no other initializer first.
 */
package com.dalrimex.SmokingLog.startup

import analytics.Analytics
import android.content.Context
import androidx.startup.Initializer
import config.AppSettings
import logger.log
import logging.Loggable
import settingslookup.SettingsLookup

internal class AnalyticsInitializer
    : Initializer<Any>, Loggable {
    override val logTag = "AnalyticsInitializer"

    override fun dependencies() = emptyList<Class<out Initializer<*>>>()

    override fun create(context: Context) = log(
        lazyMessage = { "Initializing analytics" }
    ).let {
        // Because let returns its block's value, create returns whatever Analytics.initialize
        // returns.
        Analytics.initialize(
            context,
            SettingsLookup.get(
                context,
                AppSettings::class.java
            ).analyticsSettings()
        )
    }
}
