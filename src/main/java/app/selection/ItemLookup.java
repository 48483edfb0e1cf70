package app.selection;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Finds the list row under a touch and describes it by its stable item id.
 */
public final class ItemLookup extends ItemDetailsLookup {

    public final RecyclerView recyclerView;

    public ItemLookup(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final ItemDetails getItemDetails(MotionEvent e) {
        View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // Touches between or below the rows have no item.
        if (view == null || !(recyclerView.getAdapter() instanceof RecyclerAdapterBase)) {
            return null;
        }
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
        return new ItemKey(holder.getItemId(), (RecyclerAdapterBase) recyclerView.getAdapter());
    }
}
