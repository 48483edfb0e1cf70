package com.dalrimex.smokinglog.models;

import android.content.Context;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.database.Summary;

import app.data.converters.TrafficLight;

import app.ids.IdentifiedValue;

import app.resources.LocalizedStrings;

import java.time.Duration;

/**
 * Object representing the type of goal to use.
 */
public enum GoalValue implements IdentifiedValue {

    AverageSmokeTime(0),
    LastSmokeTime(1),
    SmokeCount(2);

    /**
     * Code.
     */
    public final int code;

    /**
     * Constructs a new instance of {@link GoalValue}.
     *
     * @param code {@link #code}
     */
    GoalValue(final int code) {
        this.code = code;
    }

    @Override
    public String resolveLabel(final Context context) {
        return switch (this) {
            case AverageSmokeTime -> LocalizedStrings.getString(context, R.string.average);
            case LastSmokeTime -> LocalizedStrings.getString(context, R.string.last);
            case SmokeCount -> LocalizedStrings.getString(context, R.string.count);
        };
    }

    /**
     * Calculates the current progress towards a goal as the ratio of the
     * current value to its target.
     * <p>
     * Returns {@code -1} when there is no summary, when the time value is
     * missing or negative, or when {@link Summary#getCount()} is negative.
     *
     * @param summary Summary data.
     * @return Current progress towards a goal with a {@link GoalValue}.
     */
    public double progress(final Summary summary) {
        if (summary == null) {
            return -1.0;
        }

        return switch (this) {
            case AverageSmokeTime -> {
                final Duration value = summary.getTimeBetween();
                final Duration target = summary.getTimeBetweenSmokesGoal();
                if (value == null || value.isNegative()) {
                    // A missing or negative time returns -1, which statusFor maps to Green.
                    yield -1.00;
                }
                final double valueMillis = value.toMillis();
                final double targetMillis = target.toMillis();
                // This is the ratio of actual to target: an average gap of 45 minutes against a 60
                // minute goal gives 0.75.
                yield valueMillis > -1 ? valueMillis / targetMillis : -1.00;
            }
            case LastSmokeTime -> {
                final Duration value = summary.getLastWas();
                final Duration target = summary.getTimeBetweenSmokesGoal();
                if (value == null || value.isNegative()) {
                    yield -1.00;
                }
                final double valueMillis = value.toMillis();
                final double targetMillis = target.toMillis();
                // The same ratio applies to time since the last smoke: 90 minutes against a 60
                // minute goal gives 1.5.
                yield valueMillis > -1 ? valueMillis / targetMillis : -1.00;
            }
            case SmokeCount -> {
                final var value = summary.getCount();
                final var target = summary.getSmokesPerDayGoal();
                // The cast avoids integer division: 3 smokes against a goal of 4 gives 0.75, not
                // 0.
                yield value > -1 ? (double) value / target : -1.00;
            }
        };
    }

    /**
     * Determines {@link TrafficLight} status given the provided {@link GoalValue}.
     *
     * @param summary Summary data.
     * @return {@link TrafficLight} status given the provided {@link GoalValue}.
     */
    public TrafficLight status(final Summary summary) {
        // A missing summary is Green directly, the same result progress would give through -1.
        if (summary == null) {
            return TrafficLight.Green;
        }

        final double progress = progress(summary);
        return switch (this) {
            // Both time values use the time goal's scale, where a higher ratio is better.
            case AverageSmokeTime, LastSmokeTime -> GoalType.TimeBetweenSmokes.statusFor(progress);
            case SmokeCount -> GoalType.SmokesPerDay.statusFor(progress);
        };
    }

    /**
     * @return {@link #code}
     */
    @Override
    public int getId() {
        return code;
    }
}
