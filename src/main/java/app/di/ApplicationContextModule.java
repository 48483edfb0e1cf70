package app.di;

import android.content.Context;

/**
 * The application context the bindings of {@link ApplicationComponent} are built from.
 */
public final class ApplicationContextModule {

    /** The application context. */
    public final Context v;

    public ApplicationContextModule(Context applicationContext) {
        this.v = applicationContext;
    }
}
