package app.home;

import android.view.View;

import androidx.recyclerview.selection.SelectionTracker;

import app.selection.RecyclerAdapterBase;

/**
 * Click on a row's count badge: toggles the row in the list selection. Without a selection tracker
 * the click does nothing.
 */
public final class CountClickListener implements View.OnClickListener {
    public final BaseSmokeViewHolder holder;

    public CountClickListener(BaseSmokeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        SelectionTracker selectionTracker = ((RecyclerAdapterBase) holder.adapter).selectionTracker;
        if (selectionTracker == null) {
            return;
        }
        Long id = holder.getItemId();
        if (selectionTracker.isSelected(id)) {
            selectionTracker.deselect(id);
        } else {
            selectionTracker.select(id);
        }
    }
}
