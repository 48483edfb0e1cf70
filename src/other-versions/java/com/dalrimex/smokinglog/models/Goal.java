package com.dalrimex.SmokingLog.models;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.annotations.SerializedName;

/**
 * A class which represents a user goal
 */
public class Goal implements Comparable<Goal> {

    /**
     * The default smokes per day goal which should be used
     */
    public static Goal DEFAULT_SMOKES_PER_DAY_GOAL = new Goal(0, GoalType.SmokesPerDay, 20L);

    /**
     * The default time between smokes goal which should be used
     */
    public static Goal DEFAULT_TIME_BETWEEN_SMOKES_GOAL = new Goal(0, GoalType.TimeBetweenSmokes, 3000000L);

    /**
     * When this goal becomes effective
     */
    @SerializedName("effective")
    public final int _effective;

    /**
     * The type of goal this is
     */
    @SerializedName("type")
    public final GoalType _type;

    /**
     * The value of the goal either smokes per day or time between smokes depending on the type
     */
    @SerializedName("value")
    public final long _value;

    /**
     * Creates a new Goal from the specified cursor
     * @param cursor The {@link Cursor} to create the goal from
     */
    public Goal(Cursor cursor) {
        // These column names must match the keys toContentValues writes, and a missing column
        // throws IllegalArgumentException. Type is stored as the GoalType id and converted back
        // here.
        _effective = cursor.getInt(cursor.getColumnIndexOrThrow("Effective"));
        _type = goalTypeFromId(cursor.getInt(cursor.getColumnIndexOrThrow("Type")));
        _value = cursor.getInt(cursor.getColumnIndexOrThrow("Value"));
    }

    /**
     * Creates a new Goal with the specified data
     * @param effective When this goal becomes effective
     * @param type The goal type
     * @param value The value of goal
     */
    public Goal(int effective, GoalType type, long value) {
        _effective = effective;
        _type = type;
        _value = value;
    }

    /**
     * Finds the {@link GoalType} with the specified id
     * @param id The stored GoalType id
     * @return The matching {@link GoalType}, or null if none matches
     */
    private static GoalType goalTypeFromId(int id) {
        for (GoalType type : GoalType.values()) {
            if (type.getId() == id) {
                return type;
            }
        }
        return null;
    }

    /**
     * Gets when this goal becomes effective
     * @return When this goal becomes effective
     */
    public int effective() {
        return _effective;
    }

    /**
     * Determines whether or not this goal is valid
     * @return {@code true} if the goal is valid, false otherwise
     */
    public boolean isValid() {
        // SmokesPerDay accepts zero, while TimeBetweenSmokes needs a strictly positive value. Any
        // other type is invalid, and a null _type throws NullPointerException at the switch.
        switch (_type) {
            case SmokesPerDay:
                return _value >= 0;
            case TimeBetweenSmokes:
                return _value > 0;
        }
        return false;
    }

    /**
     * Converts this {@link Goal} to a {@link ContentValues}
     * @return The {@link ContentValues} representation of this {@link Goal}
     */
    public ContentValues toContentValues() {
        // The capacity of 3 matches the three keys. The type is stored by its id, which the cursor
        // constructor turns back into a GoalType.
        ContentValues values = new ContentValues(3);
        values.put("Effective", _effective);
        values.put("Type", _type.getId());
        values.put("Value", _value);
        return values;
    }

    /**
     * Gets this goal's type
     * @return This goal's {@link GoalType}
     */
    public GoalType type() {
        return _type;
    }

    /**
     * Gets the value of this goal
     * @return The value of the goal
     */
    public long value() {
        return _value;
    }

    /**
     * Compares this goal to another goal by when they become effective
     * @param goal {@inheritDoc}
     * @return {@inheritDoc}
     */
    @Override
    public int compareTo(Goal goal) {
        // Ascending by effective. For example, 5 against 12 gives -7, so the goal effective at 5
        // sorts first.
        return this.effective() - goal.effective();
    }

}
