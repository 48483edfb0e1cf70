package com.dalrimex.licensing;

import android.os.Binder;

/**
 * Binder base implemented by the licensing service.
 */
public abstract class LicensingServiceStub extends Binder implements LicensingService {
}
