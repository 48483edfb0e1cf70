/*
 * Observable property that refreshes list rows after its value is set. With notifyOnChange true it
 * reacts only when the new value differs from the old one; with false it reacts on every
 * assignment. A LinearLayoutManager limits the refresh to the visible rows, one notification each.
 * Any other or absent layout manager causes a full data-set refresh. Adapters built through the
 * mask constructor have a null layout manager, so they always get the full refresh.
 */
package app.ui.list;

import androidx.recyclerview.widget.LinearLayoutManager;

import kotlin.jvm.internal.Intrinsics;

public final class VisibleItemsObserver extends kotlin.properties.ObservableProperty {

    /**
     * When false, assigning the same value again still refreshes the rows.
     */
    public final boolean notifyOnChange;
    public final ItemListAdapter<?, ?> adapter;

    public VisibleItemsObserver(Object initialValue, boolean notifyOnChange, ItemListAdapter itemListAdapter) {
        super(initialValue);
        this.notifyOnChange = notifyOnChange;
        this.adapter = itemListAdapter;
    }

    // With a linear layout only the rows currently on screen are refreshed.
    @Override // kotlin.properties.ObservableProperty
    public final void afterChange(kotlin.reflect.KProperty property, Object oldValue, Object newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
        // Example: with notifyOnChange true and an old and new value of 5, the condition is false
        // and nothing is refreshed.
        if (!this.notifyOnChange || !Intrinsics.areEqual(oldValue, newValue)) {
            ItemListAdapter<?, ?> itemListAdapter = this.adapter;
            androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager = itemListAdapter.layoutManager;
            boolean isLinear = layoutManager instanceof LinearLayoutManager;
            if (isLinear) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                Intrinsics.checkNotNullParameter(linearLayoutManager, "<this>");
                int first = linearLayoutManager.findFirstVisibleItemPosition();
                int last = linearLayoutManager.findLastVisibleItemPosition();
                // If either bound is -1 or the list is empty, this falls back to notifyDataSetChanged()
                // instead of per-row updates.
                if (first != -1 && last != -1 && itemListAdapter.getItemCount() != 0) {
                    // When first is greater than last, no row is notified and no full refresh
                    // happens either.
                    if (first <= last) {
                        while (true) {
                            // Skips positions past the current item count; for example, with first
                            // 2, last 5 and four items, only rows 2 and 3 are notified.
                            if (first < itemListAdapter.getItemCount()) {
                                // The null payload asks RecyclerView to rebind each visible row in
                                // full rather than with a partial update.
                                itemListAdapter.notifyItemRangeChanged(first, 1, null);
                            }
                            if (first == last) {
                                return;
                            }
                            first++;
                        }
                    }
                } else {
                    itemListAdapter.notifyDataSetChanged();
                }
            } else {
                itemListAdapter.notifyDataSetChanged();
            }
        }
    }
}
