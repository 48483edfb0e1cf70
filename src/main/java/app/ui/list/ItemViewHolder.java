/*
 * Base row holder for ItemListAdapter. Click and long-click events are reported to the adapter's
 * listeners with the holder's current binding position and item id. Focus marks the row as
 * activated. Subclasses supply bind and reset, which the adapter's bindItem calls in that order.
 */
package app.ui.list;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base row holder. The constructor wires click to the adapter's click listener, and focus and
 * long-click to this holder.
 */
public abstract class ItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder implements View.OnFocusChangeListener, View.OnLongClickListener {
    /**
     * Kept so that listeners are looked up at event time, and a listener set on the adapter after
     * this holder is created still receives events.
     */
    public final ItemListAdapter<?, ?> adapter;

    public ItemViewHolder(ItemListAdapter<?, ?> adapter, View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        this.adapter = adapter;
        // getItemId reports the id RecyclerView recorded for this row, which is -1 when the
        // adapter does not use stable ids.
        itemView.setOnClickListener(v -> { if (adapter.clickListener != null) adapter.clickListener.onItemClick(getBindingAdapterPosition(), getItemId()); });
        itemView.setOnFocusChangeListener(this);
        itemView.setOnLongClickListener(this);
    }

    /**
     * Receives the item that getItem returns for the position and must cast it to the subclass's
     * item type.
     */
    public abstract void bind(int position, Object item);

    public final Context getContext() {
        Context context = this.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
        return context;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Intrinsics.checkNotNullParameter(v, "v");
        // Uses the activated state to show focus, so the row's background can react through its
        // state list.
        this.itemView.setActivated(hasFocus);
    }

    @Override
    public final boolean onLongClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        boolean handled;
        // Reports what the adapter's long-click listener returns; without one the long click is not
        // handled.
        if (this.adapter.longClickListener != null) {
            handled = this.adapter.longClickListener.onItemLongClick(getBindingAdapterPosition(), getItemId());
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Runs before every bind and should undo whatever a previous bind set on the views.
     */
    public abstract void reset();
}
