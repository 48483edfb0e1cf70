/*
 * Resolves the ViewModelProvider.Factory for a fragment-scoped view model when called as a
 * zero-argument Kotlin function. invoke delegates to defaultViewModelFactory. That method reads
 * the owner from the shared lazy and uses the owner's default factory when it supplies one.
 * Otherwise it uses the fragment's own default factory. The owner lazy and the fragment are fixed
 * at construction, and caseIndex picks a switch branch, but every branch runs the same steps.
 */
package app.duration;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import kotlin.Lazy;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies the default view model factory, preferring the owner's own default factory
 * and falling back to the fragment's.
 */
public final class DurationFactoryProvider extends Lambda implements Function0 {
    /**
     * Branch selector for both switches. Any int is accepted and values outside 0 to 15 land in
     * default. All branches do the same work, so the value does not change the returned factory.
     */
    public final int caseIndex;
    /**
     * Fallback source of the factory. It is read only when the owner is missing the interface or
     * its getter returns null.
     */
    public final Fragment fragment;
    /**
     * Lazy producer of the ViewModelStoreOwner. Its value is first forced when a factory is
     * requested, not when this object is built.
     */
    public final Lazy ownerLazy;

    /**
     * Only stores references. Nothing is resolved until invoke runs, so the owner lazy may still
     * be uninitialised at this point.
     */
    public DurationFactoryProvider(Fragment fragment, Lazy ownerProducer, int n) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.caseIndex = n;
        this.fragment = fragment;
        this.ownerLazy = ownerProducer;
    }

    /**
     * Returns a non-null factory or throws. The owner's factory is preferred and the fragment's is
     * the fallback. A null from the fragment raises NullPointerException through the Kotlin
     * intrinsic check rather than being returned.
     */
    public final ViewModelProvider.Factory defaultViewModelFactory() {
        switch (this.caseIndex) {
            default: {
                // Forcing the lazy can run its initializer on this first request. The cast throws
                // ClassCastException if the produced value is not a ViewModelStoreOwner.
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) this.ownerLazy.getValue();
                // An owner that does not implement HasDefaultViewModelProviderFactory becomes null
                // here, which sends control straight to the fragment fallback.
                HasDefaultViewModelProviderFactory factoryOwner = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)viewModelStoreOwner : null;
                ViewModelProvider.Factory viewModelFactory;
                // The || short-circuits, so with no factory owner the getter is never called. The
                // assignment inside the condition keeps a non-null owner factory in
                // viewModelFactory for the return below.
                if (factoryOwner == null || (viewModelFactory = factoryOwner.getDefaultViewModelProviderFactory()) == null) {
                    viewModelFactory = this.fragment.getDefaultViewModelProviderFactory();
                    // Throws NullPointerException naming defaultViewModelProviderFactory if the
                    // fragment yields null, so this method never hands back null.
                    Intrinsics.checkNotNullExpressionValue(viewModelFactory, "defaultViewModelProviderFactory");
                }
                return viewModelFactory;
            }
            // Example: the owner implements the interface and returns factory F, so F is returned
            // and the fragment is never asked.
            case 15: {
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) this.ownerLazy.getValue();
                HasDefaultViewModelProviderFactory factoryOwner = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)viewModelStoreOwner : null;
                ViewModelProvider.Factory viewModelFactory;
                if (factoryOwner == null || (viewModelFactory = factoryOwner.getDefaultViewModelProviderFactory()) == null) {
                    viewModelFactory = this.fragment.getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(viewModelFactory, "defaultViewModelProviderFactory");
                }
                return viewModelFactory;
            }
            // Example: the owner implements the interface but its getter returns null, so the
            // right side of the || runs and the fragment's factory is returned.
            case 14: {
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) this.ownerLazy.getValue();
                HasDefaultViewModelProviderFactory factoryOwner = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)viewModelStoreOwner : null;
                ViewModelProvider.Factory viewModelFactory;
                if (factoryOwner == null || (viewModelFactory = factoryOwner.getDefaultViewModelProviderFactory()) == null) {
                    viewModelFactory = this.fragment.getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(viewModelFactory, "defaultViewModelProviderFactory");
                }
                return viewModelFactory;
            }
            // Example: the owner is a plain ViewModelStoreOwner without the interface, so
            // factoryOwner is null and the fragment's factory is returned.
            case 13: {
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) this.ownerLazy.getValue();
                HasDefaultViewModelProviderFactory factoryOwner = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)viewModelStoreOwner : null;
                ViewModelProvider.Factory viewModelFactory;
                if (factoryOwner == null || (viewModelFactory = factoryOwner.getDefaultViewModelProviderFactory()) == null) {
                    viewModelFactory = this.fragment.getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(viewModelFactory, "defaultViewModelProviderFactory");
                }
                return viewModelFactory;
            }
            case 12: {
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) this.ownerLazy.getValue();
                HasDefaultViewModelProviderFactory factoryOwner = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)viewModelStoreOwner : null;
                ViewModelProvider.Factory viewModelFactory;
                if (factoryOwner == null || (viewModelFactory = factoryOwner.getDefaultViewModelProviderFactory()) == null) {
                    viewModelFactory = this.fragment.getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(viewModelFactory, "defaultViewModelProviderFactory");
                }
                return viewModelFactory;
            }
            // Each branch holds its own copy of the lookup. Altering the order or fallback in one
            // branch leaves the other branches as they are.
            case 11: {
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) this.ownerLazy.getValue();
                HasDefaultViewModelProviderFactory factoryOwner = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)viewModelStoreOwner : null;
                ViewModelProvider.Factory viewModelFactory;
                if (factoryOwner == null || (viewModelFactory = factoryOwner.getDefaultViewModelProviderFactory()) == null) {
                    viewModelFactory = this.fragment.getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(viewModelFactory, "defaultViewModelProviderFactory");
                }
                return viewModelFactory;
            }
            case 10: {
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) this.ownerLazy.getValue();
                HasDefaultViewModelProviderFactory factoryOwner = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)viewModelStoreOwner : null;
                ViewModelProvider.Factory viewModelFactory;
                if (factoryOwner == null || (viewModelFactory = factoryOwner.getDefaultViewModelProviderFactory()) == null) {
                    viewModelFactory = this.fragment.getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(viewModelFactory, "defaultViewModelProviderFactory");
                }
                return viewModelFactory;
            }
            // Example: the owner lazy's initializer throws. The exception leaves this method from
            // the getValue call and no fallback is tried, because the fragment is consulted only
            // after an owner is obtained.
            case 9: {
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) this.ownerLazy.getValue();
                HasDefaultViewModelProviderFactory factoryOwner = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)viewModelStoreOwner : null;
                ViewModelProvider.Factory viewModelFactory;
                if (factoryOwner == null || (viewModelFactory = factoryOwner.getDefaultViewModelProviderFactory()) == null) {
                    viewModelFactory = this.fragment.getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(viewModelFactory, "defaultViewModelProviderFactory");
                }
                return viewModelFactory;
            }
            case 8: {
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) this.ownerLazy.getValue();
                HasDefaultViewModelProviderFactory factoryOwner = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)viewModelStoreOwner : null;
                ViewModelProvider.Factory viewModelFactory;
                if (factoryOwner == null || (viewModelFactory = factoryOwner.getDefaultViewModelProviderFactory()) == null) {
                    viewModelFactory = this.fragment.getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(viewModelFactory, "defaultViewModelProviderFactory");
                }
                return viewModelFactory;
            }
            // The owner itself is cached by the lazy, but its default factory is asked for again
            // on every call. Nothing is cached in this object, so repeated calls reflect whatever
            // the owner returns at that moment.
            case 7: {
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) this.ownerLazy.getValue();
                HasDefaultViewModelProviderFactory factoryOwner = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)viewModelStoreOwner : null;
                ViewModelProvider.Factory viewModelFactory;
                if (factoryOwner == null || (viewModelFactory = factoryOwner.getDefaultViewModelProviderFactory()) == null) {
                    viewModelFactory = this.fragment.getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(viewModelFactory, "defaultViewModelProviderFactory");
                }
                return viewModelFactory;
            }
            case 6: {
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) this.ownerLazy.getValue();
                HasDefaultViewModelProviderFactory factoryOwner = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)viewModelStoreOwner : null;
                ViewModelProvider.Factory viewModelFactory;
                if (factoryOwner == null || (viewModelFactory = factoryOwner.getDefaultViewModelProviderFactory()) == null) {
                    viewModelFactory = this.fragment.getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(viewModelFactory, "defaultViewModelProviderFactory");
                }
                return viewModelFactory;
            }
            case 5: {
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) this.ownerLazy.getValue();
                HasDefaultViewModelProviderFactory factoryOwner = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)viewModelStoreOwner : null;
                ViewModelProvider.Factory viewModelFactory;
                if (factoryOwner == null || (viewModelFactory = factoryOwner.getDefaultViewModelProviderFactory()) == null) {
                    viewModelFactory = this.fragment.getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(viewModelFactory, "defaultViewModelProviderFactory");
                }
                return viewModelFactory;
            }
            // Example: caseIndex 4 with an owner returning F and a fragment returning G yields F.
            // The fragment's G is reached only if F were null.
            case 4: {
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) this.ownerLazy.getValue();
                HasDefaultViewModelProviderFactory factoryOwner = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)viewModelStoreOwner : null;
                ViewModelProvider.Factory viewModelFactory;
                if (factoryOwner == null || (viewModelFactory = factoryOwner.getDefaultViewModelProviderFactory()) == null) {
                    viewModelFactory = this.fragment.getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(viewModelFactory, "defaultViewModelProviderFactory");
                }
                return viewModelFactory;
            }
            case 3: {
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) this.ownerLazy.getValue();
                HasDefaultViewModelProviderFactory factoryOwner = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)viewModelStoreOwner : null;
                ViewModelProvider.Factory viewModelFactory;
                if (factoryOwner == null || (viewModelFactory = factoryOwner.getDefaultViewModelProviderFactory()) == null) {
                    viewModelFactory = this.fragment.getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(viewModelFactory, "defaultViewModelProviderFactory");
                }
                return viewModelFactory;
            }
            case 2: {
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) this.ownerLazy.getValue();
                HasDefaultViewModelProviderFactory factoryOwner = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)viewModelStoreOwner : null;
                ViewModelProvider.Factory viewModelFactory;
                if (factoryOwner == null || (viewModelFactory = factoryOwner.getDefaultViewModelProviderFactory()) == null) {
                    viewModelFactory = this.fragment.getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(viewModelFactory, "defaultViewModelProviderFactory");
                }
                return viewModelFactory;
            }
            case 1: {
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) this.ownerLazy.getValue();
                HasDefaultViewModelProviderFactory factoryOwner = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)viewModelStoreOwner : null;
                ViewModelProvider.Factory viewModelFactory;
                if (factoryOwner == null || (viewModelFactory = factoryOwner.getDefaultViewModelProviderFactory()) == null) {
                    viewModelFactory = this.fragment.getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(viewModelFactory, "defaultViewModelProviderFactory");
                }
                return viewModelFactory;
            }
            // Case 0 has no statements and falls out of the switch into the shared lookup below.
            // The result is the same as every other branch.
            case 0: 
        }
        // Reached only for case 0. All other values return from inside the switch.
        ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) this.ownerLazy.getValue();
        HasDefaultViewModelProviderFactory factoryOwner = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)viewModelStoreOwner : null;
        ViewModelProvider.Factory viewModelFactory;
        if (factoryOwner == null || (viewModelFactory = factoryOwner.getDefaultViewModelProviderFactory()) == null) {
            viewModelFactory = this.fragment.getDefaultViewModelProviderFactory();
            Intrinsics.checkNotNullExpressionValue(viewModelFactory, "defaultViewModelProviderFactory");
        }
        return viewModelFactory;
    }

    /**
     * The Function0 entry point. It returns the factory typed as Object, so callers must cast it
     * to ViewModelProvider.Factory.
     */
    @Override
    public final Object invoke() {
        // Every case returns the same call. For example, caseIndex 3 and caseIndex 42 both return
        // defaultViewModelFactory().
        switch (this.caseIndex) {
            default: {
                return this.defaultViewModelFactory();
            }
            case 15: {
                return this.defaultViewModelFactory();
            }
            case 14: {
                return this.defaultViewModelFactory();
            }
            case 13: {
                return this.defaultViewModelFactory();
            }
            case 12: {
                return this.defaultViewModelFactory();
            }
            case 11: {
                return this.defaultViewModelFactory();
            }
            case 10: {
                return this.defaultViewModelFactory();
            }
            case 9: {
                return this.defaultViewModelFactory();
            }
            case 8: {
                return this.defaultViewModelFactory();
            }
            case 7: {
                return this.defaultViewModelFactory();
            }
            case 6: {
                return this.defaultViewModelFactory();
            }
            case 5: {
                return this.defaultViewModelFactory();
            }
            case 4: {
                return this.defaultViewModelFactory();
            }
            case 3: {
                return this.defaultViewModelFactory();
            }
            case 2: {
                return this.defaultViewModelFactory();
            }
            case 1: {
                return this.defaultViewModelFactory();
            }
            // Case 0 falls out of the switch to the call after it.
            case 0: 
        }
        return this.defaultViewModelFactory();
    }
}
