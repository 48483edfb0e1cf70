/*
 * Zero-argument Kotlin function that returns either the owner activity's default view-model
 * factory or its view-model store, chosen by the position fixed at construction. invoke sends even
 * positions 0 to 12 to getDefaultViewModelFactory, and odd positions 1 to 11, plus any value above
 * 12 or below 0, to getViewModelStore. Each helper splits on position again, but every one of its
 * cases makes the same owner call and checks the result is non-null, so the returned object
 * depends only on the owner.
 */
package app.feeling.edit;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelOwnerLambda extends Lambda implements Function0 {
    /**
     * Read on every call rather than at construction, so each result reflects the owner's state at
     * that moment.
     */
    public final ComponentActivity owner;
    /**
     * Selects factory or store in invoke: 4 gives the factory, 5 the store, and 13 or -1 the
     * store.
     */
    public final int position;

    public ViewModelOwnerLambda(ComponentActivity owner, int i) {
        // Arity 0 passed to Lambda matches Function0.
        super(0);
        this.position = i;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.position) {
            case 0:
                return getDefaultViewModelFactory();
            case 1:
                return getViewModelStore();
            case 2:
                return getDefaultViewModelFactory();
            case 3:
                return getViewModelStore();
            case 4:
                return getDefaultViewModelFactory();
            case 5:
                return getViewModelStore();
            case 6:
                return getDefaultViewModelFactory();
            case 7:
                return getViewModelStore();
            case 8:
                return getDefaultViewModelFactory();
            case 9:
                return getViewModelStore();
            case 10:
                return getDefaultViewModelFactory();
            case 11:
                return getViewModelStore();
            case 12:
                return getDefaultViewModelFactory();
            // default also catches 13 and above and all negatives, so any out-of-range position
            // yields the store, never the factory.
            default:
                return getViewModelStore();
        }
    }

    /**
     * Every case, default included, returns owner.getDefaultViewModelProviderFactory(), so
     * position only matters in invoke; a direct call with an odd position still returns the
     * factory.
     */
    public final ViewModelProvider.Factory getDefaultViewModelFactory() {
        switch (this.position) {
            case 0:
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.owner.getDefaultViewModelProviderFactory();
                // Throws NullPointerException naming defaultViewModelProviderFactory if the owner
                // returns null, so callers never receive a null factory.
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            case 2:
                ViewModelProvider.Factory defaultViewModelProviderFactory2 = this.owner.getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory2, "defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory2;
            case 4:
                ViewModelProvider.Factory defaultViewModelProviderFactory3 = this.owner.getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory3, "defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory3;
            case 6:
                ViewModelProvider.Factory defaultViewModelProviderFactory4 = this.owner.getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory4, "defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory4;
            case 8:
                ViewModelProvider.Factory defaultViewModelProviderFactory5 = this.owner.getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory5, "defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory5;
            case 10:
                ViewModelProvider.Factory defaultViewModelProviderFactory6 = this.owner.getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory6, "defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory6;
            default:
                ViewModelProvider.Factory defaultViewModelProviderFactory7 = this.owner.getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory7, "defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory7;
        }
    }

    /**
     * Every case, default included, returns owner.getViewModelStore(); an even position passed
     * directly still reaches the same call through default.
     */
    public final ViewModelStore getViewModelStore() {
        switch (this.position) {
            case 1:
                ViewModelStore viewModelStore = this.owner.getViewModelStore();
                // Throws NullPointerException naming viewModelStore if the owner returns null, so
                // a null store never leaves this method.
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
                return viewModelStore;
            case 3:
                ViewModelStore viewModelStore2 = this.owner.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore2, "viewModelStore");
                return viewModelStore2;
            case 5:
                ViewModelStore viewModelStore3 = this.owner.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore3, "viewModelStore");
                return viewModelStore3;
            case 7:
                ViewModelStore viewModelStore4 = this.owner.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore4, "viewModelStore");
                return viewModelStore4;
            case 9:
                ViewModelStore viewModelStore5 = this.owner.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore5, "viewModelStore");
                return viewModelStore5;
            case 11:
                ViewModelStore viewModelStore6 = this.owner.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore6, "viewModelStore");
                return viewModelStore6;
            default:
                ViewModelStore viewModelStore7 = this.owner.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore7, "viewModelStore");
                return viewModelStore7;
        }
    }
}
