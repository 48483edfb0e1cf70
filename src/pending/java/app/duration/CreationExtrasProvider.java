package app.duration;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Like ViewModelStoreProvider, this resolves its owner only when b runs. The constructor stores
 * the arguments and nothing else.
 */
public final class CreationExtrasProvider extends dh.g_2 implements ch.a_2 {
    public final rg.c_2 owner;
    public final int variant;

    public CreationExtrasProvider(rg.c_2 owner, int variant) {
        super(0);
        this.variant = variant;
        this.owner = owner;
    }

    // Falls back to the empty extras when the store owner has no default factory.
    public final p1.b_2 getCreationExtras() {
        int variant = this.variant;
        // Starts null and is set only by the instanceof check. So an owner without a default
        // factory, or a null result from lf.g_2.a, reaches the p1.a_2.b fallback rather than
        // failing a cast. Only one case runs per call, so the null start is fresh each time.
        HasDefaultViewModelProviderFactory viewModelOwner = null;
        rg.c_2 owner = this.owner;
        // All seventeen paths, cases 0 to 15 and default, are identical. A rule for one variant
        // must be added both here and in b.
        switch (variant) {
            case 0:
                {
                    // Looked up on every call. No owner or extras are cached between calls.
                    ViewModelStoreOwner storeOwner = lf.g_2.a(owner);
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        viewModelOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    }
                    // When the owner offers its own default extras, they are used. p1.a_2.b is
                    // used only when the owner does not implement
                    // HasDefaultViewModelProviderFactory.
                    return viewModelOwner != null ? viewModelOwner.getDefaultViewModelCreationExtras() : p1.a_2.b;
                }
            case 1:
                {
                    ViewModelStoreOwner storeOwner = lf.g_2.a(owner);
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        viewModelOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    }
                    return viewModelOwner != null ? viewModelOwner.getDefaultViewModelCreationExtras() : p1.a_2.b;
                }
            case 2:
                {
                    ViewModelStoreOwner storeOwner = lf.g_2.a(owner);
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        viewModelOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    }
                    return viewModelOwner != null ? viewModelOwner.getDefaultViewModelCreationExtras() : p1.a_2.b;
                }
            case 3:
                {
                    ViewModelStoreOwner storeOwner = lf.g_2.a(owner);
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        viewModelOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    }
                    return viewModelOwner != null ? viewModelOwner.getDefaultViewModelCreationExtras() : p1.a_2.b;
                }
            case 4:
                {
                    ViewModelStoreOwner storeOwner = lf.g_2.a(owner);
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        viewModelOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    }
                    return viewModelOwner != null ? viewModelOwner.getDefaultViewModelCreationExtras() : p1.a_2.b;
                }
            case 5:
                {
                    ViewModelStoreOwner storeOwner = lf.g_2.a(owner);
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        viewModelOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    }
                    return viewModelOwner != null ? viewModelOwner.getDefaultViewModelCreationExtras() : p1.a_2.b;
                }
            case 6:
                {
                    ViewModelStoreOwner storeOwner = lf.g_2.a(owner);
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        viewModelOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    }
                    return viewModelOwner != null ? viewModelOwner.getDefaultViewModelCreationExtras() : p1.a_2.b;
                }
            case 7:
                {
                    ViewModelStoreOwner storeOwner = lf.g_2.a(owner);
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        viewModelOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    }
                    return viewModelOwner != null ? viewModelOwner.getDefaultViewModelCreationExtras() : p1.a_2.b;
                }
            case 8:
                {
                    ViewModelStoreOwner storeOwner = lf.g_2.a(owner);
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        viewModelOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    }
                    return viewModelOwner != null ? viewModelOwner.getDefaultViewModelCreationExtras() : p1.a_2.b;
                }
            case 9:
                {
                    ViewModelStoreOwner storeOwner = lf.g_2.a(owner);
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        viewModelOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    }
                    return viewModelOwner != null ? viewModelOwner.getDefaultViewModelCreationExtras() : p1.a_2.b;
                }
            case 10:
                {
                    ViewModelStoreOwner storeOwner = lf.g_2.a(owner);
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        viewModelOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    }
                    return viewModelOwner != null ? viewModelOwner.getDefaultViewModelCreationExtras() : p1.a_2.b;
                }
            case 11:
                {
                    ViewModelStoreOwner storeOwner = lf.g_2.a(owner);
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        viewModelOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    }
                    return viewModelOwner != null ? viewModelOwner.getDefaultViewModelCreationExtras() : p1.a_2.b;
                }
            case 12:
                {
                    ViewModelStoreOwner storeOwner = lf.g_2.a(owner);
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        viewModelOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    }
                    return viewModelOwner != null ? viewModelOwner.getDefaultViewModelCreationExtras() : p1.a_2.b;
                }
            case 13:
                {
                    ViewModelStoreOwner storeOwner = lf.g_2.a(owner);
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        viewModelOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    }
                    return viewModelOwner != null ? viewModelOwner.getDefaultViewModelCreationExtras() : p1.a_2.b;
                }
            case 14:
                {
                    ViewModelStoreOwner storeOwner = lf.g_2.a(owner);
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        viewModelOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    }
                    return viewModelOwner != null ? viewModelOwner.getDefaultViewModelCreationExtras() : p1.a_2.b;
                }
            case 15:
                {
                    ViewModelStoreOwner storeOwner = lf.g_2.a(owner);
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        viewModelOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    }
                    return viewModelOwner != null ? viewModelOwner.getDefaultViewModelCreationExtras() : p1.a_2.b;
                }
            default:
                {
                    ViewModelStoreOwner storeOwner = lf.g_2.a(owner);
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        viewModelOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    }
                    return viewModelOwner != null ? viewModelOwner.getDefaultViewModelCreationExtras() : p1.a_2.b;
                }
        }
    }

    @Override
    public final Object b() {
        switch (variant) {
            case 0:
                return getCreationExtras();
            case 1:
                return getCreationExtras();
            case 2:
                return getCreationExtras();
            case 3:
                return getCreationExtras();
            case 4:
                return getCreationExtras();
            case 5:
                return getCreationExtras();
            case 6:
                return getCreationExtras();
            case 7:
                return getCreationExtras();
            case 8:
                return getCreationExtras();
            case 9:
                return getCreationExtras();
            case 10:
                return getCreationExtras();
            case 11:
                return getCreationExtras();
            case 12:
                return getCreationExtras();
            case 13:
                return getCreationExtras();
            case 14:
                return getCreationExtras();
            case 15:
                return getCreationExtras();
            default:
                return getCreationExtras();
        }
    }
}
