/*
 * Base adapter that connects a SelectionTracker, assigned from outside, to the item list. It turns
 * the selected ids back into item objects.
 */
package app.selection;

import app.ui.list.ItemListAdapter;

import androidx.recyclerview.selection.SelectionPredicates;
import androidx.recyclerview.selection.SelectionTracker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class RecyclerAdapterBase extends ItemListAdapter {
    /**
     * Predicate that lets any item be selected.
     */
    public static final SelectionTracker.SelectionPredicate DEFAULT_FACTORY = SelectionPredicates.createSelectAnything();
    public SelectionTracker selectionTracker;

    public RecyclerAdapterBase(androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager) {
        super(true, kotlin.collections.EmptyList.INSTANCE, layoutManager);
    }

    /** Returns the selected items and deselects ids whose item is no longer in the adapter. */
    public final List getSelectedItems() {
        SelectionTracker selectionState = this.selectionTracker;
        // Before selectionState is set, returns the same kotlin.collections.EmptyList.INSTANCE value that the constructor
        // passes up.
        if (selectionState == null) {
            return kotlin.collections.EmptyList.INSTANCE;
        }
        // Copies the selection into a set first and deselects only after the loop, so the
        // selection is never changed while it is being iterated. Runs under the same lock that
        // ItemKey uses for lookups. For example, with selection {5, 9} where only item 5 still
        // exists, it returns [item 5] and deselects 9.
        synchronized (this.lock) {
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            Set added = new LinkedHashSet<>();
            Set removed = new LinkedHashSet();
            added.clear();
            for (Object key : selectionState.getSelection()) added.add(key);
            removed.clear();
            Iterator it = added.iterator();
            while (it.hasNext()) {
                Long l = (Long) it.next();
                Object findItemById = findItemById(l);
                if (findItemById == null) {
                    arrayList2.add(l);
                } else {
                    arrayList.add(findItemById);
                }
            }
            Iterator it2 = arrayList2.iterator();
            while (it2.hasNext()) {
                selectionState.deselect(((Number) it2.next()).longValue());
            }
            return arrayList;
        }
    }

}
