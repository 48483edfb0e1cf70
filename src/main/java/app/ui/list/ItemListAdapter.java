/*
 * Base RecyclerView adapter that holds an item list and, when ids are stable, a map from id to
 * item built by the subclass's idOf. Both the list and the map are read and replaced only under
 * lock. setItems swaps them together and triggers a full refresh, and getItem, getItemId,
 * findItemById and bindItem all read through that shared state. Holders take their click,
 * long-click and host callbacks from the public listener fields.
 */
package app.ui.list;

import android.util.LongSparseArray;

import callbacks2.SwitchingCallback;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class ItemListAdapter<TItem, VH extends ItemViewHolder> extends androidx.recyclerview.widget.RecyclerView.Adapter {

    public ItemClickListener clickListener;
    /**
     * Guards items and idMap so that a list swap and its rebuilt map are seen together.
     */
    public final Object lock;
    /**
     * Built only when ids are stable, and with duplicate ids the later item in the list replaces
     * the earlier one.
     */
    public LongSparseArray<TItem> idMap;
    public List<TItem> items;
    public ItemLongClickListener longClickListener;
    public final androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager;
    public SwitchingCallback host;

    public ItemListAdapter(boolean hasStableIds, List<TItem> items, androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager) {
        super();
        Intrinsics.checkNotNullParameter(items, "items");
        this.layoutManager = layoutManager;
        // Starts from the empty list so that the first setItems call compares against it; an empty
        // argument is therefore equal, skips the rebuild and sends no notification.
        this.items = kotlin.collections.EmptyList.INSTANCE;
        this.lock = new Object();
        this.idMap = new LongSparseArray<>();
        // Must run before setItems, because setItems fills idMap only when hasStableIds() is
        // already true.
        setHasStableIds(hasStableIds);
        setItems(items);
    }

    public ItemListAdapter(boolean hasStableIds, List list, int mask) {
        // Bit 2 of mask discards the given list. Example: mask 2 uses kotlin.collections.EmptyList.INSTANCE, mask 0 uses list.
        // Layout manager is always null here.
        this(hasStableIds, (mask & 2) != 0 ? kotlin.collections.EmptyList.INSTANCE : list, (androidx.recyclerview.widget.RecyclerView.LayoutManager) null);
    }

    /**
     * Must give each item a distinct id when ids are stable, since both idMap and getItemId depend
     * on it.
     */
    public abstract long idOf(Object item);

    @Override // d2.e0_2
    public int getItemCount() {
        int size;
        synchronized (this.lock) {
            size = this.items.size();
        }
        return size;
    }

    @Override // d2.e0_2
    public final long getItemId(int i) {
        // Returns -1 without touching items while ids are not stable.
        if (!hasStableIds()) {
            return -1L;
        }
        synchronized (this.lock) {
            // The item lookup and the idOf call happen under one lock, so a concurrent setItems
            // cannot swap the list between them.
            TItem item = getItem(i);
            return idOf(item);
        }
    }

    @Override // d2.e0_2
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int i) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        bindItem(holder, i);
    }

    public TItem getItem(int position) {
        TItem titem;
        synchronized (this.lock) {
            boolean valid = true;
            // Valid positions are 0 through size - 1; with three items, position 3 throws
            // IllegalArgumentException.
            if (position < 0 || position >= this.items.size()) {
                valid = false;
            }
            if (!valid) {
                throw new IllegalArgumentException(("Position " + position + " is not valid").toString());
            }
            titem = this.items.get(position);
        }
        return titem;
    }

    public final TItem findItemById(long id) {
        if (!hasStableIds()) {
            // Returns null while ids are not stable or when no item has that id.
            return null;
        }
        TItem tItem;
        synchronized (this.lock) {
            tItem = this.idMap.get(id, null);
        }
        return tItem;
    }

    /**
     * Clears the holder with reset before bind, so state left over from a recycled row does not
     * carry into the new item.
     */
    public void bindItem(ItemViewHolder holder, int i) {
        TItem item = getItem(i);
        holder.reset();
        holder.bind(i, item);
    }

    public final void setItems(List<TItem> value) {
        Intrinsics.checkNotNullParameter(value, "value");
        synchronized (this.lock) {
            // Compares with equals, so a different list with the same elements in the same order
            // is ignored and no refresh happens.
            if (!Intrinsics.areEqual(this.items, value)) {
                this.items = value;
                this.idMap = new LongSparseArray<>();
                if (hasStableIds()) {
                    for (TItem item : value) {
                        this.idMap.put(idOf(item), item);
                    }
                }
                // Called while the lock is still held, so the refresh is triggered after the new
                // list and map are both in place.
                notifyDataSetChanged();
            }
        }
    }
}
