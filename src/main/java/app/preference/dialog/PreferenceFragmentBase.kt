package app.preference.dialog

import app.analytics.FirebaseAnalyticsUtils
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleObserver
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import app.dialog.AbstractDialogFragment
import logging.LogTagged
import logging.logDebug
import logging.logWarning
import java.util.ArrayDeque

/**
 * A base class for all [Preference] fragments.
 *
 */
abstract class PreferenceFragmentBase : PreferenceFragmentCompat(),
                                        LogTagged,
                                        Preference.OnPreferenceChangeListener {

    open val debugLogging: Boolean
        get() = false

    /**
     * Creates [Preference] instances from resources.
     * */
    abstract fun createPreferences(savedInstanceState: Bundle?, rootKey: String?)

    abstract val sharedPreferencesName: String

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        logDebug(null) { "onActivityCreated" }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        logDebug(null) { "onAttach" }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logDebug(null) { "onCreate" }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {

        // Use the shared preference file of this fragment
        preferenceManager.run {
            // Must be set before the preferences are inflated so they read and write this file.
            sharedPreferencesName = this@PreferenceFragmentBase.sharedPreferencesName
        }

        // Load preferences from resource
        createPreferences(savedInstanceState, rootKey)

        val preferenceScreen = preferenceScreen

        // Navigate and bind all of the preferences
        for (i in 0 until preferenceScreen.preferenceCount) {
            // Each top-level entry is walked breadth-first, so nested groups at any depth are
            // reached.
            val top: Preference = preferenceScreen.getPreference(i)
            ArrayDeque<Preference>().apply {
                add(top)
                while (!isEmpty()) {
                    remove().let {
                        if (it is PreferenceGroup) {
                            for (j in 0 until it.preferenceCount) {
                                add(it.getPreference(j))
                            }
                        }
                        // Only keyed preferences get the listener. onPreferenceChange rejects
                        // changes from blank keys anyway.
                        if (!it.key.isNullOrBlank()) {
                            it.onPreferenceChangeListener = this@PreferenceFragmentBase
                        }
                    }
                }
            }
            // Only top-level entries are registered as lifecycle observers. Nested preferences are
            // not, even if they are LifecycleObservers.
            if (top is LifecycleObserver) {
                lifecycle.addObserver(top)
            }
        }
        logDebug(null) { "onCreatePreferences" }
    }

    override fun onDestroy() {
        logDebug(null) { "onDestroy" }
        super.onDestroy()
    }

    override fun onDestroyView() {
        logDebug(null) { "onDestroyView" }
        super.onDestroyView()
    }

    override fun onDetach() {
        logDebug(null) { "onDetach" }
        super.onDetach()
    }

    override fun onPause() {
        logDebug(null) { "onPause" }
        super.onPause()
    }

    open fun isPreferenceChangeValid(preference: Preference, newValue: Any): Boolean = true

    open fun logSettingChangedEvent(): Boolean = true

    /**
     * Final so that every change passes the key check and is logged. Subclasses validate through
     * isPreferenceChangeValid.
     */
    final override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        if (preference.key.isNullOrBlank()) {
            return false
        }
        // Returning false rejects the change. Analytics is logged only for accepted changes.
        return isPreferenceChangeValid(preference, newValue).also {
            if (it && logSettingChangedEvent()) {
                FirebaseAnalyticsUtils.logSettingChange(requireContext(),
                    preference.key,
                    newValue.toString()
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        logDebug(null) { "onResume" }
        if (shouldTrackScreen()) {
            activity?.let { FirebaseAnalyticsUtils.logFragmentView(it, this) }
        }
    }

    override fun onStart() {
        super.onStart()
        logDebug(null) { "onStart" }
    }

    override fun onStop() {
        logDebug(null) { "onStop" }
        super.onStop()
    }

    /**
     * Returns the preference referenced by [key] and validate that it isn't `null`.
     */
    fun <T : Preference> requirePreference(key: CharSequence): T {
        // The cast is unchecked. A wrong T fails with ClassCastException where the result is used,
        // not here.
        @Suppress("UNCHECKED_CAST")
        return (super.findPreference<Preference>(key)
                ?: throw IllegalArgumentException("No preference defined for: $key")) as T
    }

    /**
     * Helper method for attaching an [Preference.OnPreferenceClickListener]
     * to a given preference.
     *
     * @param key The key of the preference
     * @param onPreferenceClickListener The click listener to bind to [key]
     */
    fun setOnPreferenceClickListener(key: String, onPreferenceClickListener: Preference.OnPreferenceClickListener) {
        requirePreference<Preference>(key).onPreferenceClickListener = onPreferenceClickListener
    }

    /**
     * Binds [listener] to the preference referenced by [key] when it is a
     * [PreferenceDialogCallback].
     *
     * @param key The key of the preference to bind the listener to.
     * @param listener The widget click listener
     *
     * @return The preference referenced by [key]
     */
    fun <T : Preference> setOnWidgetClickListener(key: String, listener: HourlyRange): T {
        // The listener is bound only to preferences that are PreferenceDialogCallbacks. Other
        // preferences are returned unchanged.
        val preference = requirePreference<Preference>(key)
        if (preference is PreferenceDialogCallback) {
            preference.accept(listener)
        }
        @Suppress("UNCHECKED_CAST")
        return preference as T
    }

    fun shouldTrackScreen(): Boolean = true

    /**
     * Shows a [DialogFragment] with the child fragment manager of this
     * fragment.
     *
     * @param dialogFragment The [DialogFragment] to show
     * @param cancelable `true` if this dialog should be cancelable
     */
    fun showDialogFragment(dialogFragment: DialogFragment, cancelable: Boolean = true) {

        // Retrieve dialog tag value, if it is blank use the dialog's own tag or the full name of the object.
        val dialogTag = dialogFragment.tag.let {
            // A blank tag falls back to the dialog's own dialogTag, or else to the class name.
            // This gives one tag per dialog type, which the duplicate check below relies on.
            if (it.isNullOrBlank()) {
                if (dialogFragment is AbstractDialogFragment<*>) {
                    dialogFragment.dialogTag
                } else {
                    dialogFragment.javaClass.name
                }
            } else {
                it
            }
        }

        // Validate that an instance of this dialog isn't already displayed.
        if (!dialogTag.isNullOrBlank() && childFragmentManager
                .findFragmentByTag(dialogTag) != null) {
            // A second show while the same tag is attached is dropped, for example after a double
            // tap.
            logWarning(null) { "Dialog already showing: $dialogTag" }
            return
        }

        // Set the cancel ability and show the fragment
        dialogFragment.isCancelable = cancelable
        dialogFragment.showsDialog = true

        // "dialog_fragment" is used only when the tag is still blank, which can come only from a
        // blank dialogTag value.
        dialogFragment.show(childFragmentManager,
                             if (dialogTag.isNullOrBlank()) {
                                 "dialog_fragment"
                             } else {
                                 dialogTag
                             })
    }

}
