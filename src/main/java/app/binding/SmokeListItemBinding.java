/*
 * Holds the views of one list row: a constraint root, a count view, a divider, and text views for
 * the date, time, duration, notes, an emoji, a tag and an amount. The constructor stores these ten
 * views in final public fields and does no lookup of its own.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatTextView;

import com.dalrimex.smokinglog.ui.smoke.list.SmokeListCountView;

public final class SmokeListItemBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final SmokeListCountView countView;
    @NonNull public final View dividerView;
    @NonNull public final TextView dateText;
    @NonNull public final TextView timeText;
    @NonNull public final TextView durationText;
    @NonNull public final TextView notesText;
    /**
     * emojiText is an AppCompatTextView while the other texts are plain TextViews, so only this
     * one accepts AppCompat-specific calls without a cast.
     */
    @NonNull public final AppCompatTextView emojiText;
    @NonNull public final TextView tagText;
    @NonNull public final TextView amountText;

    public SmokeListItemBinding(@NonNull ConstraintLayout rootLayout,
                                @NonNull SmokeListCountView countView, @NonNull View dividerView,
                                @NonNull TextView dateText, @NonNull TextView timeText,
                                @NonNull TextView durationText, @NonNull TextView notesText,
                                @NonNull AppCompatTextView emojiText, @NonNull TextView tagText,
                                @NonNull TextView amountText, int unused) {
        this.rootLayout = rootLayout;
        this.countView = countView;
        this.dividerView = dividerView;
        this.dateText = dateText;
        this.timeText = timeText;
        this.durationText = durationText;
        this.notesText = notesText;
        this.emojiText = emojiText;
        this.tagText = tagText;
        this.amountText = amountText;
    }
}
