/*
 * Identifies a list item for the selection library by its id. It resolves the item's current
 * position by looking the id up in the adapter under the adapter's lock. Equality and hashing
 * depend on that live position, so they can change as items move.
 */
package app.selection;

import androidx.recyclerview.selection.ItemDetailsLookup;

public final class ItemKey extends ItemDetailsLookup.ItemDetails {

    public final RecyclerAdapterBase adapter;
    public final long itemId;

    public ItemKey(long itemId, RecyclerAdapterBase adapter) {
        this.itemId = itemId;
        this.adapter = adapter;
    }

    /**
     * Two keys match only when their ids are equal and they resolve to the same current position.
     */
    public final boolean sameAs(Object obj) {
        int i = 0;
        if (obj instanceof ItemKey) {
            ItemKey itemKey = (ItemKey) obj;
            Long id = getSelectionKey();
            int matches = ((id == null ? itemKey.getSelectionKey() == null : id.equals(itemKey.getSelectionKey())) && getPosition() == itemKey.getPosition()) ? 1 : 0;
            if (matches != 0) {
                i = 1;
            }
        }
        return i != 0;
    }

    /** Position of this key's item in the adapter, or -1 when ids are not stable or the item is gone. */
    public final int getPosition() {
        RecyclerAdapterBase adapter = this.adapter;
        long id = this.itemId;
        boolean hasStableIds = adapter.hasStableIds();
        int index = -1;
        if (hasStableIds) {
            synchronized (adapter.lock) {
                Object findItemById = adapter.findItemById(id);
                if (findItemById != null) {
                    index = adapter.items.indexOf(findItemById);
                }
            }
        }
        return index;
    }

    public final Long getSelectionKey() {
        return this.itemId;
    }

    /**
     * Positions 0 to 255 all give 0, 256 gives 1, and -1 gives a large positive value.
     */
    public final int indexHash() {
        return getPosition() >>> 8;
    }

    @Override
    public final boolean equals(Object obj) {
        return sameAs(obj);
    }

    @Override
    public final int hashCode() {
        return indexHash();
    }
}
