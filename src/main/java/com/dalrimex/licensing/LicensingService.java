package com.dalrimex.licensing;

import android.os.IInterface;

/**
 * Base interface representing a license service.
 */
public interface LicensingService extends IInterface {
}
