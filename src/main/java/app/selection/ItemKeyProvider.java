package app.selection;

import app.home.SmokeListAdapter;

public final class ItemKeyProvider extends androidx.recyclerview.selection.ItemKeyProvider {

    public final RecyclerAdapterBase adapter;

    public ItemKeyProvider(SmokeListAdapter recyclerAdapterBase) {
        super(SCOPE_MAPPED);
        this.adapter = recyclerAdapterBase;
    }

    /**
     * Returns the adapter's item id for position i.
     */
    public final Long getKey(int i) {
        return this.adapter.getItemId(i);
    }

    /**
     * Returns the position of the item with that id, or -1 when it is gone.
     */
    @Override
    public final int getPosition(Object key) {
        return new ItemKey((Long) key, this.adapter).getPosition();
    }
}
