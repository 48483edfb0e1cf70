package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Both arguments are TextViews, so the compiler cannot catch a swap.
 */
public final class TwoTextBinding {
    @NonNull public final TextView firstText;
    @NonNull public final TextView secondText;

    public TwoTextBinding(@NonNull TextView firstText,
                          @NonNull TextView secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
