// Stand-in for androidx.recyclerview:recyclerview-selection (not served by the registries here): the part of its API
// the app uses, with plain behaviour: a long press on an item selects it, and while a selection exists a tap toggles
// the tapped item; the selection is kept in a set, saved to and restored from the instance state.
package androidx.recyclerview.selection;

public final class SelectionPredicates {

    private SelectionPredicates() {
    }

    public static <K> SelectionTracker.SelectionPredicate<K> createSelectAnything() {
        return new SelectionTracker.SelectionPredicate<K>() {
            @Override
            public boolean canSetStateForKey(K key, boolean nextState) {
                return true;
            }

            @Override
            public boolean canSetStateAtPosition(int position, boolean nextState) {
                return true;
            }

            @Override
            public boolean canSelectMultiple() {
                return true;
            }
        };
    }
}
