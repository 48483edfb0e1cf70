/*
 * Play Store variant of the licensing lifecycle, with a protected constructor and a fixed log tag
 * that marks its entries in shared logging.
 */
package com.dalrimex.licensing;

/**
 * Implementation for vending Play Store licensing.
 */
public final class VendingLicenseCheckerLifecycle extends LicenseCheckerLifecycle<LicenseChecker> {

    @Override
    public final LicenseChecker getChecker() {
        throw null;
    }

    @Override
    public final String getLogTag() {
        return "VendingLicenseCheckerLifecycle";
    }

    protected VendingLicenseCheckerLifecycle() {
        super(null, null);
    }
}
