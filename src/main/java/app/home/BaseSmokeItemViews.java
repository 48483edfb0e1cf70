package app.home;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatTextView;

import app.binding.SmokeListItemBinding;
import com.dalrimex.smokinglog.ui.smoke.list.SmokeListCountView;

/**
 * Views of a smoke list item, taken from its view binding.
 */
public abstract class BaseSmokeItemViews {
    /**
     * Reference to the count view.
     */
    public final SmokeListCountView countView;

    /**
     * Reference to the craving text view.
     */
    public final TextView cravingView;

    /**
     * Reference to the date of the smoke value text view.
     */
    public final TextView dateView;

    /**
     * Reference to the details text view.
     */
    public final TextView detailsView;

    /**
     * Reference to the duration divider.
     */
    public final View dividerView;

    /**
     * Reference to the duration value text view.
     */
    public final TextView durationView;

    /**
     * Reference to the feeling emoji text view.
     */
    public final AppCompatTextView feelingEmojiView;

    /**
     * Reference to the "last smoke" value text view.
     */
    public final TextView lastSmokeView;

    /**
     * Reference to the item's root view.
     */
    public final ConstraintLayout root;

    /**
     * Reference to the satisfaction text view.
     */
    public final TextView satisfactionView;

    /**
     * Constructor.
     *
     * @param viewBinding the binding object associated with the item
     */
    public BaseSmokeItemViews(final app.binding.SmokeListItemCompactBinding viewBinding) {
        // Craving, details, feeling and satisfaction are left null in this form.
        // DefaultSmokeViewHolder dereferences them in reset and bind, so it needs a binding from
        // one of the other constructors.
        this.countView = viewBinding.countView;
        this.cravingView = null;
        this.dateView = viewBinding.textViewDate;
        this.detailsView = null;
        this.dividerView = viewBinding.dividerDuration;
        this.durationView = viewBinding.textViewDuration;
        this.feelingEmojiView = null;
        this.lastSmokeView = viewBinding.textViewLastSmoke;
        this.root = viewBinding.rootView;
        this.satisfactionView = null;
    }
    /**
     * Constructor.
     *
     * @param viewBinding the binding object associated with the item
     * @param dummy42 dummy param
     */
    public BaseSmokeItemViews(final SmokeListItemBinding viewBinding, int dummy42) {
        // dummy42 is ignored. It only gives this constructor a signature distinct from the
        // one-argument form, whose assignments are identical.
        this.countView = viewBinding.countView;
        this.cravingView = viewBinding.dateText;
        this.dateView = viewBinding.timeText;
        this.detailsView = viewBinding.durationText;
        this.dividerView = viewBinding.dividerView;
        this.durationView = viewBinding.notesText;
        this.feelingEmojiView = viewBinding.emojiText;
        this.lastSmokeView = viewBinding.tagText;
        this.root = viewBinding.rootLayout;
        this.satisfactionView = viewBinding.amountText;
    }
    /**
     * Constructor.
     *
     * @param viewBinding the binding object associated with the item
     */
    public BaseSmokeItemViews(final SmokeListItemBinding viewBinding) {
        // Copies every view from the full binding, so none of the optional fields is null unless
        // the binding holds null.
        this.countView = viewBinding.countView;
        this.cravingView = viewBinding.dateText;
        this.dateView = viewBinding.timeText;
        this.detailsView = viewBinding.durationText;
        this.dividerView = viewBinding.dividerView;
        this.durationView = viewBinding.notesText;
        this.feelingEmojiView = viewBinding.emojiText;
        this.lastSmokeView = viewBinding.tagText;
        this.root = viewBinding.rootLayout;
        this.satisfactionView = viewBinding.amountText;
    }
}
