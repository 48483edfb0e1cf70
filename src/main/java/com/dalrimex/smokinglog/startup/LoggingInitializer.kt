package com.dalrimex.smokinglog.startup

import android.content.Context
import androidx.startup.Initializer
import logging.LogsTree
import timber.log.Timber

/**
 * Plants the app's Timber tree at startup.
 */
class LoggingInitializer : Initializer<Unit> {

    /**
     * Runs after [CrashlyticsInitializer].
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        // androidx.startup runs CrashlyticsInitializer's create first, so whatever it sets up
        // exists before this tree logs anything.
        return listOf(CrashlyticsInitializer::class.java)
    }

    /**
     * Plants the app's tree into Timber.
     *
     * @param context The application context.
     */
    override fun create(context: Context) {
        Timber.plant(LogsTree())
    }

}
