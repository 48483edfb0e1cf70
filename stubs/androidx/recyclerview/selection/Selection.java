// Stand-in for androidx.recyclerview:recyclerview-selection (not served by the registries here): the part of its API
// the app uses, with plain behaviour: a long press on an item selects it, and while a selection exists a tap toggles
// the tapped item; the selection is kept in a set, saved to and restored from the instance state.
package androidx.recyclerview.selection;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class Selection<K> implements Iterable<K> {

    final Set<K> mSelection = new LinkedHashSet<>();

    Selection() {
    }

    public boolean contains(K key) {
        return mSelection.contains(key);
    }

    @Override
    public Iterator<K> iterator() {
        return mSelection.iterator();
    }

    public int size() {
        return mSelection.size();
    }

    public boolean isEmpty() {
        return mSelection.isEmpty();
    }
}
