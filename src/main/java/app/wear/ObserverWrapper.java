/*
 * Adapts a Kotlin Function1 to an androidx Observer by forwarding every change to the function,
 * whatever kind holds. Equality and hashing depend only on the wrapped function. Two wrappers
 * around the same function are therefore equal even when their kind values differ, and they hash
 * alike.
 */
package app.wear;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class ObserverWrapper implements Observer, FunctionAdapter {
    public final int kind;
    public final Function1 function;

    public ObserverWrapper(int kind, Function1 function) {
        this.kind = kind;
        if(kind!=1){
            this.function=function;
        }else{
            this.function = function;
        }

    }

    /**
     * Passes obj unchanged to the function; if the function is null this throws
     * NullPointerException.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int kind = this.kind;
        Function1 function = this.function;
        switch (kind) {
            case 0:
                function.invoke(obj);
                return;
            default:
                function.invoke(obj);
                return;
        }
    }

    /**
     * Matches any object that is both an Observer and a FunctionAdapter whose delegate equals this
     * function under Intrinsics.areEqual, which is null-safe. kind is never compared, so wrappers
     * with kind 0 and kind 1 around one function are equal.
     */
    @Override
    public final boolean equals(Object obj) {
        Function1 function = this.function;
        int kind = this.kind;
        boolean areEqual = false;
        switch (kind) {
            case 0:
                if (obj instanceof Observer && obj instanceof FunctionAdapter) {
                    areEqual = Intrinsics.areEqual(function, ((FunctionAdapter) obj).getFunctionDelegate());
                }
                return areEqual;
            default:
                if (obj instanceof Observer && obj instanceof FunctionAdapter) {
                    areEqual = Intrinsics.areEqual(function, ((FunctionAdapter) obj).getFunctionDelegate());
                }
                return areEqual;
        }
    }

    /**
     * Lets equals on another wrapper compare its function against this one.
     */
    @Override // kotlin.jvm.internal.FunctionAdapter
    public final Function1 getFunctionDelegate() {
        return this.function;
    }

    /**
     * Hashes the function alone, which keeps hashCode consistent with equals; throws
     * NullPointerException if the function is null.
     */
    @Override
    public final int hashCode() {
        int kind = this.kind;
        Function1 function = this.function;
        switch (kind) {
            case 0:
                return function.hashCode();
            default:
                return function.hashCode();
        }
    }
}
