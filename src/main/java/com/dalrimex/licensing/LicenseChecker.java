package com.dalrimex.licensing;

import android.content.Context;

import logging.LogTagged;

/**
 * Base implementation for checking a license.
 */
public abstract class LicenseChecker implements LogTagged {

    /**
     * The context used to check the license.
     */
    public final Context context;

    /**
     * Instantiates a new LicenseChecker.
     */
    public LicenseChecker(Context context) {
        this.context = context;
    }
}
