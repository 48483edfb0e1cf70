package com.dalrimex.licensing;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * An internal lifecycle observer for the licensing controller.
 */
public final class LicensingController$LifecycleObserver implements DefaultLifecycleObserver {

    @Override
    public final void a(LifecycleOwner owner) {
    }

    @Override
    public final void b(LifecycleOwner owner) {
        throw null;
    }

    @Override
    public final void c(LifecycleOwner owner) {
    }

    @Override
    public final void e(LifecycleOwner owner) {
    }

    @Override
    public final void f(LifecycleOwner owner) {
        throw null;
    }

    @Override
    public final void h(LifecycleOwner owner) {
    }
}
