package app.main;

import com.dalrimex.smokinglog.licensing.LicenseCheckerLifecycle;
import com.dalrimex.smokinglog.settings.ThemeSettings$Lifecycle;

import dh.g_2;

/**
 * Lazy initializer for the lifecycle members of {@link BaseActivity}: kind 0 creates the license
 * checker, any other kind creates the theme settings lifecycle.
 */
public final class LifecycleInitializer extends g_2 implements ch.a_2 {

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
    public final Object b() {
        final int kind = this.kind;
        final BaseActivity owner = this.owner;
        if (kind == 0) {
            // The activity fills both constructor arguments.
            return new LicenseCheckerLifecycle(owner, owner);
        }
        return new ThemeSettings$Lifecycle(owner);
    }
}
