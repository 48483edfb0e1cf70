package com.dalrimex.licensing;

/**
 * Holds the continuation that receives a license check's response code.
 */
public final class LicenseCallback {

    /**
     * The licensing callback.
     */
    public final kotlinx.coroutines.CancellableContinuation callback;

    public LicenseCallback(kotlinx.coroutines.CancellableContinuation callback) {
        this.callback = callback;
    }
}
