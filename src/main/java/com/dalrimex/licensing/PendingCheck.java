package com.dalrimex.licensing;

/**
 * A wrapper for a pending license check.
 */
public final class PendingCheck {

    /**
     * The pending check listener.
     */
    public final LicenseCallback listener;

    /**
     * Constructs a new {@link PendingCheck}.
     *
     * @param listener The license callback.
     */
    public PendingCheck(LicenseCallback listener) {
        this.listener = listener;
    }
}
