package util

import android.util.Log
import logging.LogTagged

/**
 * Marks in the verbose log that the receiver (a repository) starts one of its database
 * operations; only the receiver's tag is written, with no details of the operation.
 */
fun LogTagged.consume() {
    val tag = logTag
    if (Log.isLoggable(tag, Log.VERBOSE)) {
        Log.v(tag, "database operation")
    }
}
