/*
 * Checks how GoalType maps a progress ratio to a traffic light, with count goals and time goals
 * running in opposite directions. It also checks that GoalTypeConverter turns each stored id back
 * into its type.
 */
package com.dalrimex.smokinglog.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import app.data.converters.GoalTypeConverter;
import app.data.converters.TrafficLight;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoalTypeTest {

    @Test
    public void aCountGoalTurnsRedAsItFillsAndATimeGoalTurnsGreen() {
        // For a count goal, 0.5 of the goal is Green, 0.75 is Yellow, and reaching 1.0 is Red.
        assertEquals(TrafficLight.Green, GoalType.SmokesPerDay.statusFor(0.5));
        assertEquals(TrafficLight.Yellow, GoalType.SmokesPerDay.statusFor(0.75));
        assertEquals(TrafficLight.Red, GoalType.SmokesPerDay.statusFor(1.0));

        // For a time-between goal the order is reversed: 0.5 is Red, 0.9 is Yellow, and 1.2, past
        // the goal, is Green.
        assertEquals(TrafficLight.Red, GoalType.TimeBetweenSmokes.statusFor(0.5));
        assertEquals(TrafficLight.Yellow, GoalType.TimeBetweenSmokes.statusFor(0.9));
        assertEquals(TrafficLight.Green, GoalType.TimeBetweenSmokes.statusFor(1.2));

        // No data is always green.
        assertEquals(TrafficLight.Green, GoalType.TimeBetweenSmokes.statusFor(-1));
    }

    @Test
    public void storedIdsMapBackToTheirGoalTypeAndUnknownIdsAreRefused() {
        GoalTypeConverter converter = new GoalTypeConverter();
        // Round-trips every enum constant, so a new constant without a matching converter entry
        // fails here.
        for (GoalType type : GoalType.values()) {
            assertEquals(type, converter.fromId(type.getId()));
        }
        // -42 stands for any id that no GoalType has.
        assertThrows(IllegalArgumentException.class, () -> converter.fromId(-42));
    }
}
