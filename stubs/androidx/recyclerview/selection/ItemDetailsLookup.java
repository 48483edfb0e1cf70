// Stand-in for androidx.recyclerview:recyclerview-selection (not served by the registries here): the part of its API
// the app uses, with plain behaviour: a long press on an item selects it, and while a selection exists a tap toggles
// the tapped item; the selection is kept in a set, saved to and restored from the instance state.
package androidx.recyclerview.selection;

import android.view.MotionEvent;

import java.util.Objects;

public abstract class ItemDetailsLookup<K> {

    public abstract ItemDetails<K> getItemDetails(MotionEvent e);

    public abstract static class ItemDetails<K> {

        public abstract int getPosition();

        public abstract K getSelectionKey();

        public boolean hasSelectionKey() {
            return getSelectionKey() != null;
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof ItemDetails
                    && Objects.equals(getSelectionKey(), ((ItemDetails<?>) obj).getSelectionKey())
                    && getPosition() == ((ItemDetails<?>) obj).getPosition();
        }

        @Override
        public int hashCode() {
            return getPosition() >>> 8;
        }
    }
}
