/*
 * Androidx Startup component that runs only after AnalyticsInitializer, as its dependency list
 * requires, and turns on Firebase in-app message suppression so no message appears during startup.
 */
package com.dalrimex.SmokingLog.startup

import android.content.Context
import androidx.startup.Initializer
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import logger.log
import logging.Loggable

internal class InAppMessagingInitializer
    : Initializer<Any>, Loggable {
    override val logTag = "InAppMessagingInitializer"

    override fun dependencies() = listOf(
        AnalyticsInitializer::class.java
    )

    override fun create(context: Context) = log(
        lazyMessage = { "Initializing in-app messaging" }
    ).let {
        /**
         * Suppress in-app messages until the main activity is created.
         */
        FirebaseInAppMessaging.getInstance().apply {
            // Because of apply, create returns the FirebaseInAppMessaging instance itself rather
            // than the setter's result.
            setMessagesSuppressed(
                true
            )
        }
    }
}
