/*
 * Handles widget clicks on dialog preferences in the smoking settings. Kind 0 routes the click to
 * the fragment's smoke-duration handler, and any other kind routes it to the time-between-smokes
 * handler.
 */
package app.goal;

import androidx.preference.Preference;

import app.preference.dialog.HourlyRange;

import com.dalrimex.preference.DialogPreference;

import com.dalrimex.smokinglog.ui.settings.sections.SmokingSettingsFragment;

public final class SmokingSettingsRef implements HourlyRange {
   public final int kind;
   public final SmokingSettingsFragment target;

   public SmokingSettingsRef(SmokingSettingsFragment fragment, int kind) {
      this.kind = kind;
      this.target = fragment;
   }

   @Override
   public boolean onPreferenceWidgetClick(Preference preference) {
      // The clicked preference is cast to DialogPreference, so this handler must only be attached
      // to dialog preferences. The handler's result is returned unchanged.
      return kind == 0 ? SmokingSettingsFragment.onSmokeDurationClick(target, (DialogPreference) preference)
            : SmokingSettingsFragment.onTimeBetweenSmokesClick(target, (DialogPreference) preference);
   }
}
