/*
 * A no-argument function that returns one preference from the smoking settings fragment, chosen by
 * kind. Kind 0 gives the price-per-pack currency preference, and kind 2 gives the smokes-per-day
 * goal number picker. Every other kind goes through findDurationPreference, which applies its own
 * switch to the same kind value. Each preference is found by passing a lazily computed setting key
 * to the fragment's requirePreference.
 */
package app.goal;

import app.config.SmokingSettings;

import com.dalrimex.preference.CurrencyEditTextPreference;
import com.dalrimex.preference.DurationPickerPreference;
import com.dalrimex.preference.NumberPickerPreference;
import com.dalrimex.smokinglog.ui.settings.sections.SmokingSettingsFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

public final class SmokingPreferenceProvider extends Lambda implements Function0 {
   public final int kind;
   public final SmokingSettingsFragment fragment;

   public SmokingPreferenceProvider(SmokingSettingsFragment fragment, int kind) {
      super(0);
      this.kind = kind;
      this.fragment = fragment;
   }

   /**
    * Kind 1 gives the smoke duration picker; every other kind gives the time-between-smokes
    * picker. Called from invoke, kind 3 or 7 falls into the default branch here and returns the
    * time-between-smokes preference.
    */
   public final DurationPickerPreference findDurationPreference() {
      switch(this.kind) {
      case 0:
      default:
         String key = (String)SmokingSettings.timeBetweenSmokesGoalKey.getValue();
         return (DurationPickerPreference)this.fragment.requirePreference(key);
      case 1:
         Lazy cravingPref = SmokingSettings.enableCravingPref;
         String durationKey = (String) SmokingSettings.smokeDurationKey.getValue();
         return (DurationPickerPreference)this.fragment.requirePreference(durationKey);
      }
   }

   @Override
   public final Object invoke() {
      Object preference;
      switch(this.kind) {
      case 0:
         String key = (String)SmokingSettings.pricePerPackKey.getValue();
         // The preference under the price key must be a CurrencyEditTextPreference, or this cast
         // throws.
         preference = (CurrencyEditTextPreference)this.fragment.requirePreference(key);
         break;
      case 1:
         preference = this.findDurationPreference();
         break;
      case 2:
         preference = (NumberPickerPreference)this.fragment.requirePreference((String)SmokingSettings.smokesPerDayGoalKey.getValue());
         break;
      case 3:
         preference = this.findDurationPreference();
         break;
      default:
         preference = this.findDurationPreference();
      }

      return preference;
   }
}
