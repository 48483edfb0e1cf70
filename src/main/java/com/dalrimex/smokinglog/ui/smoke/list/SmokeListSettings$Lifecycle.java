/*
 * Reacts to a changed list preference by reading its value back from the cache: the list density,
 * or the money or time flag with its default; other keys are ignored.
 */
package com.dalrimex.smokinglog.ui.smoke.list;

import app.home.SmokeListSettings;
import app.prefs.PreferenceCache;

import com.dalrimex.settings.Settings;

import java.util.Objects;

import kotlin.Lazy;

public final class SmokeListSettings$Lifecycle extends Settings.SettingsLifecycle<SmokeListSettings> {
  protected SmokeListSettings$Lifecycle() {
    super(null, null);
  }

  @Override
  public void onSettingChanged(PreferenceCache cache, String key) {
    // The cache must be the list settings; any other type throws ClassCastException here.
    SmokeListSettings settings = (SmokeListSettings) cache;
    // Each key is a Lazy, resolved through getValue before comparing.
    if (Objects.equals(key, (String) SmokeListSettings.listDensityKey.getValue())) {
      settings.getListDensity();
    } else {
      Lazy moneyKeyLazy = SmokeListSettings.showMoneyKey;
      if (Objects.equals(key, (String) moneyKeyLazy.getValue())) {
        String moneyKey = (String) moneyKeyLazy.getValue();
        settings.getBoolean(moneyKey, (Boolean) SmokeListSettings.showMoneySetting.getValue());
      } else {
        Lazy timeKeyLazy = SmokeListSettings.showTimeKey;
        if (Objects.equals(key, (String) timeKeyLazy.getValue())) {
          String timeKey = (String) timeKeyLazy.getValue();
          settings.getBoolean(timeKey, (Boolean) SmokeListSettings.showTimeSetting.getValue());
        }
      }
    }
  }
}
