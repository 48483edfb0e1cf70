/*
 * Builds each feeling row in code rather than from a layout: a horizontal LinearLayout holding the
 * emoji, the text and the check box. The list starts empty, and idOf gives each row the feeling's
 * id. Each holder wires its box click once when it is created, and bind refills its three views
 * for whichever feeling the row shows.
 */
package app.feelings;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrimex.smokinglog.database.entities.FeelingEntity;

import app.ui.list.ItemListAdapter;
import app.ui.list.ItemViewHolder;
import app.ui.list.ViewClickListener;

/**
 * List of feelings. Each row shows the emoji and the text of a feeling and a check box that is
 * checked while the feeling is active; clicking the box deletes or restores the feeling.
 */
public final class FeelingAdapter extends ItemListAdapter<FeelingEntity, FeelingAdapter.FeelingViewHolder> {

    public FeelingAdapter(boolean hasStableIds) {
        super(hasStableIds, kotlin.collections.EmptyList.INSTANCE, 2);
    }

    @Override
    public final long idOf(Object item) {
        // The cast throws ClassCastException for any item that is not a FeelingEntity.
        return ((FeelingEntity) item).getId();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        // RecyclerView.LayoutParams because the row is added straight into the RecyclerView: full
        // width, with the height fitting the content.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp converted to pixels and rounded. At density 2.0 this is 32 px, giving 32 px at the
        // sides and 16 px above and below.
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        AppCompatTextView emojiView = new AppCompatTextView(context);
        // Only the right padding separates the emoji from the text.
        emojiView.setPadding(0, 0, padding, 0);
        row.addView(emojiView);
        TextView stringView = new TextView(context);
        // Width 0 with weight 1 gives the text all the width left after the emoji and the box,
        // which pushes the box to the right end.
        row.addView(stringView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        CheckBox activeBox = new CheckBox(context);
        row.addView(activeBox);
        return new FeelingViewHolder(this, row, emojiView, stringView, activeBox);
    }

    public static final class FeelingViewHolder extends ItemViewHolder {

        public final TextView emojiView;

        public final TextView stringView;

        public final CheckBox activeBox;

        public FeelingViewHolder(FeelingAdapter adapter, LinearLayout row, TextView emojiView, TextView stringView, CheckBox activeBox) {
            super(adapter, row);
            this.emojiView = emojiView;
            this.stringView = stringView;
            this.activeBox = activeBox;
            // Set once when the holder is made, not in bind, so rebinding the row to another
            // feeling adds no further listeners.
            activeBox.setOnClickListener(new ViewClickListener(this, 1));
        }

        @Override
        public final void bind(int position, Object item) {
            FeelingEntity feeling = (FeelingEntity) item;
            // A deleted feeling is still shown, but its texts are disabled and its box unchecked.
            emojiView.setEnabled(!feeling.getDeleted());
            emojiView.setText(feeling.getEmoji());
            stringView.setEnabled(!feeling.getDeleted());
            stringView.setText(feeling.getString());
            activeBox.setChecked(!feeling.getDeleted());
        }

        /**
         * Nothing to clear here, because bind sets the enabled state, the text and the checked
         * state on every call.
         */
        @Override
        public final void reset() {
        }
    }
}
