package logging

import helpers.AndroidHelpers

/*
 * Kotlin call form of the LogTagged log helpers in AndroidHelpers: the message is written under
 * the receiver's logTag, and built only when that level is logged.
 */

fun LogTagged.logDebug(throwable: Throwable? = null, message: () -> Any?) =
    AndroidHelpers.logDebug(this, throwable, message)

fun LogTagged.logWarning(throwable: Throwable? = null, message: () -> Any?) =
    AndroidHelpers.logWarning(this, throwable, message)

fun LogTagged.logError(throwable: Throwable? = null, message: () -> Any?) =
    AndroidHelpers.logError(this, throwable, message)
