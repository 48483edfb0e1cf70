/*
 * Writes smoke records as CSV text: a header row of eight column names, then one row per record in
 * list order. A cell is quoted only when it holds a comma, quote or line break, and embedded
 * quotes are doubled. Every row ends with a newline.
 */
package com.dalrimex.smokinglog.documents.files

import androidx.annotation.Keep
import com.dalrimex.smokinglog.database.SmokeDetails
import java.nio.charset.Charset
import okio.BufferedSink

/**
 * Holds [SmokeDetails] data to be written as CSV.
 *
 * @param smokes [List] of [SmokeDetails] data
 */
@Keep
data class SmokesDocument(
    var smokes: List<SmokeDetails> = emptyList()
) {

    /**
     * Writes [smokes] data to [sink].
     *
     * @param sink the [BufferedSink] to write to
     */
    fun write(sink: BufferedSink) {
        // Renders each cell, leaving null values empty
        val toCsvValue: (Any?) -> CharSequence = {
            val text = it?.toString() ?: ""
            if (text.any { c -> c == ',' || c == '"' || c == '\n' || c == '\r' }) {
                "\"" + text.replace("\"", "\"\"") + "\""
            } else {
                text
            }
        }

        // The header names contain no special characters, so they pass through toCsvValue
        // unquoted; a note such as say "hi", ok would instead become "say ""hi"", ok".
        val header = listOf(
            "utc_date",
            "craving",
            "duration_in_millis",
            "feeling",
            "previous_in_millis",
            "satisfaction",
            "time_between_smokes_goal_in_millis",
            "notes",
        ).joinToString(separator = ",", postfix = "\n", transform = toCsvValue)

        // The bytes written depend on the device's default charset, not a fixed encoding.
        sink.writeString(header, Charset.defaultCharset())

        // A feelingId of -1 and a null previous duration both leave their cells empty, so every
        // row still has eight cells.
        smokes.forEach { smoke ->
            val line = arrayOf(
                smoke.instant,
                smoke.craving,
                smoke.duration.toMillis(),
                if (smoke.feelingId != -1) smoke.feelingString else null,
                smoke.previous?.toMillis(),
                smoke.satisfaction,
                smoke.timeBetweenSmokesGoal.toMillis(),
                smoke.notes
            ).joinToString(separator = ",", postfix = "\n", transform = toCsvValue)

            sink.writeString(line, Charset.defaultCharset())
        }
    }

    companion object {}
}
