/*
 * Captures the time-between-smokes goal, in milliseconds, from the current settings; the date and
 * value are fixed when the object is built.
 */
package com.dalrimex.smokinglog.database;

import com.dalrimex.smokinglog.models.GoalType;

import app.config.SettingValues;

import app.config.DateAndTimeSettings;
import app.prefs.ServiceLocator;
import app.util2.ContextHelper;

import java.time.Duration;
import java.time.LocalDate;

public final class TimeBetweenSmokesGoal implements Goal {
    public final LocalDate date = ServiceLocator.get(ContextHelper.getAppContext(), DateAndTimeSettings.class).getOffsetDate();
    public final GoalType type = GoalType.TimeBetweenSmokes;
    /**
     * Read as any Number and narrowed to int, so the goal is held in whole milliseconds.
     */
    public final int value = ((Number) SettingValues.timeBetweenSmokesGoalMillis.getValue()).intValue();

    @Override
    public final int compareTo(Goal other) {
        return Goal.DefaultImpls.compareByDate(this, other);
    }

    @Override
    public final LocalDate getDate() {
        return this.date;
    }

    @Override
    public final Duration getDuration() {
        // Gives the goal as a Duration, so a setting of 5400000 becomes 90 minutes.
        return Goal.DefaultImpls.toDuration(this);
    }

    @Override
    public final GoalType getType() {
        return this.type;
    }

    @Override
    public final int getValue() {
        return this.value;
    }
}
