package app.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binds the count badge of a smoke list row (view_smoke_list_count): the checked layer, the count
 * layer and the count text.
 */
public final class SmokeListCountBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final FrameLayout layoutChecked;
    @NonNull public final FrameLayout layoutCount;
    @NonNull public final TextView textViewCount;

    public SmokeListCountBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout layoutChecked,
                                 @NonNull FrameLayout layoutCount, @NonNull TextView textViewCount) {
        this.root = root;
        this.layoutChecked = layoutChecked;
        this.layoutCount = layoutCount;
        this.textViewCount = textViewCount;
    }
}
