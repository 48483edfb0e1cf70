package com.dalrimex.smokinglog.models;

import android.content.Context;

import com.dalrimex.SmokingLog.R;

import app.data.converters.GoalTypeConverter;
import app.data.converters.TrafficLight;

import app.ids.IdentifiedValue;
import app.ids.IdentifiedValues;

import app.resources.LocalizedStrings;

/**
 * Object representing a goal type.
 */
public enum GoalType implements IdentifiedValue {

    /** Number of allowed smokes */
    SmokesPerDay(0),

    /** Time between smoke is allowed */
    TimeBetweenSmokes(1);

    /**
     * Code.
     */
    public final int code;

    static {
        IdentifiedValues.register(new GoalTypeConverter());
    }

    /**
     * Constructs a new instance of {@link GoalType}.
     *
     * @param code {@link #code}
     */
    GoalType(final int code) {
        this.code = code;
    }

    @Override
    public String resolveLabel(final Context context) {
        return switch (this) {
            case SmokesPerDay -> LocalizedStrings.getString(context, R.string.smokes_per_day);
            case TimeBetweenSmokes -> LocalizedStrings.getString(context, R.string.time_between_smokes);
        };
    }

    /**
     * @param progress Progress of a goal.
     * @return {@link TrafficLight} for a {@link GoalType} for a progress
     * value. A progress of -1 or less is always {@link TrafficLight#Green}.
     */
    public TrafficLight statusFor(final double progress) {
        // Progress of -1 or less is the value used when there is no data, and it is Green for both
        // types.
        if (progress <= -1) {
            return TrafficLight.Green;
        }

        switch (this) {
            case SmokesPerDay -> {
                // For a count goal, lower is better: 3 of 4 smokes is 0.75 and Yellow, and 4 of 4
                // is Red.
                if (progress < 0.75) {
                    return TrafficLight.Green;
                }
                if (progress >= 1.00) {
                    return TrafficLight.Red;
                }
            }
            case TimeBetweenSmokes -> {
                // For a time goal, higher is better: 45 of 60 minutes is 0.75 and Yellow, and 60
                // or more is Green.
                if (progress < 0.75) {
                    return TrafficLight.Red;
                }
                if (progress >= 1.00) {
                    return TrafficLight.Green;
                }
            }
            default -> {
            }
        }
        // Progress from 0.75 up to, but not including, 1.00 falls through to Yellow for both
        // types.
        return TrafficLight.Yellow;
    }

    /**
     * @return {@link #code}
     */
    @Override
    public int getId() {
        return code;
    }
}
