package com.dalrimex.licensing

import helpers.AndroidHelpers
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

suspend fun LicenseCheckerLifecycle<*>.LicenseJobCoroutine(target: Ref.IntRef) = try {
    withContext(dispatcher) {
        // The result lands in target so the finally block reports whatever was set before a
        // failure.
        target.element = checkInBackground() as Int
    }
} finally {
    // Report the result even when the check fails or is cancelled
    AndroidHelpers.logDebug(this, null) { "Result=${target.element}" }
    onLicenseResult(target.element)
}
