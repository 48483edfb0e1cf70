// Stand-in for androidx.recyclerview:recyclerview-selection (not served by the registries here): the part of its API
// the app uses, with plain behaviour: a long press on an item selects it, and while a selection exists a tap toggles
// the tapped item; the selection is kept in a set, saved to and restored from the instance state.
package androidx.recyclerview.selection;

import android.os.Bundle;

public abstract class StorageStrategy<K> {

    abstract Bundle asBundle(Selection<K> selection);

    abstract Selection<K> asSelection(Bundle bundle);

    public static StorageStrategy<Long> createLongStorage() {
        return new StorageStrategy<Long>() {
            @Override
            Bundle asBundle(Selection<Long> selection) {
                long[] keys = new long[selection.size()];
                int i = 0;
                for (Long key : selection) {
                    keys[i++] = key;
                }
                Bundle bundle = new Bundle();
                bundle.putLongArray("keys", keys);
                return bundle;
            }

            @Override
            Selection<Long> asSelection(Bundle bundle) {
                long[] keys = bundle.getLongArray("keys");
                if (keys == null) {
                    return null;
                }
                Selection<Long> selection = new Selection<>();
                for (long key : keys) {
                    selection.mSelection.add(key);
                }
                return selection;
            }
        };
    }
}
