/*
 * A no-argument function that returns one ListPreference from the date and time settings fragment,
 * chosen by kind. Kind 0 gives the date format preference, kind 1 the offset-minutes preference,
 * and any other value the time format preference. Each key comes from a lazily computed setting
 * and is passed to the fragment's requirePreference. invoke delegates to resolvePreference for
 * every kind.
 */
package app.goal;

import androidx.preference.ListPreference;

import app.config.DateAndTimeSettings;
import app.config.LocaleSettings;

import com.dalrimex.smokinglog.ui.settings.sections.DateAndTimeSettingsFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

public final class DateTimePreferenceProvider extends Lambda implements Function0 {
   public final int kind;
   public final DateAndTimeSettingsFragment fragment;

   public DateTimePreferenceProvider(DateAndTimeSettingsFragment fragment, int kind) {
      super(0);
      this.kind = kind;
      this.fragment = fragment;
   }

   /**
    * Each result is cast to ListPreference, so the preference stored under the chosen key must be
    * one, or the cast throws.
    */
   public final ListPreference resolvePreference() {
      switch(this.kind) {
      case 0:
         String key = (String)LocaleSettings.dateFormatKey.getValue();
         return (ListPreference)this.fragment.requirePreference(key);
      case 1:
         Lazy sleepDuration = DateAndTimeSettings.defaultSleepDuration;
         String offsetKey = (String) DateAndTimeSettings.offsetMinutesKey.getValue();
         return (ListPreference)this.fragment.requirePreference(offsetKey);
      default:
         String timeKey = (String)LocaleSettings.timeFormatKey.getValue();
         return (ListPreference)this.fragment.requirePreference(timeKey);
      }
   }

   /**
    * Every branch returns resolvePreference's result, so the choice of preference is made in
    * resolvePreference alone.
    */
   @Override
   public final Object invoke() {
      Object preference;
      switch(this.kind) {
      case 0:
         preference = this.resolvePreference();
         break;
      case 1:
         preference = this.resolvePreference();
         break;
      case 2:
         preference = this.resolvePreference();
         break;
      default:
         preference = this.resolvePreference();
      }

      return preference;
   }
}
