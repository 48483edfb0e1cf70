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
    public final AtomicBoolean pendingFirst;
    public final AtomicBoolean pendingSecond;
    public final AtomicBoolean pendingThird;

    public DeferredNotifier(SelectionObserver selectionObserver) {
        this.delegate = selectionObserver;
        this.enabled = new AtomicBoolean(true);
        this.pendingFirst = new AtomicBoolean(false);
        this.pendingSecond = new AtomicBoolean(false);
        this.pendingThird = new AtomicBoolean(false);
    }

    @Override
    public final void onItemStateChanged(Object obj, boolean z) {
        // Item changes are always forwarded at once; only the other three are held back.
        this.delegate.onItemStateChanged(obj, z);
    }

    @Override
    public final void onSelectionChanged() {
        if (!this.enabled.get()) {
            // Repeated calls while disabled collapse into a single replay.
            this.pendingFirst.set(true);
        } else {
            this.delegate.onSelectionChanged();
        }
    }

    @Override
    public final void onSelectionRefresh() {
        if (!this.enabled.get()) {
            this.pendingSecond.set(true);
        } else {
            this.delegate.onSelectionRefresh();
        }
    }

    @Override
    public final void onSelectionRestored() {
        if (!this.enabled.get()) {
            this.pendingThird.set(true);
        } else {
            this.delegate.onSelectionRestored();
        }
    }

    public final void setEnabled(boolean z) {
        if (z) {
            // Replays only on a disabled-to-enabled transition, each held notification at most
            // once, always in the order changed, refresh, restored, whatever order they arrived in.
            if (this.enabled.compareAndSet(false, true)) {
                if (this.pendingFirst.compareAndSet(true, false)) {
                    this.delegate.onSelectionChanged();
                }
                if (this.pendingSecond.compareAndSet(true, false)) {
                    this.delegate.onSelectionRefresh();
                }
                if (this.pendingThird.compareAndSet(true, false)) {
                    this.delegate.onSelectionRestored();
                }
            }
        } else {
            // Disabling again has no further effect; flags that are already pending stay set.
            this.enabled.set(false);
        }
    }

}
