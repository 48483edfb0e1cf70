/*
 * Serves as the initializer for HomeViewModel's lazy flows, with the id choosing which setting to
 * read. The result is a MutableStateFlow seeded with that setting's current value. Id 0 reads
 * whether durations are enabled, 1 reads the list density, 2 and 3 read the show-money and
 * show-time flags, and any other id reads the locale time formatter. Settings objects are looked
 * up through ServiceLocator using the view model.
 */
package app.home;

import kotlinx.coroutines.flow.StateFlowKt;
import app.config.LocaleSettings;
import app.config.SmokingSettings;
import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.internal.Lambda;
import app.prefs.ServiceLocator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class ViewModelFlowLoader extends Lambda implements Function0 {
  public final int id;
  public final HomeViewModel viewModel;

  public ViewModelFlowLoader(HomeViewModel homeViewModel, int i) {
    super(0);
    this.id = i;
    this.viewModel = homeViewModel;
  }

  @Override // Function0
  public final Object invoke() {
    // Every branch calls load, which does the real dispatch on the same id.
    switch (this.id) {
      case 0:
        return load();
      case 1:
        return load();
      case 2:
        return load();
      case 3:
        return load();
      default:
        return load();
    }
  }

  /**
   * Reads the setting once; the returned flow holds that snapshot, and nothing here updates it
   * when the stored setting changes later.
   */
  public final Flow load() {
    int i = this.id;
    HomeViewModel homeViewModel = this.viewModel;
    switch (i) {
      case 0:
        SmokingSettings smokingSettings =
            (SmokingSettings) ServiceLocator.get(homeViewModel, SmokingSettings.class);
        return StateFlowKt.MutableStateFlow(smokingSettings.isEnableDuration());
      case 1:
        SmokeListSettings smokeListSettings =
            (SmokeListSettings) ServiceLocator.get(homeViewModel, SmokeListSettings.class);
        return StateFlowKt.MutableStateFlow(smokeListSettings.getListDensity());
      case 2:
        SmokeListSettings smokeListSettings2 =
            (SmokeListSettings) ServiceLocator.get(homeViewModel, SmokeListSettings.class);
        // The same keys and defaults are used as the targets of SmokeListSettings' migration, so a
        // migrated value is what gets read here.
        String key = (String) SmokeListSettings.showMoneyKey.getValue();
        Intrinsics.checkNotNullExpressionValue(key, "KEY_SHOW_MONEY");
        return StateFlowKt.MutableStateFlow(
            smokeListSettings2.getBoolean(key, (Boolean) SmokeListSettings.showMoneySetting.getValue()));
      case 3:
        SmokeListSettings smokeListSettings3 =
            (SmokeListSettings) ServiceLocator.get(homeViewModel, SmokeListSettings.class);
        String key2 = (String) SmokeListSettings.showTimeKey.getValue();
        Intrinsics.checkNotNullExpressionValue(key2, "KEY_SHOW_TIME");
        return StateFlowKt.MutableStateFlow(
            smokeListSettings3.getBoolean(key2, (Boolean) SmokeListSettings.showTimeSetting.getValue()));
      default:
        LocaleSettings localeSettings =
            (LocaleSettings) ServiceLocator.get(homeViewModel, LocaleSettings.class);
        return StateFlowKt.MutableStateFlow(localeSettings.getTimeFormatter());
    }
  }
}
