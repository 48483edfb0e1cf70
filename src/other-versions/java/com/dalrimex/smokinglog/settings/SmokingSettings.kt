package com.dalrimex.SmokingLog.settings

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.AppContext
import appsettings.AppSettings
import appsettings.Defaults
import com.dalrimex.SmokingLog.R
import com.dalrimex.settings.Settings
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger
import settingsfactory.SettingsFactory
import settingsfactory.SettingsLookup
import settingsfactory.SmokesPerPackFailure
import settingsfactory.SmokesPerPackFallback
import sharedprefs.PreferenceUtils
import strings.StringLookup
import java.time.Duration

/**
 * [Settings] implementation that manages smoking settings.
 */
class SmokingSettings private constructor(context: Context): AppSettings(context) {

    /* Class */
    override val logTag = SmokingSettings::class.java.simpleName
    /**
     * The version key differs from ThemeSettings' "theme_settings_version", so each settings class
     * keeps its own schema version.
     */
    override val schemaVersion = 1
    override val schemaVersionKey = "smoking_settings_version"

    /* Functional (Craving) */
    val cravingEnabled get() = getBoolean(cravingKey, defaultCravingEnabled)

    /* Functional (Duration) */
    val durationEnabled get() = getBoolean(durationKey, defaultDurationEnabled)

    /* Functional (Feeling) */
    val feelingEnabled get() = getBoolean(feelingKey, defaultFeelingEnabled)

    /* Functional (Satisfaction) */
    val satisfactionEnabled get() = getBoolean(satisfactionKey, defaultSatisfactionEnabled)

    /* Statistics (Price) */
    val pricePerPack get() = getFloat(pricePerPackKey, defaultPricePerPack)
    /**
     * This is read as its own stored value with its own default. It is not derived here from
     * pricePerPack and smokesPerPack.
     */
    val pricePerSmoke get() = getFloat(pricePerSmokeKey, defaultPricePerSmoke)

    /* Statistics (Smoke Duration) */
    val smokeDuration get() = getDuration(smokeDurationKey, defaultSmokeDuration)

    /* Statistics (Smokes Per Pack) */
    val smokesPerPack: Long get() {
        // Get key for SmokesPerPack
        val smokesPerPackKey = smokesPerPackKey
        // Get the default value for SmokesPerPack
        val defaultSmokesPerPack = defaultSmokesPerPack
        // Attempt to return the smokes per pack value
        return try {
            // SharedPreferences.getLong throws ClassCastException when the entry was stored as an
            // Int. That case is caught first and migrated, and every other failure falls back to
            // the default.
            prefs.getLong(smokesPerPackKey, defaultSmokesPerPack)
        } catch (e: ClassCastException) {
            // Migrate from the Int format to the Long format
            Logger.log(this, provide = SmokesPerPackFallback(smokesPerPackKey, defaultSmokesPerPack))
            // Get the Int format
            val smokesPerPackOld = getInt(smokesPerPackKey, defaultSmokesPerPack.toInt()).toLong()
            // Remove the existing Int formatted entry
            removePreference(smokesPerPackKey, commit = true)
            // If a value was found, write it using the Long format
            if (smokesPerPackOld != -1L) {
                // A stored -1 counts as no value. The Int entry is still removed, nothing is
                // rewritten, and the default is returned. Any other value is written back as a
                // Long, so later reads take the plain getLong path.
                onPreferenceWrite(smokesPerPackKey, smokesPerPackOld)
                PreferenceUtils.putLong(prefs, smokesPerPackKey, smokesPerPackOld, false)
            }
            // Return the retrieved value or default
            if (smokesPerPackOld != -1L) smokesPerPackOld else defaultSmokesPerPack
        } catch (e: Exception) {
            // Log failure
            Logger.logException(this, e, provide = SmokesPerPackFailure(smokesPerPackKey))
            // Return default
            defaultSmokesPerPack
        }
    }

    /* Overrides */
    override val defaults: Map<String, Any> get() = mapOf(
        // Functional (Craving)
        cravingKey to cravingEnabled,

        // Functional (Duration)
        durationKey to durationEnabled,

        // Functional (Feeling)
        feelingKey to feelingEnabled,

        // Functional (Satisfaction)
        satisfactionKey to satisfactionEnabled,

        // Statistics (Price)
        pricePerPackKey to pricePerPack,
        pricePerSmokeKey to pricePerSmoke,

        // Statistics (Smoke Duration)
        smokeDurationKey to smokeDuration,

        // Statistics (Smokes Per Pack)
        smokesPerPackKey to smokesPerPack
    )

    /**
     * [Settings.SettingsLifecycle] implementation used to map changes in setting values to the
     * returned [LiveData] instances.
     *
     * @property cravingData [LiveData] of type [Boolean] that contains the value for
     * [cravingKey].
     * @property durationData [LiveData] of type [Boolean] that contains the value for
     * [durationKey].
     * @property feelingData [LiveData] of type [Boolean] that contains the value for
     * [feelingKey].
     * @property satisfactionData [LiveData] of type [Boolean] that contains the value
     * for [satisfactionKey].
     * @property pricePerSmokeData [LiveData] of type [Float] that contains the value
     * for [pricePerSmokeKey].
     * @property smokeDurationData [LiveData] of type [Duration] that contains the value
     * for [smokeDurationKey].
     */
    class Lifecycle(owner: LifecycleOwner):
        Settings.SettingsLifecycle(owner, SettingsLookup.get(AppContext.get(), SmokingSettings::class.java)) {

        /* Live Data (Functional - Craving) */
        val cravingState = MutableStateFlow((settings as SmokingSettings).cravingEnabled)
        // Seeded with the value current when the Lifecycle is built. StateFlow drops writes equal
        // to its current value, so observers only see distinct values.
        val cravingData = cravingState.asLiveData()

        /* Live Data (Functional - Duration) */
        val durationState = MutableStateFlow((settings as SmokingSettings).durationEnabled)
        val durationData = durationState.asLiveData()

        /* Live Data (Functional - Feeling) */
        val feelingState = MutableStateFlow((settings as SmokingSettings).feelingEnabled)
        val feelingData = feelingState.asLiveData()

        /* Live Data (Functional - Satisfaction) */
        val satisfactionState = MutableStateFlow((settings as SmokingSettings).satisfactionEnabled)
        val satisfactionData = satisfactionState.asLiveData()

        /* Live Data (Statistics - Price) */
        val pricePerSmokeState = MutableStateFlow((settings as SmokingSettings).pricePerSmoke)
        val pricePerSmokeData = pricePerSmokeState.asLiveData()

        /* Live Data (Statistics - Smoke Duration) */
        val smokeDurationState = MutableStateFlow((settings as SmokingSettings).smokeDuration)
        val smokeDurationData = smokeDurationState.asLiveData()

        /* Overrides */
        override fun onSettingChanged(settings: Settings, key: String) {
            // The cast holds because this Lifecycle is built from the SmokingSettings instance
            // returned by SettingsLookup. Any other Settings type would throw here.
            val smokingSettings = settings as SmokingSettings
            // The keys are runtime strings, so each branch is an equality check. Keys with no
            // branch are ignored: pricePerPack and smokesPerPack changes update no state here.
            when(key) {
                // Boolean (Functional)
                cravingKey -> {
                    // The getter is re-read rather than taking a value from the event, so the
                    // state keeps the same default as direct reads.
                    cravingState.value = smokingSettings.cravingEnabled
                }
                durationKey -> {
                    durationState.value = smokingSettings.durationEnabled
                }
                feelingKey -> {
                    feelingState.value = smokingSettings.feelingEnabled
                }
                satisfactionKey -> {
                    satisfactionState.value = smokingSettings.satisfactionEnabled
                }
                // Float (Price)
                pricePerSmokeKey -> {
                    pricePerSmokeState.value = smokingSettings.pricePerSmoke
                }
                // Duration (Smoke Duration)
                smokeDurationKey -> {
                    smokeDurationState.value = smokingSettings.smokeDuration
                }
            }
        }
    }

    /**
     * [SettingsFactory] implementation that produces [SmokingSettings] instances.
     */
    class SmokingSettingsFactory: SettingsFactory(SmokingSettings::class.java) {

        /* Overrides */
        override fun create(context: Context) =
            SmokingSettings(context)
    }

    /**
     * Keys and resource defaults are resolved lazily on first access. That needs AppContext to be
     * available at that point, and each value is then cached for the life of the process.
     */
    companion object {

        /* Functional (Craving) */
        val cravingKey by lazy {
            StringLookup.getString(AppContext.get(), R.string.key_enable_craving)
        }
        val defaultCravingEnabled by lazy {
            // The Boolean defaults come from resources. The price, duration and pack defaults come
            // from Defaults.
            AppContext.get().resources.getBoolean(R.bool.default_enable_craving)
        }

        /* Functional (Duration) */
        val durationKey by lazy {
            StringLookup.getString(AppContext.get(), R.string.key_enable_duration)
        }
        val defaultDurationEnabled by lazy {
            AppContext.get().resources.getBoolean(R.bool.default_enable_duration)
        }

        /* Functional (Feeling) */
        val feelingKey by lazy {
            StringLookup.getString(AppContext.get(), R.string.key_enable_feeling)
        }
        val defaultFeelingEnabled by lazy {
            AppContext.get().resources.getBoolean(R.bool.default_enable_feeling)
        }

        /* Functional (Satisfaction) */
        val satisfactionKey by lazy {
            StringLookup.getString(AppContext.get(), R.string.key_enable_satisfaction)
        }
        val defaultSatisfactionEnabled by lazy {
            AppContext.get().resources.getBoolean(R.bool.default_enable_satisfaction)
        }

        /* Statistics (Price) */
        val pricePerPackKey by lazy {
            StringLookup.getString(AppContext.get(), R.string.key_price_per_pack)
        }
        val defaultPricePerPack by lazy {
            Defaults.pricePerPack
        }
        val pricePerSmokeKey by lazy {
            StringLookup.getString(AppContext.get(), R.string.key_price_per_smoke)
        }
        val defaultPricePerSmoke by lazy {
            Defaults.pricePerSmoke
        }

        /* Statistics (Smoke Duration) */
        val smokeDurationKey by lazy {
            StringLookup.getString(AppContext.get(), R.string.key_smoke_duration)
        }
        val defaultSmokeDuration: Duration by lazy {
            Defaults.smokeDuration
        }

        /* Statistics (Smokes Per Day Goal) */
        val smokesPerDayGoalKey by lazy {
            StringLookup.getString(AppContext.get(), R.string.key_smokes_per_day_goal)
        }

        /* Statistics (Smokes Per Pack) */
        val smokesPerPackKey by lazy {
            StringLookup.getString(AppContext.get(), R.string.key_smokes_per_pack)
        }
        val defaultSmokesPerPack by lazy {
            // This is a Long. The Int migration path narrows it with toInt() when reading an old
            // entry.
            Defaults.smokesPerPack
        }

        /* Statistics (Time Between Smokes Goal) */
        @Suppress("MemberVisibilityCanBePrivate")
        val timeBetweenSmokesGoalKey by lazy {
            StringLookup.getString(AppContext.get(), R.string.key_time_between_smokes_goal)
        }
    }
}
