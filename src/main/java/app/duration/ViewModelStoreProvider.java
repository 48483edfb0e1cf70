/*
 * Supplies a ViewModelStore on request, packaged as a zero-argument function. It has the same
 * shape as CreationExtrasProvider: a final Lazy owner plus a variant that every switch maps to one
 * path. invoke sends each variant to readViewModelStore, which casts the Lazy's value to
 * ViewModelStoreOwner and returns that owner's store. The result is returned as Object, because
 * Function0 is used without type arguments.
 */
package app.duration;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;

/**
 * Hands out a ViewModelStore on demand. The constructor only stores its arguments, so owner is not
 * touched until invoke runs.
 */
public final class ViewModelStoreProvider extends Lambda implements Function0 {
    /**
     * Kept unresolved so the owner is computed on first use. Any ViewModelStoreOwner works as its
     * value. A non-owner value or null value fails only when a store is read.
     */
    public final Lazy owner;
    public final int variant;

    /**
     * Stores both arguments unchecked. super(0) records an arity of zero, matching Function0.
     */
    public ViewModelStoreProvider(Lazy owner, int variant) {
        super(0);
        this.variant = variant;
        this.owner = owner;
    }

    /**
     * All variants take the same path: resolve the owner from the lazy, then read its store.
     * Nothing is cached, so each call reads the store afresh. A variant-specific source needs a
     * case here and in invoke.
     */
    public final ViewModelStore readViewModelStore() {
        int variant = this.variant;
        Lazy owner = this.owner;
        switch (variant) {
            case 0:
                // Unlike CreationExtrasProvider, this has no fallback. A null value from the Lazy
                // throws NullPointerException when getViewModelStore is called on it. A value that
                // is not a ViewModelStoreOwner throws ClassCastException.
                return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
            case 1:
                return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
            case 2:
                return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
            case 3:
                return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
            case 4:
                return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
            case 5:
                return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
            case 6:
                return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
            case 7:
                return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
            case 8:
                return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
            case 9:
                return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
            case 10:
                return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
            case 11:
                return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
            case 12:
                return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
            case 13:
                return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
            case 14:
                return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
            case 15:
                return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
            // Negative variants and those above 15 read the store the same way as the numbered
            // cases.
            default:
                return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
        }
    }

    @Override
    public final Object invoke() {
        // The variant is switched on here and again in readViewModelStore. A variant-specific
        // store would need a case in both places, or it would still fall through to the shared
        // path.
        switch (variant) {
            case 0:
                return readViewModelStore();
            case 1:
                return readViewModelStore();
            case 2:
                return readViewModelStore();
            case 3:
                return readViewModelStore();
            case 4:
                return readViewModelStore();
            case 5:
                return readViewModelStore();
            case 6:
                return readViewModelStore();
            case 7:
                return readViewModelStore();
            case 8:
                return readViewModelStore();
            case 9:
                return readViewModelStore();
            case 10:
                return readViewModelStore();
            case 11:
                return readViewModelStore();
            case 12:
                return readViewModelStore();
            case 13:
                return readViewModelStore();
            case 14:
                return readViewModelStore();
            case 15:
                return readViewModelStore();
            default:
                // Any variant not listed is sent to readViewModelStore and reaches that method's
                // default branch.
                return readViewModelStore();
        }
    }
}
