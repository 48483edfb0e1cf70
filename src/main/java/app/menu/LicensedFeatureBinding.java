package app.menu;

import androidx.annotation.NonNull;

/**
 * A binding of a root view and two child views. The kind tells which layout it binds; kind 21 is
 * the launcher's version layout (root and version_layout are the same LinearLayout, the child is
 * its version_view).
 */
public final class LicensedFeatureBinding {
    @NonNull public final Object root;
    public final int kind;
    /** version_layout (kind 21). */
    @NonNull public final Object versionLayout;
    /** version_view (kind 21). */
    @NonNull public final Object versionView;

    public LicensedFeatureBinding(@NonNull Object root, @NonNull Object layout, @NonNull Object view, int kind, int marker) {
        this.root = root;
        this.kind = kind;
        this.versionLayout = layout;
        this.versionView = view;
    }
}
