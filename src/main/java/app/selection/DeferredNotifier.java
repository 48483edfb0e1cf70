package app.selection;

import androidx.recyclerview.selection.SelectionTracker.SelectionObserver;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Forwards selection callbacks to the delegate; while disabled, refresh, change and restore
 * notifications are held back and replayed once it is enabled again.
 */
public final class DeferredNotifier extends SelectionObserver {
    public final SelectionObserver delegate;
    public final AtomicBoolean enabled;
    public final AtomicBoolean pendingChanged;
    public final AtomicBoolean pendingRefresh;
    public final AtomicBoolean pendingRestored;

    public DeferredNotifier(SelectionObserver selectionObserver) {
        this.delegate = selectionObserver;
        this.enabled = new AtomicBoolean(true);
        this.pendingChanged = new AtomicBoolean(false);
        this.pendingRefresh = new AtomicBoolean(false);
        this.pendingRestored = new AtomicBoolean(false);
    }

    @Override
    public final void onItemStateChanged(Object key, boolean selected) {
        // Item changes are always forwarded at once; only the other three are held back.
        this.delegate.onItemStateChanged(key, selected);
    }

    @Override
    public final void onSelectionChanged() {
        if (!this.enabled.get()) {
            // Repeated calls while disabled collapse into a single replay.
            this.pendingChanged.set(true);
        } else {
            this.delegate.onSelectionChanged();
        }
    }

    @Override
    public final void onSelectionRefresh() {
        if (!this.enabled.get()) {
            this.pendingRefresh.set(true);
        } else {
            this.delegate.onSelectionRefresh();
        }
    }

    @Override
    public final void onSelectionRestored() {
        if (!this.enabled.get()) {
            this.pendingRestored.set(true);
        } else {
            this.delegate.onSelectionRestored();
        }
    }

    public final void setEnabled(boolean enabled) {
        if (enabled) {
            // Replays only on a disabled-to-enabled transition, each held notification at most
            // once, always in the order changed, refresh, restored, whatever order they arrived in.
            if (this.enabled.compareAndSet(false, true)) {
                if (this.pendingChanged.compareAndSet(true, false)) {
                    this.delegate.onSelectionChanged();
                }
                if (this.pendingRefresh.compareAndSet(true, false)) {
                    this.delegate.onSelectionRefresh();
                }
                if (this.pendingRestored.compareAndSet(true, false)) {
                    this.delegate.onSelectionRestored();
                }
            }
        } else {
            // Disabling again has no further effect; flags that are already pending stay set.
            this.enabled.set(false);
        }
    }

}
