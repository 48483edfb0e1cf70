package app.preference.dialog;

/**
 * Listener handed to a {@link PreferenceDialogCallback} preference through
 * PreferenceFragmentBase.setOnWidgetClickListener.
 */
public interface HourlyRange {
}
