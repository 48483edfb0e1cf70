package app.selection;

import app.home.SmokeListAdapter;

public final class ItemKeyProvider {

    public final RecyclerAdapterBase adapter;

    public ItemKeyProvider(SmokeListAdapter recyclerAdapterBase) {
        this.adapter = recyclerAdapterBase;
    }

    /**
     * Returns the adapter's item id for position i.
     */
    public final Long idAt(int i) {
        return this.adapter.getItemId(i);
    }
}
