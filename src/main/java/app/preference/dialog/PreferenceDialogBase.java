/*
 * Common abstract base for this package's preference dialogs; adds nothing yet.
 */
package app.preference.dialog;

import androidx.preference.PreferenceDialogFragmentCompat;

public abstract class PreferenceDialogBase extends PreferenceDialogFragmentCompat {
}
