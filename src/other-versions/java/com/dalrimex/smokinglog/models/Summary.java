package com.dalrimex.SmokingLog.models;

import java.util.Date;

/**
 * An interface which contains methods which can be used to generate relevant statistics
 */
public interface Summary {

    /**
     * Gets the first smoke event
     * @return The first smoke event in this {@link Summary}
     */
    Date firstSmoke();

    /**
     * Gets the last smoke event
     * @return The last smoke event in this {@link Summary}
     */
    Date lastSmoke();

    /**
     * Gets the average time between smokes
     * @return The average time between smokes
     */
    long averageSmokeTime();

    /**
     * Gets the smoke count based on implementing class characteristics
     * @return The total smoke count
     */
    long smokeCount();

    /**
     * Gets the duration of this {@link Summary}
     * @return The duration of this {@link Summary}
     */
    long duration();

    /**
     * Gets the value of the specified {@link GoalType} based on this {@link Summary}
     * @param type The {@link GoalType} to generate
     * @return The value of the specified {@link GoalType} based on this {@link Summary}
     */
    long goal(GoalType type);

}
