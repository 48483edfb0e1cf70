/*
 * Lazy-value supplier for the settings activity. Selector 0 yields the localized settings string,
 * and any other selector inflates a SettingsBinding from the activity's layout inflater.
 */
package ui.settings;

import android.app.Activity;

import app.binding.SettingsBinding;

import app.resources.LocalizedStrings;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.ui.settings.SettingsActivity;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class SettingsLazyValue extends Lambda
    implements Function0
{
  public final SettingsActivity activity;
  
  public final int selector;
  
  public SettingsLazyValue(final SettingsActivity activity, final int selector) {
    super(0);
    this.selector = selector;
    this.activity = activity;
  }
  
  @Override
  public final Object invoke() {
    final Activity activity = this.activity;
    switch (this.selector) {
      default: {
        // Every selector other than 0 lands here, so each call inflates a new binding.
        return SettingsBinding.inflate(activity.getLayoutInflater());
      }
      case 0: {
        return LocalizedStrings.getString(activity, R.string.settings);
      }
    }
  }
}
