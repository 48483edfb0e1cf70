/*
 * Turns a Kotlin one-argument function into an androidx Observer. A value given to onChanged is
 * forwarded to the wrapped Function1, and whatever it returns is dropped. FunctionAdapter exposes
 * the same function through getFunctionDelegate. equals reads the other object's delegate through
 * that method, so an adapter can match any object that is both an Observer and a FunctionAdapter,
 * not only another ObserverAdapter. The variant is stored and switched on in every method, but in
 * each shown method every branch does the same thing. Instances are immutable after construction.
 */
package app.duration;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

// Wraps a function as an observer; equality and hash follow the wrapped function.
public final class ObserverAdapter implements Observer, FunctionAdapter {
    /**
     * Switched on by the constructor, equals, onChanged and hashCode, yet no branch's result
     * depends on it. equals ignores it, so two adapters with different variants around the same
     * function compare equal.
     */
    public final int variant;
    /**
     * The only state that equality and hashing depend on. Changing what it points to would change
     * how the adapter behaves in hash-based collections, which is why it is final.
     */
    public final Function1 delegate;

    /**
     * Every branch, including default, assigns delegate and returns, so the final field is
     * definitely assigned. Variant 0 and any value past 28 take default. The delegate is not
     * null-checked: a null is stored, and onChanged and hashCode then throw NullPointerException
     * while equals still works.
     */
    public ObserverAdapter(int variant, Function1 delegate) {
        this.variant = variant;
        switch (variant) {
            case 1:
                this.delegate = delegate;
                return;
            case 2:
                this.delegate = delegate;
                return;
            case 3:
                this.delegate = delegate;
                return;
            case 4:
                this.delegate = delegate;
                return;
            case 5:
                this.delegate = delegate;
                return;
            case 6:
                this.delegate = delegate;
                return;
            case 7:
                this.delegate = delegate;
                return;
            case 8:
                this.delegate = delegate;
                return;
            case 9:
                this.delegate = delegate;
                return;
            case 10:
                this.delegate = delegate;
                return;
            case 11:
                this.delegate = delegate;
                return;
            case 12:
                this.delegate = delegate;
                return;
            case 13:
                this.delegate = delegate;
                return;
            case 14:
                this.delegate = delegate;
                return;
            case 15:
                this.delegate = delegate;
                return;
            case 16:
                this.delegate = delegate;
                return;
            case 17:
                this.delegate = delegate;
                return;
            case 18:
                this.delegate = delegate;
                return;
            case 19:
                this.delegate = delegate;
                return;
            case 20:
                this.delegate = delegate;
                return;
            case 21:
                this.delegate = delegate;
                return;
            case 22:
                this.delegate = delegate;
                return;
            case 23:
                this.delegate = delegate;
                return;
            case 24:
                this.delegate = delegate;
                return;
            case 25:
                this.delegate = delegate;
                return;
            case 26:
                this.delegate = delegate;
                return;
            case 27:
                this.delegate = delegate;
                return;
            case 28:
                this.delegate = delegate;
                return;
            default:
                this.delegate = delegate;
                return;
        }
    }

    @Override
    public final Function1 getFunctionDelegate() {
        return delegate;
    }

    @Override
    public final boolean equals(Object o) {
        Function1 delegate = this.delegate;
        int variant = this.variant;
        // Default answer for any object that is not both an Observer and a FunctionAdapter. A null
        // argument lands here too, because instanceof is false for null.
        boolean result = false;
        switch (variant) {
            case 0:
                // The Observer check keeps a FunctionAdapter that is not an observer from matching.
                return o instanceof Observer && o instanceof FunctionAdapter ? Intrinsics.areEqual(delegate, ((FunctionAdapter) o).getFunctionDelegate()) : result;
            case 1:
                return o instanceof Observer && o instanceof FunctionAdapter ? Intrinsics.areEqual(delegate, ((FunctionAdapter) o).getFunctionDelegate()) : result;
            case 2:
                return o instanceof Observer && o instanceof FunctionAdapter ? Intrinsics.areEqual(delegate, ((FunctionAdapter) o).getFunctionDelegate()) : result;
            case 3:
                return o instanceof Observer && o instanceof FunctionAdapter ? Intrinsics.areEqual(delegate, ((FunctionAdapter) o).getFunctionDelegate()) : result;
            case 4:
                return o instanceof Observer && o instanceof FunctionAdapter ? Intrinsics.areEqual(delegate, ((FunctionAdapter) o).getFunctionDelegate()) : result;
            case 5:
                return o instanceof Observer && o instanceof FunctionAdapter ? Intrinsics.areEqual(delegate, ((FunctionAdapter) o).getFunctionDelegate()) : result;
            case 6:
                return o instanceof Observer && o instanceof FunctionAdapter ? Intrinsics.areEqual(delegate, ((FunctionAdapter) o).getFunctionDelegate()) : result;
            case 7:
                return o instanceof Observer && o instanceof FunctionAdapter ? Intrinsics.areEqual(delegate, ((FunctionAdapter) o).getFunctionDelegate()) : result;
            case 8:
                return o instanceof Observer && o instanceof FunctionAdapter ? Intrinsics.areEqual(delegate, ((FunctionAdapter) o).getFunctionDelegate()) : result;
            case 9:
                return o instanceof Observer && o instanceof FunctionAdapter ? Intrinsics.areEqual(delegate, ((FunctionAdapter) o).getFunctionDelegate()) : result;
            case 10:
                return o instanceof Observer && o instanceof FunctionAdapter ? Intrinsics.areEqual(delegate, ((FunctionAdapter) o).getFunctionDelegate()) : result;
            case 11:
                return o instanceof Observer && o instanceof FunctionAdapter ? Intrinsics.areEqual(delegate, ((FunctionAdapter) o).getFunctionDelegate()) : result;
            case 12:
                return o instanceof Observer && o instanceof FunctionAdapter ? Intrinsics.areEqual(delegate, ((FunctionAdapter) o).getFunctionDelegate()) : result;
            case 13:
                return o instanceof Observer && o instanceof FunctionAdapter ? Intrinsics.areEqual(delegate, ((FunctionAdapter) o).getFunctionDelegate()) : result;
            case 14:
                return o instanceof Observer && o instanceof FunctionAdapter ? Intrinsics.areEqual(delegate, ((FunctionAdapter) o).getFunctionDelegate()) : result;
            case 15:
                return o instanceof Observer && o instanceof FunctionAdapter ? Intrinsics.areEqual(delegate, ((FunctionAdapter) o).getFunctionDelegate()) : result;
            case 16:
                return o instanceof Observer && o instanceof FunctionAdapter ? Intrinsics.areEqual(delegate, ((FunctionAdapter) o).getFunctionDelegate()) : result;
            case 17:
                return o instanceof Observer && o instanceof FunctionAdapter ? Intrinsics.areEqual(delegate, ((FunctionAdapter) o).getFunctionDelegate()) : result;
            case 18:
                return o instanceof Observer && o instanceof FunctionAdapter ? Intrinsics.areEqual(delegate, ((FunctionAdapter) o).getFunctionDelegate()) : result;
            case 19:
                return o instanceof Observer && o instanceof FunctionAdapter ? Intrinsics.areEqual(delegate, ((FunctionAdapter) o).getFunctionDelegate()) : result;
            case 20:
                return o instanceof Observer && o instanceof FunctionAdapter ? Intrinsics.areEqual(delegate, ((FunctionAdapter) o).getFunctionDelegate()) : result;
            case 21:
                return o instanceof Observer && o instanceof FunctionAdapter ? Intrinsics.areEqual(delegate, ((FunctionAdapter) o).getFunctionDelegate()) : result;
            case 22:
                return o instanceof Observer && o instanceof FunctionAdapter ? Intrinsics.areEqual(delegate, ((FunctionAdapter) o).getFunctionDelegate()) : result;
            case 23:
                return o instanceof Observer && o instanceof FunctionAdapter ? Intrinsics.areEqual(delegate, ((FunctionAdapter) o).getFunctionDelegate()) : result;
            case 24:
                return o instanceof Observer && o instanceof FunctionAdapter ? Intrinsics.areEqual(delegate, ((FunctionAdapter) o).getFunctionDelegate()) : result;
            case 25:
                return o instanceof Observer && o instanceof FunctionAdapter ? Intrinsics.areEqual(delegate, ((FunctionAdapter) o).getFunctionDelegate()) : result;
            case 26:
                return o instanceof Observer && o instanceof FunctionAdapter ? Intrinsics.areEqual(delegate, ((FunctionAdapter) o).getFunctionDelegate()) : result;
            case 27:
                return o instanceof Observer && o instanceof FunctionAdapter ? Intrinsics.areEqual(delegate, ((FunctionAdapter) o).getFunctionDelegate()) : result;
            default:
                // Variants above 27 and negative variants compare the same way as the numbered
                // cases.
                return o instanceof Observer && o instanceof FunctionAdapter ? Intrinsics.areEqual(delegate, ((FunctionAdapter) o).getFunctionDelegate()) : result;
        }
    }

    @Override
    public final void onChanged(Object o) {
        int variant = this.variant;
        Function1 delegate = this.delegate;
        switch (variant) {
            case 0:
                {
                    // The value the Function1 returns is discarded, because Observer.onChanged
                    // returns void.
                    delegate.invoke(o);
                    return;
                }
            case 1:
                {
                    delegate.invoke(o);
                    return;
                }
            case 2:
                {
                    delegate.invoke(o);
                    return;
                }
            case 3:
                {
                    delegate.invoke(o);
                    return;
                }
            case 4:
                {
                    delegate.invoke(o);
                    return;
                }
            case 5:
                {
                    delegate.invoke(o);
                    return;
                }
            case 6:
                {
                    delegate.invoke(o);
                    return;
                }
            case 7:
                {
                    delegate.invoke(o);
                    return;
                }
            case 8:
                {
                    delegate.invoke(o);
                    return;
                }
            case 9:
                {
                    delegate.invoke(o);
                    return;
                }
            case 10:
                {
                    delegate.invoke(o);
                    return;
                }
            case 11:
                {
                    delegate.invoke(o);
                    return;
                }
            case 12:
                {
                    delegate.invoke(o);
                    return;
                }
            case 13:
                {
                    delegate.invoke(o);
                    return;
                }
            case 14:
                {
                    delegate.invoke(o);
                    return;
                }
            case 15:
                {
                    delegate.invoke(o);
                    return;
                }
            case 16:
                {
                    delegate.invoke(o);
                    return;
                }
            case 17:
                {
                    delegate.invoke(o);
                    return;
                }
            case 18:
                {
                    delegate.invoke(o);
                    return;
                }
            case 19:
                {
                    delegate.invoke(o);
                    return;
                }
            case 20:
                {
                    delegate.invoke(o);
                    return;
                }
            case 21:
                {
                    delegate.invoke(o);
                    return;
                }
            case 22:
                {
                    delegate.invoke(o);
                    return;
                }
            case 23:
                {
                    delegate.invoke(o);
                    return;
                }
            case 24:
                {
                    delegate.invoke(o);
                    return;
                }
            case 25:
                {
                    delegate.invoke(o);
                    return;
                }
            case 26:
                {
                    delegate.invoke(o);
                    return;
                }
            case 27:
                {
                    delegate.invoke(o);
                    return;
                }
            // Variants above 27 and negative variants forward exactly like the numbered cases.
            default:
                {
                    delegate.invoke(o);
                    return;
                }
        }
    }

    @Override
    public final int hashCode() {
        int variant = this.variant;
        Function1 delegate = this.delegate;
        switch (variant) {
            case 0:
                return delegate.hashCode();
            case 1:
                return delegate.hashCode();
            case 2:
                return delegate.hashCode();
            case 3:
                return delegate.hashCode();
            case 4:
                return delegate.hashCode();
            case 5:
                return delegate.hashCode();
            case 6:
                return delegate.hashCode();
            case 7:
                return delegate.hashCode();
            case 8:
                return delegate.hashCode();
            case 9:
                return delegate.hashCode();
            case 10:
                return delegate.hashCode();
            case 11:
                return delegate.hashCode();
            case 12:
                return delegate.hashCode();
            case 13:
                return delegate.hashCode();
            case 14:
                return delegate.hashCode();
            case 15:
                return delegate.hashCode();
            case 16:
                return delegate.hashCode();
            case 17:
                return delegate.hashCode();
            case 18:
                return delegate.hashCode();
            case 19:
                return delegate.hashCode();
            case 20:
                return delegate.hashCode();
            case 21:
                return delegate.hashCode();
            case 22:
                return delegate.hashCode();
            case 23:
                return delegate.hashCode();
            case 24:
                return delegate.hashCode();
            case 25:
                return delegate.hashCode();
            case 26:
                return delegate.hashCode();
            case 27:
                return delegate.hashCode();
            default:
                // Variants outside 0 to 27 hash the same way as the numbered cases.
                return delegate.hashCode();
        }
    }
}
