package callbacks;

import androidx.appcompat.app.AppCompatDelegate;

import com.dalrimex.app.NightMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callbacks shared by several screens.
 */
public final class SharedCallbacks {
    /**
     * Applies an observed night mode as the default night mode, as Application does at start-up,
     * so a change of the theme setting recreates the running activities.
     */
    public static final Function1<NightMode, Unit> THEME_OBSERVER = nightMode -> {
        // Set only when the mode's id differs from the current one.
        if (AppCompatDelegate.getDefaultNightMode() != nightMode.id) {
            AppCompatDelegate.setDefaultNightMode(nightMode.id);
        }
        return Unit.INSTANCE;
    };

    private SharedCallbacks() {
    }
}
