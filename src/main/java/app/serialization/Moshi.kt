package app.serialization

import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.util.UUID

/** The app's one Moshi: the generated entity and model adapters find the java.time and UUID values here. */
val moshi: Moshi = Moshi.Builder().add(TimeAdapters).build()

/** Instants and durations as milliseconds, dates as ISO days and ids as their string form. */
object TimeAdapters {
    @ToJson fun instantToJson(value: Instant): Long = value.toEpochMilli()
    @FromJson fun instantFromJson(value: Long): Instant = Instant.ofEpochMilli(value)
    @ToJson fun durationToJson(value: Duration): Long = value.toMillis()
    @FromJson fun durationFromJson(value: Long): Duration = Duration.ofMillis(value)
    @ToJson fun dateToJson(value: LocalDate): String = value.toString()
    @FromJson fun dateFromJson(value: String): LocalDate = LocalDate.parse(value)
    @ToJson fun uuidToJson(value: UUID): String = value.toString()
    @FromJson fun uuidFromJson(value: String): UUID = UUID.fromString(value)
}
