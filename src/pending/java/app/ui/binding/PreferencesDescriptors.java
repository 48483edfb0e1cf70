/*
 * Builds one shared p0_2 during class initialization from g2_2.x, g2_2.MESSAGE and j_2.r(), then
 * exposes it as a static final field.
 */
package app.ui.binding;

import androidx.datastore.preferences.protobuf.c2_2;
import androidx.datastore.preferences.protobuf.e2_2;
import androidx.datastore.preferences.protobuf.g2_2;
import androidx.datastore.preferences.protobuf.p0_2;

public abstract class PreferencesDescriptors {
    public static final p0_2 descriptor;

    static {
        c2_2 keyType = g2_2.x;
        e2_2 valueType = g2_2.MESSAGE;
        descriptor = new p0_2(keyType, valueType, j_2.r());
    }
}
