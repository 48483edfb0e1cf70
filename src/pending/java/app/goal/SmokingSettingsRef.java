package app.goal;

import app.preference.dialog.HourlyRange;

import com.dalrimex.smokinglog.ui.settings.sections.SmokingSettingsFragment;

/**
 * Only holds a fragment and a kind. The kind tells apart instances of this one class.
 */
public final class SmokingSettingsRef implements HourlyRange {
   public final int kind;
   public final SmokingSettingsFragment target;

   public SmokingSettingsRef(SmokingSettingsFragment fragment, int kind) {
      this.kind = kind;
      this.target = fragment;
   }
}
