package app.home;

/**
 * Callback for observing changes to the selection state of the
 * RecyclerView.
 */
public final class SelectionCallback extends androidx.recyclerview.selection.SelectionTracker.SelectionObserver {
    /**
     * Reference to the list adapter.
     */
    public final SmokeListAdapter adapter;

    /**
     * Flag for recording prior selection state.
     */
    public boolean hasSelection;

    /**
     * Constructor.
     *
     * @param adapter the adapter with selectable items
     */
    public SelectionCallback(final SmokeListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onItemStateChanged(Object key, boolean selected) {
        // The key must be a Number. Its id becomes pending, so the next bind of that row
        // crossfades its checked state.
        long id = ((Number) key).longValue();
        adapter.pendingCheckedId = id;
    }

    @Override
    public final void onSelectionChanged() {
        // Counts the selected items. The pending id is cleared only when there are none now and
        // more than one was present on the previous call.
        final int numSelected = adapter.getSelectedItems().size();
        if (numSelected <= 0 && hasSelection) {
            adapter.pendingCheckedId = -1L;
        }
        hasSelection = numSelected > 1;
    }
}
