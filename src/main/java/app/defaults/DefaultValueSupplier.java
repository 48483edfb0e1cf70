package app.defaults;

import com.dalrimex.SmokingLog.R;

import kotlin.jvm.internal.Lambda;

import java.time.Duration;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the default value selected by {@link #selector}, read from the resources of {@link DefaultValues#context}
 */
public final class DefaultValueSupplier extends Lambda
    implements Function0
{
  public final DefaultValues defaults;

  public final int selector;

  /**
   * Default constructor
   */
  public DefaultValueSupplier(DefaultValues forClient, int ofKind)
  {
    super(0);
    selector = ofKind;
    defaults = forClient;
  }

  /**
   * Computes the float default values
   *
   * @return computed value
   */
  public final Float computeRatio()
  {
    // Selector 2 reads the daily ratio from the context; every other selector derives the pack
    // ratio from two other lazy defaults.
    switch (selector)
    {
      case 2/*dailyRatio*/:
        return PriceDefaults.getDefaultPackPrice(defaults.context);
      default/*packRatio*/:
        // Float divided by long is float division, so 10.0 / 20 = 0.5, and a pack size of 0 yields
        // Infinity or NaN rather than throwing. This resolves both the dailyRatio and packSize
        // lazies.
        return ((Number) defaults.dailyRatio.getValue()).floatValue() / ((Number) defaults.packSize.getValue()).longValue();
    }
  }

  /**
   * Function which returns the default value for the current selector
   *
   * @return default value
   */
  @Override
  public final Object invoke()
  {
    // Selector 8 and any unknown value reach the default branch; placing case 0 after default does
    // not change matching.
    switch (selector)
    {
      case 1/*offsetMinutes*/:
        return getDefaultInteger();
      case 2/*dailyRatio*/:
        return computeRatio();
      case 3/*packRatio*/:
        return computeRatio();
      case 4/*smokeDuration*/:

        return getDefaultDuration();
      case 5/*smokesPerDayGoal*/:
        return getDefaultInteger();
      case 6/*packSize*/:
        return Long.valueOf(defaults.context.getResources().getInteger(R.integer.default_smokes_per_pack));
      case 7/*timeBetweenSmokesGoal*/:
        return getDefaultDuration();
      default/*useSystemNumberFormat*/:
        return getDefaultBoolean();
      case 0/*enableSmokeTimer*/:
        return getDefaultBoolean();
    }
  }

  /**
   * Only selector 4 differs; every other selector gets the time-between-smokes default.
   */
  public final Duration getDefaultDuration()
  {
    switch (selector)
    {
      case 4/*smokeDuration*/:
        // The resource integer is read as milliseconds, so 60000 gives one minute.
        return Duration.ofMillis(defaults.context.getResources().getInteger(R.integer.default_smoke_duration));
      default/*timeBetweenSmokesGoal*/:
        return Duration.ofMillis(defaults.context.getResources().getInteger(R.integer.default_time_between_smokes_goal));
    }
  }

  /**
   * Only selector 0 differs; every other selector gets the number-format default.
   */
  public final Boolean getDefaultBoolean()
  {
    switch (selector)
    {
      case 0/*enableSmokeTimer*/:
        return defaults.context.getResources().getBoolean(R.bool.default_enable_smoke_timer);
      default/*useSystemNumberFormat*/:
        return defaults.context.getResources().getBoolean(R.bool.default_use_system_number_format);
    }
  }

  /**
   * Only selector 1 differs; every other selector gets the smokes-per-day default.
   */
  public final Integer getDefaultInteger()
  {
    switch (selector)
    {
      case 1/*offsetMinutes*/:
        return defaults.context.getResources().getInteger(R.integer.default_offset_minutes);
      default/*smokesPerDayGoal*/:
        return defaults.context.getResources().getInteger(R.integer.default_smokes_per_day_goal);
    }
  }
}
