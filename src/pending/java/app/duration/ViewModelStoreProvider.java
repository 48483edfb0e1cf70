package app.duration;

import androidx.lifecycle.ViewModelStore;

/**
 * Hands out a ViewModelStore on demand. The constructor only stores its arguments, so owner is not
 * touched until b runs.
 */
public final class ViewModelStoreProvider extends dh.g_2 implements ch.a_2 {
    public final rg.c_2 owner;
    public final int variant;

    public ViewModelStoreProvider(rg.c_2 owner, int variant) {
        super(0);
        this.variant = variant;
        this.owner = owner;
    }

    /**
     * All variants take the same path: resolve the owner with lf.g_2.a, then read its store.
     * Nothing is cached, so each call reads the store afresh. A variant-specific source needs a
     * case here and in b.
     */
    public final ViewModelStore getViewModelStore2() {
        int variant = this.variant;
        rg.c_2 owner = this.owner;
        switch (variant) {
            case 0:
                return lf.g_2.a(owner).getViewModelStore();
            case 1:
                return lf.g_2.a(owner).getViewModelStore();
            case 2:
                return lf.g_2.a(owner).getViewModelStore();
            case 3:
                return lf.g_2.a(owner).getViewModelStore();
            case 4:
                return lf.g_2.a(owner).getViewModelStore();
            case 5:
                return lf.g_2.a(owner).getViewModelStore();
            case 6:
                return lf.g_2.a(owner).getViewModelStore();
            case 7:
                return lf.g_2.a(owner).getViewModelStore();
            case 8:
                return lf.g_2.a(owner).getViewModelStore();
            case 9:
                return lf.g_2.a(owner).getViewModelStore();
            case 10:
                return lf.g_2.a(owner).getViewModelStore();
            case 11:
                return lf.g_2.a(owner).getViewModelStore();
            case 12:
                return lf.g_2.a(owner).getViewModelStore();
            case 13:
                return lf.g_2.a(owner).getViewModelStore();
            case 14:
                return lf.g_2.a(owner).getViewModelStore();
            case 15:
                return lf.g_2.a(owner).getViewModelStore();
            default:
                return lf.g_2.a(owner).getViewModelStore();
        }
    }

    @Override
    public final Object b() {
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
