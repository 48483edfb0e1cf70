/*
 * Adds craving, feeling emoji, satisfaction and notes views to the base row. reset and bind first
 * run the base behaviour and then handle these four views. Each optional value is shown only when
 * the item's value is not -1.
 */
package app.home;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.database.SmokeDetails;

import app.resources.LocalizedStrings;

public class DefaultSmokeViewHolder extends BaseSmokeViewHolder {
    public final TextView cravingView;

    public final TextView notesView;

    public final AppCompatTextView feelingView;

    public final TextView satisfactionView;

    /**
     * views must come from a SmokeListItemBinding constructor. The compact-binding constructor
     * leaves these four fields null, and reset dereferences all of them.
     */
    public DefaultSmokeViewHolder(final SmokeListAdapter adapter, final BaseSmokeItemViews views) {
        super(adapter, views);
        cravingView = views.cravingView;
        notesView = views.detailsView;
        feelingView = views.feelingEmojiView;
        satisfactionView = views.satisfactionView;
    }

    @Override
    public final void bind(final int position, final Object item) {
        bind((SmokeDetails) item, position);
    }

    @Override
    public final void reset() {
        super.reset();
        String dash = LocalizedStrings.getString(getContext(), R.string.dash);
        cravingView.setText(dash);
        cravingView.setVisibility(View.GONE);
        notesView.setText(null);
        feelingView.setText(null);
        feelingView.setVisibility(View.GONE);
        dash = LocalizedStrings.getString(getContext(), R.string.dash);
        satisfactionView.setText(dash);
        satisfactionView.setVisibility(View.GONE);
    }

    @Override
    public final void bind(final SmokeDetails item, final int position) {
        super.bind(item, position);
        // -1 marks an absent value. In that case the view is not touched here.
        if (-1 != item.getCraving()) {
            cravingView.setText(String.valueOf(item.getCraving()));
            cravingView.setVisibility(View.VISIBLE);
        }
        // Whether the emoji appears depends on the feeling id, but the text shown is the emoji
        // itself.
        if (-1 != item.getFeelingId()) {
            feelingView.setText(item.getFeelingEmoji());
            feelingView.setVisibility(View.VISIBLE);
        }
        if (-1 != item.getSatisfaction()) {
            satisfactionView.setText(String.valueOf(item.getSatisfaction()));
            satisfactionView.setVisibility(View.VISIBLE);
        }
        // Notes are set every time, so a null value clears the text.
        notesView.setText(item.getNotes());
    }
}
