package com.dalrimex.smokinglog.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.defaults.SettingsDefaults
import java.time.Duration
import locale.LocaleUtils

/**
 * Settings shared across the app.
 *
 * @property enableSmokeTimer Whether the smoke timer is enabled.
 * @property numberFormatLocale The persisted locale for the number formatter.
 * @property offsetMinutes The user timing offset.
 * @property pricePerSmoke The price per smoke.
 * @property smokeDuration The duration set for smoke timer.
 * @property useSystemNumberFormat The boolean for whether to use the Android system's default number format.
 */
@Keep
@JsonClass(generateAdapter = true)
data class SharedSettings(
    @Json(name = "enable_smoke_timer")
    var enableSmokeTimer: Boolean,

    @Json(name = "number_format_locale")
    var numberFormatLocale: String,

    @Json(name = "offset_minutes")
    var offsetMinutes: Int,

    @Json(name = "price_per_smoke")
    var pricePerSmoke: Float,

    @Json(name = "smoke_duration")
    var smokeDuration: Duration,

    @Json(name = "use_system_number_format")
    var useSystemNumberFormat: Boolean
) {

    /**
     * Builds a complete instance from SettingsDefaults, since the primary constructor has no
     * default values. The locale is stored as the toString() text of getCurrentLocale for
     * defaults.context. pricePerSmoke is taken from packRatio.
     */
    constructor(defaults: SettingsDefaults) : this(
        enableSmokeTimer = defaults.enableSmokeTimer,
        numberFormatLocale = LocaleUtils.getCurrentLocale(defaults.context).toString(),
        offsetMinutes = defaults.offsetMinutes,
        pricePerSmoke = defaults.packRatio,
        smokeDuration = defaults.smokeDuration,
        useSystemNumberFormat = defaults.useSystemNumberFormat
    )

    /**
     * Left empty so extensions can be declared on SharedSettings.Companion.
     */
    companion object
}
