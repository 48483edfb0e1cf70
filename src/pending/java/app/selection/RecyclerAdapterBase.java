package app.selection;

import app.ui.list.ItemListAdapter;

import c2.b0_2;
import c2.c0_2;
import c2.g_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class RecyclerAdapterBase extends ItemListAdapter {
    public static final c0_2 DEFAULT_FACTORY = new c0_2(1);
    public g_2 selectionState;

    public RecyclerAdapterBase(androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager) {
        super(true, kotlin.collections.EmptyList.INSTANCE, layoutManager);
    }

    /** Returns the selected items and deselects ids whose item is no longer in the adapter. */
    public final List getSelectedItems() {
        g_2 selectionState = this.selectionState;
        // Before selectionState is set, returns the same kotlin.collections.EmptyList.INSTANCE value that the constructor
        // passes up.
        if (selectionState == null) {
            return kotlin.collections.EmptyList.INSTANCE;
        }
        // Holds the adapter lock so items cannot change between the id lookups and the handling of
        // missing ids.
        synchronized (this.lock) {
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            Set added = new LinkedHashSet<>();
            Set removed = new LinkedHashSet();
            b0_2 snapshot = selectionState.a;
            added.clear();
            added.addAll(snapshot.v);
            removed.clear();
            removed.addAll(snapshot.w);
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
            // Ids with no matching item are collected first and passed to e only after the scan;
            // the returned list follows the order of the added ids.
            Iterator it2 = arrayList2.iterator();
            while (it2.hasNext()) {
                selectionState.e(((Number) it2.next()).longValue());
            }
            return arrayList;
        }
    }

}
