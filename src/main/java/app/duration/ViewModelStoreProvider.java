package app.duration;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;

/**
 * Hands out a ViewModelStore on demand. The constructor only stores its arguments, so owner is not
 * touched until b runs.
 */
public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Lazy owner;
    public final int variant;

    public ViewModelStoreProvider(Lazy owner, int variant) {
        super(0);
        this.variant = variant;
        this.owner = owner;
    }

    /**
     * All variants take the same path: resolve the owner from the lazy, then read its store.
     * Nothing is cached, so each call reads the store afresh. A variant-specific source needs a
     * case here and in b.
     */
    public final ViewModelStore getViewModelStore2() {
        int variant = this.variant;
        Lazy owner = this.owner;
        switch (variant) {
            case 0:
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
            default:
                return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
        }
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return getViewModelStore2();
            case 1:
                return getViewModelStore2();
            case 2:
                return getViewModelStore2();
            case 3:
                return getViewModelStore2();
            case 4:
                return getViewModelStore2();
            case 5:
                return getViewModelStore2();
            case 6:
                return getViewModelStore2();
            case 7:
                return getViewModelStore2();
            case 8:
                return getViewModelStore2();
            case 9:
                return getViewModelStore2();
            case 10:
                return getViewModelStore2();
            case 11:
                return getViewModelStore2();
            case 12:
                return getViewModelStore2();
            case 13:
                return getViewModelStore2();
            case 14:
                return getViewModelStore2();
            case 15:
                return getViewModelStore2();
            default:
                return getViewModelStore2();
        }
    }
}
