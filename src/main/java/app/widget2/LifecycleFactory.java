/*
 * Lazy initializer for BaseSettingsActivity, with the object it builds chosen by kind.
 */
package app.widget2;

import com.dalrimex.smokinglog.licensing.LicenseCheckerLifecycle;
import app.config.ThemeSettings;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class LifecycleFactory extends Lambda implements Function0 {
    public final int kind;
    public final BaseSettingsActivity owner;

    public LifecycleFactory(BaseSettingsActivity baseSettingsActivity, int kind) {
        super(0);
        this.kind = kind;
        this.owner = baseSettingsActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        BaseSettingsActivity baseSettingsActivity = this.owner;
        switch (i) {
            // Kind 0 builds the license checker with the activity passed in both arguments. Any
            // other kind builds the theme lifecycle.
            case 0:
                return new LicenseCheckerLifecycle(baseSettingsActivity, baseSettingsActivity);
            default:
                return new ThemeSettings.Lifecycle(baseSettingsActivity);
        }
    }
}
