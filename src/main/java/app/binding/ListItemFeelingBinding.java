package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Binding of a feeling row: the row layout, the feeling's emoji and its text.
 */
public final class ListItemFeelingBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final AppCompatTextView textViewEmoji;
    @NonNull public final TextView textViewString;

    public ListItemFeelingBinding(@NonNull LinearLayout root, @NonNull AppCompatTextView textViewEmoji,
                                  @NonNull TextView textViewString) {
        this.root = root;
        this.textViewEmoji = textViewEmoji;
        this.textViewString = textViewString;
    }
}
