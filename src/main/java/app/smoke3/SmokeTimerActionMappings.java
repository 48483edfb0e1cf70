/*
 * Builds a lookup table from SmokeTimerAction ordinals to small case numbers (Cancel to 1, Stop to
 * 2, any other constant 0), used by switch statements over that enum.
 */
package app.smoke3;

import com.dalrimex.smokinglog.ui.smoke.timer.SmokeTimerAction;

public abstract class SmokeTimerActionMappings {
    public static final int[] $SwitchMap$com$dalrimex$smokinglog$ui$smoke$timer$SmokeTimerAction;

    static {
        int[] mapping = new int[SmokeTimerAction.values().length];
        // Each entry has its own try, so a constant absent at runtime throws NoSuchFieldError,
        // which is swallowed, and its slot stays 0.
        try {
            SmokeTimerAction action = SmokeTimerAction.Cancel;
            mapping[action.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            SmokeTimerAction action = SmokeTimerAction.Stop;
            mapping[action.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$dalrimex$smokinglog$ui$smoke$timer$SmokeTimerAction = mapping;
    }
}
