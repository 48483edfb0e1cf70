package app.defaults;

import android.content.Context;

import lazy.LazyMode;
import lazy.LazyValue;

import lazyutil.LazyFactory;

/**
 * Default {@link Context} based implementation of {@link SettingsDefaults}
 */
public final class DefaultValues
    implements SettingsDefaults

{
  /**
   * Context instance used for retrieving default values
   */
  public final Context context;

  /**
   * Default value provider for the smoke timer setting
   */
  public final LazyValue enableSmokeTimer;

  /**
   * Default value provider for the offset minutes
   */
  public final LazyValue offsetMinutes;

  /**
   * Default value provider for the daily ratio
   */
  public final LazyValue dailyRatio;

  /**
   * Default value provider for the pack ratio
   */
  public final LazyValue packRatio;

  /**
   * Default value provider for the smoke duration
   */
  public final LazyValue smokeDuration;

  /**
   * Default value provider for the pack size
   */
  public final LazyValue packSize;

  /**
   * Default value provider for the system number format setting
   */
  public final LazyValue useSystemNumberFormat;

  /**
   * Constructor
   */
  public DefaultValues(Context context)
  {
    // Assigned before the suppliers are built, because each supplier reads context through this
    // object when its value is first requested.
    this.context = context;
    LazyMode mode = LazyMode.PUBLICATION;
    // Each selector number must match its case in DefaultValueSupplier.create; a wrong number
    // silently returns another setting's default.
    enableSmokeTimer = LazyFactory.create(mode, new DefaultValueSupplier(this, 0/*enableSmokeTimer*/));
    offsetMinutes = LazyFactory.create(mode, new DefaultValueSupplier(this, 1/*offsetMinutes*/));
    dailyRatio = LazyFactory.create(mode, new DefaultValueSupplier(this, 2/*dailyRatio*/));
    // The pack ratio reads dailyRatio and packSize, so those two must be assigned before it is
    // first resolved.
    packRatio = LazyFactory.create(mode, new DefaultValueSupplier(this, 3/*packRatio*/));
    smokeDuration = LazyFactory.create(mode, new DefaultValueSupplier(this, 4/*smokeDuration*/));
    // This result is not stored, so the smokes-per-day default is never reachable from this
    // object; the same applies to selector 7.
    LazyFactory.create(mode, new DefaultValueSupplier(this, 5/*smokesPerDayGoal*/));
    packSize = LazyFactory.create(mode, new DefaultValueSupplier(this, 6/*packSize*/));
    LazyFactory.create(mode, new DefaultValueSupplier(this, 7/*timeBetweenSmokesGoal*/));
    useSystemNumberFormat = LazyFactory.create(mode, new DefaultValueSupplier(this, 8/*useSystemNumberFormat*/));
  }
}
