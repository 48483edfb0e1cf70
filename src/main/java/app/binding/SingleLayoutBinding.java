/*
 * Wraps a single LinearLayout in a final public field set once by the constructor.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class SingleLayoutBinding {
    @NonNull public final LinearLayout linearLayout;

    public SingleLayoutBinding(@NonNull LinearLayout linearLayout) {
        this.linearLayout = linearLayout;
    }
}
