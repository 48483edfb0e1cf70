/*
 * Continuation that, when resumed, keeps the result, sets label's top bit and calls dataStore.j
 * again with itself.
 */
package app.feeling.data;

import o0.k_2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DataStoreContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final k_2 dataStore;

    public DataStoreContinuation(k_2 dataStore, Continuation continuation) {
        super(continuation);
        this.dataStore = dataStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR sets the Integer.MIN_VALUE bit and leaves label's lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.dataStore.j(null, this);
    }
}
