/*
 * Holds the views of one compact smoke list row, each passed in already found. The constructor
 * only stores them and checks none of them, so the NonNull annotations are not enforced here.
 * Callers read the public fields directly.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrimex.smokinglog.ui.smoke.list.SmokeListCountView;

/**
 * Binds one compact smoke list row (smoke_list_item_compact): the count view, the duration divider,
 * the first line and the date, duration and last smoke texts. rootView and root are the same
 * ConstraintLayout.
 */
public final class SmokeListItemCompactBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final SmokeListCountView countView;
    @NonNull public final View dividerDuration;
    @NonNull public final LinearLayout layoutLine1;
    /**
     * Kept alongside rootView, and the constructor never compares the two, so they are the same
     * layout only because the caller passes the same object twice.
     */
    @NonNull public final ConstraintLayout root;
    @NonNull public final TextView textViewDate;
    @NonNull public final TextView textViewDuration;
    @NonNull public final TextView textViewLastSmoke;

    /**
     * The parameters follow the field order, alphabetical after rootView. Swapping two TextView
     * arguments would still compile and would put the wrong text in the row.
     */
    public SmokeListItemCompactBinding(@NonNull ConstraintLayout rootView, @NonNull SmokeListCountView countView,
                                       @NonNull View dividerDuration, @NonNull LinearLayout layoutLine1,
                                       @NonNull ConstraintLayout root, @NonNull TextView textViewDate,
                                       @NonNull TextView textViewDuration, @NonNull TextView textViewLastSmoke) {
        this.rootView = rootView;
        this.countView = countView;
        this.dividerDuration = dividerDuration;
        this.layoutLine1 = layoutLine1;
        this.root = root;
        this.textViewDate = textViewDate;
        this.textViewDuration = textViewDuration;
        this.textViewLastSmoke = textViewLastSmoke;
    }
}
