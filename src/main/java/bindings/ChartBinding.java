package bindings;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A binding of a card and five views in it. The kind tells which layout it binds: kind 5 is the
 * changelog header (list_item_changelog_header: the beta and rate buttons, then text lines 1 to 3);
 * kind 7 is the license card (list_item_license_details: the copyright, the three lines, then the
 * title). The fields are named by slot, so for kind 7 textViewLicense holds line 1, and so on.
 */
public final class ChartBinding {
    @NonNull public final View root;
    public final int kind;
    @NonNull public final Object textViewCopyright;
    @NonNull public final Object textViewLicense;
    @NonNull public final Object textViewLine1;
    @NonNull public final Object textViewLine2;
    @NonNull public final Object textViewLine3;

    public ChartBinding(@NonNull View root, @NonNull Object first, @NonNull Object second, @NonNull Object third,
                        @NonNull Object fourth, @NonNull Object fifth, int kind) {
        this.root = root;
        this.kind = kind;
        this.textViewCopyright = first;
        this.textViewLicense = second;
        this.textViewLine1 = third;
        this.textViewLine2 = fourth;
        this.textViewLine3 = fifth;
    }

    @NonNull
    public View getRoot() {
        return root;
    }
}
