package app.defaults;

import android.content.Context;

import java.time.Duration;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

import kotlin.LazyKt;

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
  public final Lazy enableSmokeTimer;

  /**
   * Default value provider for the offset minutes
   */
  public final Lazy offsetMinutes;

  /**
   * Default value provider for the daily ratio
   */
  public final Lazy dailyRatio;

  /**
   * Default value provider for the pack ratio
   */
  public final Lazy packRatio;

  /**
   * Default value provider for the smoke duration
   */
  public final Lazy smokeDuration;

  /**
   * Default value provider for the pack size
   */
  public final Lazy packSize;

  /**
   * Default value provider for the system number format setting
   */
  public final Lazy useSystemNumberFormat;

  /**
   * Constructor
   */
  public DefaultValues(Context context)
  {
    // Assigned before the suppliers are built, because each supplier reads context through this
    // object when its value is first requested.
    this.context = context;
    LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
    // Each selector number must match its case in DefaultValueSupplier.create; a wrong number
    // silently returns another setting's default.
    enableSmokeTimer = LazyKt.lazy(mode, new DefaultValueSupplier(this, 0/*enableSmokeTimer*/));
    offsetMinutes = LazyKt.lazy(mode, new DefaultValueSupplier(this, 1/*offsetMinutes*/));
    dailyRatio = LazyKt.lazy(mode, new DefaultValueSupplier(this, 2/*dailyRatio*/));
    // The pack ratio reads dailyRatio and packSize, so those two must be assigned before it is
    // first resolved.
    packRatio = LazyKt.lazy(mode, new DefaultValueSupplier(this, 3/*packRatio*/));
    smokeDuration = LazyKt.lazy(mode, new DefaultValueSupplier(this, 4/*smokeDuration*/));
    // This result is not stored, so the smokes-per-day default is never reachable from this
    // object; the same applies to selector 7.
    LazyKt.lazy(mode, new DefaultValueSupplier(this, 5/*smokesPerDayGoal*/));
    packSize = LazyKt.lazy(mode, new DefaultValueSupplier(this, 6/*packSize*/));
    LazyKt.lazy(mode, new DefaultValueSupplier(this, 7/*timeBetweenSmokesGoal*/));
    useSystemNumberFormat = LazyKt.lazy(mode, new DefaultValueSupplier(this, 8/*useSystemNumberFormat*/));
  }

  @Override
  public Context getContext()
  {
    return context;
  }

  @Override
  public boolean getEnableSmokeTimer()
  {
    return (Boolean) enableSmokeTimer.getValue();
  }

  @Override
  public int getOffsetMinutes()
  {
    return (Integer) offsetMinutes.getValue();
  }

  @Override
  public float getPackRatio()
  {
    return (Float) packRatio.getValue();
  }

  @Override
  public Duration getSmokeDuration()
  {
    return (Duration) smokeDuration.getValue();
  }

  @Override
  public boolean getUseSystemNumberFormat()
  {
    return (Boolean) useSystemNumberFormat.getValue();
  }
}
