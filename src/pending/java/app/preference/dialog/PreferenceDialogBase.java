package app.preference.dialog;

import androidx.preference.t_2;

/**
 * Common base for the preference dialogs in this package; it adds no members.
 */
public abstract class PreferenceDialogBase extends t_2 {
}
