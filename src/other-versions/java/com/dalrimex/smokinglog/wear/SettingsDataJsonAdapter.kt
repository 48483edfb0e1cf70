/*
 * Converts SettingsData to and from a JSON object with snake_case keys, sharing one Boolean
 * adapter between the two flags and taking the other value adapters from the Moshi instance.
 * fromJson clears one mask bit for each key it reads. If all six were read, it calls the primary
 * constructor; otherwise a cached synthetic default-argument constructor fills each unread field
 * with its declared default. toJson always writes all six keys in the same order, so its output
 * reads back with every bit cleared.
 */
package com.dalrimex.SmokingLog.wear

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.Duration

class SettingsDataJsonAdapter(moshi: Moshi) : JsonAdapter<SettingsData>() {
    /**
     * A key's position in this list is the index that selectName returns, and each index owns one
     * mask bit, from 0x1 for index 0 up to 0x20 for index 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("enable_smoke_timer", "number_format_locale",
            "offset_minutes", "price_per_smoke", "smoke_duration", "use_system_number_format")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "enableSmokeTimer")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "numberFormatLocale")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "offsetMinutes")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
        "pricePerSmoke")

    private val durationAdapter: JsonAdapter<Duration> = moshi.adapter(Duration::class.java, emptySet(),
        "smokeDuration")

    @Volatile
    private var constructorRef: Constructor<SettingsData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SettingsData)"

    override fun fromJson(reader: JsonReader): SettingsData {
        // These starting values are placeholders: a field whose key is absent keeps its mask bit
        // set, and the synthetic constructor substitutes the default for it.
        var enableSmokeTimer: Boolean? = false
        var numberFormatLocale: String? = null
        var offsetMinutes: Int? = 0
        var pricePerSmoke: Float? = 0f
        var smokeDuration: Duration? = null
        var useSystemNumberFormat: Boolean? = false
        // Each set bit marks a property that was not read, so its default value is used
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    enableSmokeTimer = booleanAdapter.fromJson(reader)
                    // A JSON null for any field is reported as an error rather than stored,
                    // because every property is non-null.
                    if (enableSmokeTimer == null) {
                        throw Util.unexpectedNull("enableSmokeTimer",
                            "enable_smoke_timer", reader)
                    }
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    numberFormatLocale = stringAdapter.fromJson(reader)
                    if (numberFormatLocale == null) {
                        throw Util.unexpectedNull("numberFormatLocale",
                            "number_format_locale", reader)
                    }
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    offsetMinutes = intAdapter.fromJson(reader)
                    if (offsetMinutes == null) {
                        throw Util.unexpectedNull("offsetMinutes", "offset_minutes",
                            reader)
                    }
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    pricePerSmoke = floatAdapter.fromJson(reader)
                    if (pricePerSmoke == null) {
                        throw Util.unexpectedNull("pricePerSmoke", "price_per_smoke",
                            reader)
                    }
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    // Same null check as the other branches, written as an Elvis throw.
                    smokeDuration = durationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("smokeDuration",
                        "smoke_duration", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    useSystemNumberFormat = booleanAdapter.fromJson(reader)
                    if (useSystemNumberFormat == null) {
                        throw Util.unexpectedNull("useSystemNumberFormat",
                            "use_system_number_format", reader)
                    }
                    mask = mask and 0x20.inv()
                }
                -1 -> {
                    // Keys not in options are consumed and dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -0x40 is -1 with the low six bits cleared, meaning every key was present. For example,
        // JSON without number_format_locale leaves bit 0x2 set, giving -62, and the constructor
        // then computes the locale default.
        return if (mask == -0x40) {
            SettingsData(
                enableSmokeTimer = enableSmokeTimer as Boolean,
                numberFormatLocale = numberFormatLocale as String,
                offsetMinutes = offsetMinutes as Int,
                pricePerSmoke = pricePerSmoke as Float,
                smokeDuration = smokeDuration as Duration,
                useSystemNumberFormat = useSystemNumberFormat as Boolean
            )
        } else {
            // The parameter types follow the primary constructor's six properties in order, then
            // the Int mask and the DefaultConstructorMarker.
            val localConstructor: Constructor<SettingsData> = this.constructorRef ?:
                SettingsData::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType, Float::class.javaPrimitiveType,
                    Duration::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // null fills the marker slot, and the mask tells the constructor which arguments to
            // replace with defaults.
            localConstructor.newInstance(
                enableSmokeTimer,
                numberFormatLocale,
                offsetMinutes,
                pricePerSmoke,
                smokeDuration,
                useSystemNumberFormat,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SettingsData?) {
        // A null SettingsData is refused here instead of being written as a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enable_smoke_timer")
        booleanAdapter.toJson(writer, value.enableSmokeTimer)
        writer.name("number_format_locale")
        stringAdapter.toJson(writer, value.numberFormatLocale)
        writer.name("offset_minutes")
        intAdapter.toJson(writer, value.offsetMinutes)
        writer.name("price_per_smoke")
        floatAdapter.toJson(writer, value.pricePerSmoke)
        writer.name("smoke_duration")
        durationAdapter.toJson(writer, value.smokeDuration)
        writer.name("use_system_number_format")
        booleanAdapter.toJson(writer, value.useSystemNumberFormat)
        writer.endObject()
    }
}
