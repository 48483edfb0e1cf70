/*
 * Androidx Startup component that logs a message and then obtains the Database instance for the
 * given context, with no prerequisite initializers.
 */
package com.dalrimex.SmokingLog.startup

import android.content.Context
import androidx.startup.Initializer
import com.dalrimex.SmokingLog.database.Database
import logger.log
import logging.Loggable

internal class DatabaseInitializer
    : Initializer<Any>, Loggable {
    override val logTag = "DatabaseInitializer"

    override fun dependencies() = emptyList<Class<out Initializer<*>>>()

    override fun create(context: Context) = log(
        lazyMessage = { "Initializing database" }
    ).let {
        // This instance is what create hands back to the startup framework.
        Database.getInstance(
            context = context
        )
    }
}
