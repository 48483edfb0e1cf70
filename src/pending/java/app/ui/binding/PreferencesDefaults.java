/*
 * Subclass of x_2 whose constructor hands f_2.i() to the superclass.
 */
package app.ui.binding;

import androidx.datastore.preferences.protobuf.x_2;

public final class PreferencesDefaults extends x_2 {
    public PreferencesDefaults() {
        super(f_2.i());
    }
}
