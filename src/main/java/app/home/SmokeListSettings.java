/*
 * Stores the home list's display settings at version 2: the list density plus the show-money and
 * show-time flags, with their keys and defaults held in lazies. For a previous version of 1 or
 * lower, onMigrate removes the old version key. It then copies both flags from their old
 * summary-view keys to the current keys, passing the current defaults along.
 */
package app.home;

import app.config.BaseSettings;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import com.dalrimex.smokinglog.models.ListDensity;
import migration.LazyValues;

public final class SmokeListSettings extends BaseSettings {
  public static final Object companion = new Object();
  public static final Lazy showMoneySetting = LazyKt.lazy(LazyValues.SHOW_MONEY_DEFAULT);
  public static final Lazy showTimeSetting = LazyKt.lazy(LazyValues.SHOW_TIME_DEFAULT);
  public static final Lazy listDensityKey = LazyKt.lazy(LazyValues.DENSITY_KEY);
  public static final Lazy showMoneyKey = LazyKt.lazy(LazyValues.SHOW_MONEY_KEY);
  public static final Lazy showTimeKey = LazyKt.lazy(LazyValues.SHOW_TIME_KEY);
  public static final ListDensity defaultListDensity = ListDensity.Default;

  @Override
  public final int getVersion() {
    return 2;
  }

  @Override
  public final String getLogTag() {
    return "SmokeListSettings";
  }

  @Override
  public final String getVersionKey() {
    return "smoke_list_settings_version";
  }

  @Override
  public final void onMigrate(int prevVersion) {
    if (prevVersion <= 1) {
      remove("summary_view_settings_version", true);
      String key = (String) showMoneyKey.getValue();
      Intrinsics.checkNotNullExpressionValue(key, "KEY_SHOW_MONEY");
      this.migrateBoolean("summary_view_show_money", key, (Boolean) showMoneySetting.getValue());
      String key2 = (String) showTimeKey.getValue();
      Intrinsics.checkNotNullExpressionValue(key2, "KEY_SHOW_TIME");
      migrateBoolean("summary_view_show_time", key2, (Boolean) showTimeSetting.getValue());
    }
  }

  public final ListDensity getListDensity() {
    Lazy lazy = listDensityKey;
    String key = (String) lazy.getValue();
    Intrinsics.checkNotNullExpressionValue(key, "KEY_LIST_DENSITY");
    // ListDensity.Default is passed as getEnum's fallback for the density key.
    return (ListDensity) getEnum(key, defaultListDensity);
  }

  protected SmokeListSettings(android.content.Context context) {
    super(context);
  }
}
