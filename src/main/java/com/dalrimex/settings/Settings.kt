package com.dalrimex.settings

import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import app.ids.IdentifiedValue
import app.ids.IdentifiedValues
import app.prefs.PreferenceCache

import logging.LogTagged

import extensions.SharedPreferencesExtensions

import java.io.File
import java.lang.ref.WeakReference
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

import helpers.AndroidHelpers

/**
 * Defines an object that is responsible for storing and accessing settings.
 *
 * @property  context  The application [Context].
 */
abstract class Settings(context: Context) : LogTagged
{
  // region Fields

    /**
     * Gets the [Context] of the application.
     */
    val context: Context
        get() = contextRef.get()!!

    /**
     * A weak reference to the application context.
     *
     * @see java.lang.ref.WeakReference
     */
    private val contextRef: WeakReference<Context>

    /**
     * The shared preferences object that stores the settings values.
     *
     * @see android.content.SharedPreferences
     */
    private val prefs: SharedPreferences

    /**
     * A synchronization object.
     */
    private val lock: Any = Object()

    // endregion

    init
    {
        // Store a weak reference to the application context.
        contextRef = WeakReference(context.applicationContext)

        // An unused map is allocated here.
        HashMap<String, Any>()

        // Let the implementation initialize itself.
        onInit()

        // Gets the preferences associated with the settings.
        prefs = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)

        // Read the version code used to create the settings.
        val current = getInt(versionKey, -1)
        // A stored version of -1 or below counts as missing. This includes a value that was not an
        // int, because getInt removes it and returns -1.
        if (current >= 0)
        {
            // The stored settings version is out-of-date.
            if (this.schemaVersion > current)
            {
                // A stored version newer than schemaVersion is left as is, and nothing is migrated
                // downward.
                val target = this.schemaVersion

                // Migrate while holding this instance's lock.
                synchronized(lock)
                {
                    // A migration that throws is only logged. The version below is still written,
                    // so a failed migration is never retried on the next start.
                    try
                    {
                        onMigrate(current, target)
                    }
                    catch (ex: Exception)
                    {
                        AndroidHelpers.logError(this, ex, { "Failed to migrate Settings!" })
                    }
                    // This commits synchronously, so the new version is on disk before
                    // construction returns and before any other instance reads it.
                    putInt(versionKey, target, true)
                }
            }
        }
        else
        {
            // The stored settings version is missing.
            putInt(versionKey, this.schemaVersion, true)
        }
    }

  // region Methods

    /**
     * Called when the instance is being created.  This should be used by the implementing
     * instance to declare and initialize constant data.
     */
    open fun onInit()
    {
    }

    /**
     * Called when the stored schema version is older than [schemaVersion]. This should be used
     * by the implementing instance. It is called while holding this instance's lock.
     *
     * @param   from    The last version.
     * @param   to      The new version.
     */
    open fun onMigrate(from : Int, to: Int)
    {
    }

    /**
     * Called before a setting is stored.
     *
     * @param   key     Key of changed setting.
     * @param   value   Value of changed setting.
     */
    open fun onValueChanged(key : String, value: Any?)
    {
    }

    /**
     * Gets default settings.
     *
     * @return  The default settings; empty unless overridden.
     */
    open fun getDefaults(): Map<String, Any>
    {
        // Derived classes should implement this method.
        return mapOf()
    }

    // endregion

  // region Implementation

    /**
     * A subscriber for shared preferences events.
     *
     * @property  settings           The associated [Settings] object.
     * @property  lifecycleOwner     The lifecycle for which the subscriber is bound.
     *
     * @see android.content.SharedPreferences.OnSharedPreferenceChangeListener
     */
    abstract class SettingsLifecycle<T: PreferenceCache>
    (
        lifecycleOwner: LifecycleOwner,
        @JvmField val settings: T
    ) :
        DefaultLifecycleObserver,
        SharedPreferences.OnSharedPreferenceChangeListener
    {
        // region Fields

        /**
         * The lifecycle of the owner this subscriber is bound to.
         *
         * @see androidx.lifecycle.Lifecycle
         */
        private val lifecycle : Lifecycle

        /**
         * A value that allows derived classes to determine if it is subscribed to setting change
         * events.
         */
        private val registered : AtomicBoolean = AtomicBoolean(false)

        // endregion

        init
        {
            lifecycle = lifecycleOwner.lifecycle
            lifecycle.addObserver(this)
        }

        // region Methods

        /**
         * Called when a setting has changed.
         *
         * @param   settings     Associated settings.
         * @param   key          Key of the setting changed.
         */
        abstract fun onSettingChanged(settings : PreferenceCache, key : String)

        // endregion

        // region Implementation of DefaultLifecycleObserver

        /**
         * Unsubscribes from setting change events and stops observing the lifecycle.
         */
        override fun onDestroy(owner: LifecycleOwner)
        {
            // The compareAndSet makes unregistering happen at most once, even if this callback
            // runs twice or registration never happened.
            if (this.registered.compareAndSet(true, false)) {
                this.settings
                    .mPrefs
                    .unregisterOnSharedPreferenceChangeListener(this)
            }
            this.lifecycle.removeObserver(this)
        }

        /**
         * Subscribes to setting change events.
         */
        override fun onCreate(owner: LifecycleOwner)
        {
            // The compareAndSet keeps repeated calls from adding the same listener more than once.
            if (this.registered.compareAndSet(false, true))
            {
                this.settings
                    .mPrefs
                    .registerOnSharedPreferenceChangeListener(this)
            }
        }

        /**
         * Called when a shared preference is changed, added, or removed.  This
         * may be called even if a preference is set to its existing value.
         *
         *
         * This callback will be run on your main thread.
         *
         * @param  sharedPreferences  The [SharedPreferences] that received
         *                            the change.
         * @param  key                The key of the preference that was changed, added, or
         *                            removed.
         */
        override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key : String?)
        {
            // Notify the observer of the setting change.
            if (!key.isNullOrBlank())
            {
                // Blank keys are dropped, so onSettingChanged only ever receives a non-blank key.
                onSettingChanged(settings, key)
            }
        }

        // endregion
    }

    // endregion

  // region Accessors

    /**
     * Gets a boolean setting.
     *
     * @return  The value of the setting.
     */
    fun getBoolean(key: String, defaultValue: Boolean): Boolean
    {
        // SharedPreferences throws ClassCastException when the key holds another type. The bad
        // value is removed so later reads fall back to the default without failing again.
        return try
        {
            // Return the preference if available.
            prefs.getBoolean(key, defaultValue)
        }
        catch (ex: Exception)
        {
            // Something went wrong! Remove the preference and return the default.
            remove(key, true)
            AndroidHelpers.logError(this, ex, { "Failed to get '$key'" })
            defaultValue
        }
    }

    /**
     * Gets a [java.time.Duration] setting.
     *
     * @return  The value of the duration if available; otherwise the default value.
     */
    fun getDuration(key : String, defaultValue: Duration): Duration
    {
        return try
        {
            // The contains check separates a missing key from a stored one, so the default is
            // returned unconverted.
            if (prefs.contains(key))
            {
                val updated = prefs.getLong(key, defaultValue.toMillis())
                // The value is stored as milliseconds, so a stored 90000 reads as a Duration of 1
                // minute 30 seconds.
                Duration.ofMillis(updated)
            }
            else
            {
                // Looks like the value was never initialized. Return the default value.
                defaultValue
            }
        }
        catch (ex: Exception)
        {
            // Something went wrong! Remove the preference and return the default.
            remove(key, true)
            AndroidHelpers.logError(this, ex, { "Failed to get '$key'" })
            defaultValue
        }
    }

    /**
     * Gets a float setting.
     *
     * @return  The value of the setting.
     */
    fun getFloat(key: String, defaultValue: Float): Float
    {
        // Unlike the other getters, a failing float read leaves the stored value in place, so each
        // later read fails and logs again.
        return try
        {
            // Return the preference if available.
            prefs.getFloat(key, defaultValue)
        }
        catch (ex: Exception)
        {
            // Something went wrong! Log the error and return the default.
            AndroidHelpers.logError(this, ex, { "Failed to get '$key'" })
            defaultValue
        }
    }

    /**
     * Gets an integer setting.
     *
     * @return  The value of the setting.
     */
    fun getInt(key: String, defaultValue: Int): Int
    {
        return try
        {
            // Return the preference if available.
            prefs.getInt(key, defaultValue)
        }
        catch (ex: Exception)
        {
            // Something went wrong! Remove the preference and return the default.
            remove(key, true)
            AndroidHelpers.logError(this, ex, { "Failed to get '$key'" })
            defaultValue
        }
    }

    /**
     * Gets a [LocalDate] setting.
     *
     * @return  The value of the [LocalDate] if available; otherwise `null`.
     */
    fun getLocalDate(key : String): LocalDate?
    {
        // This stays null when the key is absent or the read fails.
        var value: LocalDate? = null
        try
        {
            if (prefs.contains(key))
            {
                // The value is a count of days since the epoch, as written by putLocalDate, so
                // adding 1 gives the following day.
                val updated: Long = prefs.getLong(key, 0)
                // ofEpochDay throws for counts outside the LocalDate range. The catch then removes
                // the key and null is returned.
                value = LocalDate.ofEpochDay(updated)
            }
        }
        catch (ex: Exception)
        {
            // Something went wrong! Remove the preference and return null.
            remove(key, true)
            AndroidHelpers.logError(this , ex , { "Failed to get '$key'" })
        }
        return value
    }

    /**
     * Gets an enum setting.
     *
     * @return  The enum associated with the setting, if available; otherwise the default value.
     */
    fun <T : IdentifiedValue> getEnumById(key: String, defaultValue: T): T
    {
        return try
        {
            // Only the int id is stored, as written by putEnum, and the enum constant is looked up
            // from defaultValue's class.
            if (prefs.contains(key))
            {
                // Get the stored id of the enum.
                val id = prefs.getInt(key, defaultValue.id)

                // Get the enum that corresponds to the id.
                IdentifiedValues.fromId(id, defaultValue.javaClass) as T
            } else {
                // Looks like the value was never initialized. Return the default value.
                defaultValue
            }
        }
        catch (ex: Exception)
        {
            // Something went wrong! Remove the preference and return the default
            remove(key, true)
            AndroidHelpers.logError(this, ex, { "Failed to get '$key'" })
            defaultValue
        }
    }

    /**
     * Gets an [Instant] setting.
     *
     * @return  The value of the [Instant] if available; otherwise the default value.
     */
    fun getInstant(key : String, defaultValue : Instant): Instant =
        try
        {
            // The value is epoch milliseconds, as written by putInstant, so a stored 1000 is one
            // second after the epoch.
            if (prefs.contains(key))
            {
                // Read the epoch time in milliseconds.
                val updated = prefs.getLong(key, defaultValue.toEpochMilli())

                // Create the instant from the epoch time in milliseconds.
                Instant.ofEpochMilli(updated)
            } else {
                // Looks like the value was never initialized. Return the default value.
                defaultValue
            }
        }
        catch (ex: Exception)
        {
            // Something went wrong! Remove the preference and return the default
            remove(key, true)
            AndroidHelpers.logError(this, ex, { "Failed to get '$key'" })
            defaultValue
        }

    /**
     * Gets a string setting.
     *
     * @return  The value of the setting.
     */
    fun getString(key: String, defaultValue: String): String =
        try
        {
            // Return the preference if available.
            prefs.getString(key, defaultValue) ?: defaultValue
        }
        catch (ex: Exception)
        {
            // Something went wrong! Remove the preference and return the default.
            remove(key, true)
            AndroidHelpers.logError(this, ex, { "Failed to get '$key'" })
            defaultValue
        }

    /**
     * Stores a boolean setting.
     *
     * @param   value           The new value for the setting.
     * @param   commit          `true` to synchronously store the preference without
     *                          making a copy of the updates (beware writing on the
     *                          main UI thread); otherwise `false`.
     */
    open fun putBoolean(key: String, value: Boolean, commit: Boolean = false)
    {
        // Notify the implementation of the change.
        onValueChanged(key, value)

    // Updates the preferences file.
        SharedPreferencesExtensions.putBoolean(prefs, key, value , commit)
    }

    /**
     * Stores a float setting.
     *
     * @param   commit          `true` to synchronously store the preference without
     *                          making a copy of the updates (beware writing on the
     *                          main UI thread); otherwise `false`.
     */
    open fun putFloat(key: String, value: Float, commit: Boolean)
    {
    // Notify the implementation of the change.
        onValueChanged(key, value)

        // Update the settings file.
        SharedPreferencesExtensions.save(
            prefs.edit()
                .putFloat(key, value),
            commit)
    }

    /**
     * Stores an integer setting.
     *
     * @param   value           The new value for the setting.
     * @param   commit          `true` to synchronously store the preference without
     *                          making a copy of the updates (beware writing on the
     *                          main UI thread); otherwise `false`.
     */
    open fun putInt(key: String, value: Int, commit: Boolean)
    {
        // Notify the implementation of the change.
        onValueChanged(key, value)

        // Updates the preferences file.
        SharedPreferencesExtensions.putInt(prefs, key, value, commit)
    }

    /**
     * Stores an enum setting.
     *
     * @param   value           The new value for the setting.
     * @param   commit          `true` to synchronously store the preference without
     *                          making a copy of the updates (beware writing on the
     *                          main UI thread); otherwise `false`.
     */
    open fun putEnum(key: String, value: IdentifiedValue, commit: Boolean = false)
    {
        // Notify the implementation of the change.
        onValueChanged(key, value)

        // Update the settings with the ID of the enum.
        SharedPreferencesExtensions.putInt(prefs, key, value.id, commit)
    }

    /**
     * Stores a [LocalDate] setting.
     *
     * @param   value           The new value for the setting.
     * @param   commit          `true` to synchronously store the preference without
     *                          making a copy of the updates (beware writing on the
     *                          main UI thread); otherwise `false`.
     */
    fun putLocalDate(key: String, value: LocalDate, commit: Boolean = false)
    {
        // Notify the implementation of the change.
        onValueChanged(key, value)

        // Convert the [LocalDate] to a long and store it.
        SharedPreferencesExtensions.putLong(prefs, key, value.toEpochDay() , commit)
    }

    /**
     * Stores an [Instant] setting.
     *
     * @param   value           The new value for the setting.
     * @param   commit          `true` to synchronously store the preference without
     *                          making a copy of the updates (beware writing on the
     *                          main UI thread); otherwise `false`.
     */
    fun putInstant(key : String, value : Instant, commit : Boolean)
    {
        // Notify the implementation of the change.
        onValueChanged(key, value)

        // Store the epoch time in milliseconds in the shared preferences.
        SharedPreferencesExtensions.putLong(prefs, key, value.toEpochMilli(), commit)
    }

    /**
     * Removes a setting with the specified key.
     *
     * @param   commit      `true` to write setting changes to disk immediately
     */
    fun remove(key : String, commit: Boolean = false) =
        SharedPreferencesExtensions.remove(prefs, key, commit)

    /**
     * Moves a boolean setting from one key to another. A value already stored under the new key
     * is kept; the old key is removed in either case.
     *
     * @param   oldKey          The key the setting is stored under.
     * @param   newKey          The key to move the setting to.
     * @param   defaultValue    The value to use if the old value cannot be read.
     */
    fun renameBoolean(oldKey: String, newKey: String, defaultValue: Boolean)
    {
        // Nothing happens when the old key is absent, so calling this again after a rename is
        // harmless.
        if (prefs.contains(oldKey))
        {
            // A value already under newKey takes precedence, and the old value is discarded.
            if (!prefs.contains(newKey))
            {
                // This reads prefs.getBoolean directly rather than through getBoolean. A
                // non-boolean old value throws to the caller and is not removed.
                SharedPreferencesExtensions.putBoolean(prefs, newKey, prefs.getBoolean(oldKey, defaultValue), true)
            }
            // Both writes commit synchronously, so the copy is persisted before the old key is
            // removed.
            SharedPreferencesExtensions.remove(prefs, oldKey, true)
        }
    }

    // endregion

  // region Abstract members

    /**
     * Name associated with the preference file.
     */
    abstract val preferencesName : String

    /**
     * Key associated with the version.
     */
    abstract val versionKey : String

    /**
     * Gets a value indicating the schema version of the settings. When it is greater than the
     * stored version, [onMigrate] is called.
     *
     * @return  The settings model version.
     */
    abstract val schemaVersion : Int

    /**
     * Gets the settings file associated with the settings.
     *
     * @return  The settings file
     */
    val settingsFile: File
        get()
        {
            // SharedPreferences files live in a shared_prefs folder that sits beside filesDir
            // inside the app's data directory.
            val parent = context.filesDir.parent
            val sharedPrefs = File(parent, "shared_prefs")
            val settingsFileName = "$preferencesName.xml"
            return File(sharedPrefs, settingsFileName)
        }

    // endregion
}
