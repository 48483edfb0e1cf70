package com.dalrimex.licensing;

/**
 * Holds the continuation that receives a license check's response code.
 */
public final class LicenseCallback {

    /**
     * The licensing callback.
     */
    public final nh.g_2 callback;

    public LicenseCallback(nh.h_2 callback) {
        this.callback = callback;
    }
}
