package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A binding of a root view and one child view. The kind tells which layout it binds; kind 2 is the
 * banner ad footer (root and child are the same BannerAdLayout).
 */
public final class BannerAdBinding {
    @NonNull public final View root;
    public final int kind;
    /** The banner ad footer layout (kind 2). */
    @NonNull public final View footerLayout;

    public BannerAdBinding(@NonNull View root, int kind, @NonNull View view) {
        this.root = root;
        this.kind = kind;
        this.footerLayout = view;
    }

    /** Binds a layout that is one view, such as a chart's options header (kind 0). */
    @NonNull
    public static BannerAdBinding bind(@NonNull View view) {
        return new BannerAdBinding(view, 0, view);
    }
}
