package app.wear;

import androidx.lifecycle.Observer;

import functions.FunctionHolder;
import helpers.CoreHelpers;
import operators.Converter;

/**
 * Adapts a Converter to a LiveData Observer; kind picks a branch, but every branch behaves the
 * same.
 */
public final class ObserverWrapper implements Observer, FunctionHolder {
    public final int kind;
    public final Converter function;

    /**
     * Both branches store the same function; function must be non-null, because onChanged and
     * hashCode call methods on it.
     */
    public ObserverWrapper(int kind, Converter function) {
        this.kind = kind;
        if(kind!=1){
            this.function=function;
        }else{
            this.function = function;
        }

    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int kind = this.kind;
        Converter function = this.function;
        switch (kind) {
            case 0:
                function.convert(obj);
                return;
            default:
                function.convert(obj);
                return;
        }
    }

    /**
     * Equality depends only on the wrapped function and ignores kind. Two wrappers around the same
     * Converter therefore count as the same observer, which lets removal by an equal wrapper work.
     */
    @Override
    public final boolean equals(Object obj) {
        Converter function = this.function;
        int kind = this.kind;
        boolean areEqual = false;
        switch (kind) {
            case 0:
                if (obj instanceof Observer && obj instanceof FunctionHolder) {
                    areEqual = CoreHelpers.areEqual(function, ((FunctionHolder) obj).getFunction());
                }
                return areEqual;
            default:
                if (obj instanceof Observer && obj instanceof FunctionHolder) {
                    areEqual = CoreHelpers.areEqual(function, ((FunctionHolder) obj).getFunction());
                }
                return areEqual;
        }
    }

    @Override // functions.FunctionHolder
    public final Converter getFunction() {
        return this.function;
    }

    /**
     * Derived only from function, matching equals.
     */
    @Override
    public final int hashCode() {
        int kind = this.kind;
        Converter function = this.function;
        switch (kind) {
            case 0:
                return function.hashCode();
            default:
                return function.hashCode();
        }
    }
}
