package app.selection;

import c2.e0_2;
import c2.y_2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Forwards selection callbacks to the delegate; while disabled, refresh, change and restore
 * notifications are held back and replayed once it is enabled again.
 */
public final class DeferredNotifier extends e0_2 {
    public final e0_2 delegate;
    public final AtomicBoolean enabled;
    public final AtomicBoolean pendingFirst;
    public final AtomicBoolean pendingSecond;
    public final AtomicBoolean pendingThird;

    public DeferredNotifier(y_2 selectionObserver) {
        this.delegate = selectionObserver;
        this.enabled = new AtomicBoolean(true);
        this.pendingFirst = new AtomicBoolean(false);
        this.pendingSecond = new AtomicBoolean(false);
        this.pendingThird = new AtomicBoolean(false);
    }

    @Override
    public final void a(Object obj, boolean z) {
        // a is always forwarded at once; only b, d and e are held back.
        this.delegate.a(obj, z);
    }

    @Override
    public final void b() {
        if (!this.enabled.get()) {
            // Repeated calls while disabled collapse into a single replay.
            this.pendingFirst.set(true);
        } else {
            this.delegate.b();
        }
    }

    @Override
    public final void d() {
        if (!this.enabled.get()) {
            this.pendingSecond.set(true);
        } else {
            this.delegate.d();
        }
    }

    @Override
    public final void e() {
        if (!this.enabled.get()) {
            this.pendingThird.set(true);
        } else {
            this.delegate.e();
        }
    }

    public final void setEnabled(boolean z) {
        if (z) {
            // Replays only on a disabled-to-enabled transition, each held notification at most
            // once, always in the order b, d, e, whatever order they arrived in.
            if (this.enabled.compareAndSet(false, true)) {
                if (this.pendingFirst.compareAndSet(true, false)) {
                    this.delegate.b();
                }
                if (this.pendingSecond.compareAndSet(true, false)) {
                    this.delegate.d();
                }
                if (this.pendingThird.compareAndSet(true, false)) {
                    this.delegate.e();
                }
            }
        } else {
            // Disabling again has no further effect; flags that are already pending stay set.
            this.enabled.set(false);
        }
    }

}
