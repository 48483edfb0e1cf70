package app.license;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

/**
 * Binding of a NestedScrollView root holding one text view (kind 29: fragment_system_information).
 */
public final class ScrollTextBinding {
    @NonNull public final NestedScrollView root;
    public final int kind;
    @NonNull public final TextView textView;

    public ScrollTextBinding(@NonNull NestedScrollView root, int kind, @NonNull TextView textView) {
        this.root = root;
        this.kind = kind;
        this.textView = textView;
    }
}
