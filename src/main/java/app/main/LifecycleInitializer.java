package app.main;

import com.dalrimex.smokinglog.licensing.LicenseCheckerLifecycle;
import app.config.ThemeSettings;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Lazy initializer for the lifecycle members of {@link BaseActivity}: kind 0 creates the license
 * checker, any other kind creates the theme settings lifecycle.
 */
public final class LifecycleInitializer extends Lambda implements Function0 {

    public final int kind;
    public final BaseActivity owner;

    public LifecycleInitializer(final BaseActivity owner, final int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Each call builds a new instance; kind 0 gets the license checker, every other value the
     * theme lifecycle.
     */
    @Override
    public final Object invoke() {
        final int kind = this.kind;
        final BaseActivity owner = this.owner;
        if (kind == 0) {
            // The activity fills both constructor arguments.
            return new LicenseCheckerLifecycle(owner, owner);
        }
        return new ThemeSettings.Lifecycle(owner);
    }
}
