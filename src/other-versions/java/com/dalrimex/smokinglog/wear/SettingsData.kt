/*
 * Holds the settings as a mutable data class that Moshi can serialize. Each field defaults to a
 * DefaultSettings value, except the number-format locale, which defaults to the string form of the
 * current locale.
 */
package com.dalrimex.SmokingLog.wear

import androidx.annotation.Keep
import app.applicationContext
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import locale.getCurrentLocale
import settings.DefaultSettings
import java.time.Duration

/**
 * Defaults are evaluated again at each construction that omits them, including when the JSON
 * adapter leaves a key unset.
 */
@JsonClass(generateAdapter = true)
@Keep
data class SettingsData(
    @Json(name = "enable_smoke_timer")
    var enableSmokeTimer: Boolean = DefaultSettings.enableSmokeTimer,

    @Json(name = "number_format_locale")
    var numberFormatLocale: String = getCurrentLocale(applicationContext).toString(),

    @Json(name = "offset_minutes")
    var offsetMinutes: Int = DefaultSettings.offsetMinutes(),

    @Json(name = "price_per_smoke")
    var pricePerSmoke: Float = DefaultSettings.pricePerSmoke(),

    @Json(name = "smoke_duration")
    var smokeDuration: Duration = DefaultSettings.smokeDuration,

    @Json(name = "use_system_number_format")
    var useSystemNumberFormat: Boolean = DefaultSettings.useSystemNumberFormat,
)
