package com.dalrimex.SmokingLog.preference

import android.widget.Toast
import androidx.preference.Preference
import androidx.preference.PreferenceScreen
import com.dalrimex.SmokingLog.R
import com.google.android.material.snackbar.Snackbar
import resource.StringResources.getString
import ui.BasePreferenceFragment

/**
 * Specialized [BasePreferenceFragment] that provides several helper functions for displaying pre-styled content.
 */
abstract class PreferenceFragment : BasePreferenceFragment() {

    /**
     * Subclasses that override this name read and write a different preferences file.
     */
    override val sharedPreferencesName: String
        get() = "com.dalrimex.SmokingLog.settings.ApplicationSettings"

    /**
     * @return Returns the current log tag for this fragment.
     */
    abstract override val logTag: String

    /**
     * @return Returns a [Preference] which represents a horizontal divider on a [PreferenceScreen].
     */
    fun createDividerPreference(preferenceScreen: PreferenceScreen) = Preference(preferenceScreen.context).apply {
        // The divider has only a layout and no key, so it never stores a value.
        layoutResource = R.layout.preference_divider
    }

    /**
     * Shows a [Snackbar], or a [Toast] if this fragment has no view to attach the [Snackbar] to.
     *
     * @param text    The text to show.  Can be formatted text.
     * @param length  The [Snackbar] duration; [Snackbar.LENGTH_SHORT] maps to a short [Toast], anything else to a
     *                long one.
     */
    fun showSnackbar(text: CharSequence, length: Int) {
        when (val view = view) {
            // view is null before onCreateView and after onDestroyView. -1 is
            // Snackbar.LENGTH_SHORT, so LENGTH_LONG and LENGTH_INDEFINITE both become a long
            // Toast.
            null -> Toast.makeText(requireContext(), text, if (-1 == length) Toast.LENGTH_SHORT else Toast.LENGTH_LONG).show()
            else -> Snackbar.make(view, text, length).show()
        }
    }

    /**
     * Helper function that shows a localized string resource.
     */
    fun showSnackbar(stringResourceId: Int, length: Int) = showSnackbar(
        text = getString(requireContext(), stringResourceId),
        length = length
    )
}
