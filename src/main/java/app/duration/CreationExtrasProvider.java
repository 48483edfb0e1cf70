/*
 * Supplies the CreationExtras for building a ViewModel, packaged as a zero-argument function.
 * invoke passes every variant to getCreationExtras. That method resolves the Lazy, casts the
 * result to ViewModelStoreOwner, and picks the owner's default extras or CreationExtras.Empty.
 * Both fields are final and set once in the constructor, so one instance can be invoked any number
 * of times and repeats the same lookup on each call. Construction never reads the Lazy, so
 * creating the provider does not force the owner to be computed.
 */
package app.duration;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;

/**
 * Like ViewModelStoreProvider, this resolves its owner only when invoke runs. The constructor stores
 * the arguments and nothing else.
 */
public final class CreationExtrasProvider extends Lambda implements Function0 {
    /**
     * Kept as a Lazy so the owner is computed on first use rather than at construction. By the
     * Kotlin Lazy contract, once initialized, getValue returns the same value for the rest of its
     * lifetime. A null Lazy is accepted here and only fails with a NullPointerException when
     * getCreationExtras calls getValue.
     */
    public final Lazy owner;
    /**
     * Picks a branch in getCreationExtras and in invoke. Both switches end in default, so no int
     * value is rejected: for example, 16 or -1 follows the same path as 0.
     */
    public final int variant;

    /**
     * super(0) records an arity of zero, matching Function0. Neither argument is checked, so bad
     * input shows up only on the first invoke.
     */
    public CreationExtrasProvider(Lazy owner, int variant) {
        super(0);
        this.variant = variant;
        this.owner = owner;
    }

    // Falls back to the empty extras when the store owner has no default factory.
    public final androidx.lifecycle.viewmodel.CreationExtras getCreationExtras() {
        int variant = this.variant;
        // Starts null and is set only by the instanceof check. So an owner without a default
        // factory, or a null owner from the lazy, reaches the CreationExtras.Empty fallback rather than
        // failing a cast. Only one case runs per call, so the null start is fresh each time.
        HasDefaultViewModelProviderFactory viewModelOwner = null;
        // Read once into a local so every branch calls getValue on the same Lazy reference.
        Lazy owner = this.owner;
        // All seventeen paths, cases 0 to 15 and default, are identical. A rule for one variant
        // must be added both here and in invoke.
        switch (variant) {
            case 0:
                {
                    // The cast is only checked at run time. A value that is not a
                    // ViewModelStoreOwner throws ClassCastException here, before the fallback can
                    // apply. A null value passes the cast because casting null never fails.
                    ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.getValue();
                    // Example: an owner that implements both interfaces takes this branch, and its
                    // own getDefaultViewModelCreationExtras result is returned. An owner that
                    // implements only ViewModelStoreOwner skips it, so viewModelOwner stays null
                    // and Empty is returned.
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        viewModelOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    }
                    // When the owner offers its own default extras, they are used. CreationExtras.Empty is
                    // used only when the owner does not implement
                    // HasDefaultViewModelProviderFactory.
                    return viewModelOwner != null ? viewModelOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
                }
            case 1:
                {
                    ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.getValue();
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        viewModelOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    }
                    return viewModelOwner != null ? viewModelOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
                }
            case 2:
                {
                    ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.getValue();
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        viewModelOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    }
                    return viewModelOwner != null ? viewModelOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
                }
            case 3:
                {
                    ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.getValue();
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        viewModelOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    }
                    return viewModelOwner != null ? viewModelOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
                }
            case 4:
                {
                    ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.getValue();
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        viewModelOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    }
                    return viewModelOwner != null ? viewModelOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
                }
            case 5:
                {
                    ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.getValue();
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        viewModelOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    }
                    return viewModelOwner != null ? viewModelOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
                }
            case 6:
                {
                    ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.getValue();
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        viewModelOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    }
                    return viewModelOwner != null ? viewModelOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
                }
            case 7:
                {
                    ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.getValue();
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        viewModelOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    }
                    return viewModelOwner != null ? viewModelOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
                }
            case 8:
                {
                    ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.getValue();
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        viewModelOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    }
                    return viewModelOwner != null ? viewModelOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
                }
            case 9:
                {
                    ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.getValue();
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        viewModelOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    }
                    return viewModelOwner != null ? viewModelOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
                }
            case 10:
                {
                    ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.getValue();
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        viewModelOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    }
                    return viewModelOwner != null ? viewModelOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
                }
            case 11:
                {
                    ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.getValue();
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        viewModelOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    }
                    return viewModelOwner != null ? viewModelOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
                }
            case 12:
                {
                    ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.getValue();
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        viewModelOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    }
                    return viewModelOwner != null ? viewModelOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
                }
            case 13:
                {
                    ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.getValue();
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        viewModelOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    }
                    return viewModelOwner != null ? viewModelOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
                }
            case 14:
                {
                    ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.getValue();
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        viewModelOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    }
                    return viewModelOwner != null ? viewModelOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
                }
            case 15:
                {
                    ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.getValue();
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        viewModelOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    }
                    return viewModelOwner != null ? viewModelOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
                }
            // Variants outside 0 to 15 land here. The body matches the numbered cases, so a
            // negative or large variant yields the same extras as variant 0 for the same owner.
            default:
                {
                    // Same run-time cast as the numbered cases. A non-owner value fails here with
                    // ClassCastException and does not fall back to Empty.
                    ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.getValue();
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        viewModelOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    }
                    // Returns the CreationExtras.Empty singleton rather than a new object, so
                    // every fallback call hands back the same instance.
                    return viewModelOwner != null ? viewModelOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
                }
        }
    }

    /**
     * Function0 is used without type arguments, so invoke's declared type is Object. A caller that
     * needs a CreationExtras must cast the result.
     */
    @Override
    public final Object invoke() {
        // The variant is switched on twice per call, here and again inside getCreationExtras.
        // Giving one variant its own behaviour therefore needs a matching case in both places, or
        // the default branch will still serve it.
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
            // Any variant not listed, including negatives, is routed to getCreationExtras. It then
            // reaches that method's own default branch.
            default:
                return getCreationExtras();
        }
    }
}
