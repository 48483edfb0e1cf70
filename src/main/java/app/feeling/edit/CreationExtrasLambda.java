/*
 * Zero-argument Kotlin function that returns the owner activity's default view-model creation
 * extras. The position fixed at construction picks a branch in invoke and again in
 * getDefaultCreationExtras, but every branch, default included, makes the same call, so the result
 * never depends on position. Nothing is cached here: each invoke goes to the owner.
 */
package app.feeling.edit;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasLambda extends Lambda implements Function0 {
    /**
     * Held for the lambda's lifetime and queried on every call rather than at construction.
     */
    public final ComponentActivity owner;
    public final int position;

    public CreationExtrasLambda(ComponentActivity owner, int i) {
        // Arity 0 passed to Lambda matches Function0.
        super(0);
        this.position = i;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.position) {
            case 0:
                return getDefaultCreationExtras();
            case 1:
                return getDefaultCreationExtras();
            case 2:
                return getDefaultCreationExtras();
            case 3:
                return getDefaultCreationExtras();
            case 4:
                return getDefaultCreationExtras();
            case 5:
                return getDefaultCreationExtras();
            default:
                return getDefaultCreationExtras();
        }
    }

    /**
     * Returns whatever owner.getDefaultViewModelCreationExtras() gives for any position, negative
     * or above 5 included, through default.
     */
    public final androidx.lifecycle.viewmodel.CreationExtras getDefaultCreationExtras() {
        switch (this.position) {
            case 0:
                return this.owner.getDefaultViewModelCreationExtras();
            case 1:
                return this.owner.getDefaultViewModelCreationExtras();
            case 2:
                return this.owner.getDefaultViewModelCreationExtras();
            case 3:
                return this.owner.getDefaultViewModelCreationExtras();
            case 4:
                return this.owner.getDefaultViewModelCreationExtras();
            case 5:
                return this.owner.getDefaultViewModelCreationExtras();
            default:
                return this.owner.getDefaultViewModelCreationExtras();
        }
    }
}
