package app.feeling.data;

import o0.k_2;

import app.context.d_2;

import wg.c_2;

public final class DataStoreContinuation extends c_2 {
    public int label;
    public Object result;
    public final k_2 dataStore;

    public DataStoreContinuation(k_2 dataStore, d_2 continuation) {
        super(continuation);
        this.dataStore = dataStore;
    }

    @Override
    public final Object o(Object obj) {
        this.result = obj;
        // Sets the top bit of label and keeps its lower bits, then re-enters dataStore.j with this
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.dataStore.j(null, this);
    }
}
