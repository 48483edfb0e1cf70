/*
 * Passes SmokeTimerAction's class and all of its values to CaseInsensitiveIdMap.
 */
package app.smoke3;

import com.dalrimex.smokinglog.ui.smoke.timer.SmokeTimerAction;

import app.ids2.CaseInsensitiveIdMap;

public final class SmokeTimerActionAdapter extends CaseInsensitiveIdMap {
    public SmokeTimerActionAdapter() {
        super(SmokeTimerAction.class, SmokeTimerAction.values());
    }
}
