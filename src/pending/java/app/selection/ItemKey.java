package app.selection;

public final class ItemKey {

    public final RecyclerAdapterBase adapter;
    public final long itemId;

    public ItemKey(long itemId, RecyclerAdapterBase adapter) {
        this.itemId = itemId;
        this.adapter = adapter;
    }

    public final boolean sameAs(Object obj) {
        int i = 0;
        if (obj instanceof ItemKey) {
            ItemKey itemKey = (ItemKey) obj;
            Long id = getId();
            // Keys are equal when their ids match and they resolve to the same adapter position,
            // so equality can change as the adapter's items change.
            int matches = ((id == null ? itemKey.getId() == null : id.equals(itemKey.getId())) && index() == itemKey.index()) ? 1 : 0;
            if (matches != 0) {
                i = 1;
            }
        }
        return i != 0;
    }

    /** Position of this key's item in the adapter, or -1 when ids are not stable or the item is gone. */
    public final int index() {
        RecyclerAdapterBase adapter = this.adapter;
        long id = this.itemId;
        boolean hasStableIds = adapter.hasStableIds;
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

    public final Long getId() {
        return this.itemId;
    }

    public final int indexHash() {
        // Depends on the current position, so the hash changes when items move; positions 0 to 255
        // all give 0, and -1 gives 16777215.
        return index() >>> 8;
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
