package app.preference.dialog;

import androidx.preference.Preference;

/**
 * Listener handed to a {@link PreferenceDialogCallback} preference through
 * PreferenceFragmentBase.setOnWidgetClickListener.
 */
public interface HourlyRange {
    /**
     * Called when the widget of the given preference is clicked.
     *
     * @return true if the click was handled.
     */
    boolean onPreferenceWidgetClick(Preference preference);
}
