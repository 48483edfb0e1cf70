package com.dalrimex.SmokingLog.models;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.annotations.SerializedName;

/**
 * A class contain information about a user feeling
 */
public class Feeling {

    /**
     * This feeling's deleted state
     */
    @SerializedName("deleted")
    public boolean _deleted;

    /**
     * This feeling's emoji
     */
    @SerializedName("emoji")
    public String _emoji;

    /**
     * This feeling's unique id
     */
    @SerializedName("id")
    public final int _id;

    /**
     * This feeling's string representation
     */
    @SerializedName("string")
    public String _string;

    /**
     * Creates a new Feeling from the specified cursor
     * @param cursor The cursor containing feeling data
     */
    public Feeling(Cursor cursor) {
        // These column names must match the keys written by toContentValues, and a missing column
        // throws IllegalArgumentException. Deleted is stored as an integer, and any non-zero value
        // reads as true.
        _deleted = cursor.getInt(cursor.getColumnIndexOrThrow("Deleted")) != 0;
        _emoji = cursor.getString(cursor.getColumnIndexOrThrow("Emoji"));
        _string = cursor.getString(cursor.getColumnIndexOrThrow("String"));
        _id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
    }

    /**
     * Creates a new Feeling from the specified information
     * @param id Unique identifier for this feeling
     * @param emoji This feeling's emoji string
     * @param string This feeling's string representation
     */
    public Feeling(int id, String emoji, String string) {
        // A feeling created in code always starts out not deleted.
        _deleted = false;
        _emoji = emoji;
        _id = id;
        _string = string;
    }

    /**
     * Gets this feeling's emoji
     * @return This feeling's emoji
     */
    public String getEmoji() {
        return _emoji;
    }

    /**
     * Gets this feeling's id
     * @return This feeling's id
     */
    public int getId() {
        return _id;
    }

    /**
     * Gets this feeling's string
     * @return This feeling's string
     */
    public String getString() {
        return _string;
    }

    /**
     * Gets this feeling's deleted state
     * @return {@code true} if this feeling has been deleted, {@code false} otherwise
     */
    public boolean isDeleted() {
        return _deleted;
    }

    /**
     * Sets this feeling's deleted state
     * @param deleted Whether or not the feeling has been deleted
     */
    public void setDeleted(boolean deleted) {
        _deleted = deleted;
    }

    /**
     * Sets this feeling's emoji
     * @param emoji This feelings emoji
     */
    public void setEmoji(String emoji) {
        _emoji = emoji;
    }

    /**
     * Sets this feeling's string
     * @param string This feeling's string
     */
    public void setString(String string) {
        _string = string;
    }

    /**
     * Converts this {@link Feeling} to {@link ContentValues}
     * @return The {@link ContentValues} representation of this {@link Feeling}
     */
    public ContentValues toContentValues() {
        // The capacity of 4 matches the four keys put below. _id is included, so the written
        // values carry this feeling's own id.
        ContentValues values = new ContentValues(4);
        values.put("_id", _id);
        // Stored as 1 or 0, the integer form that the cursor constructor reads back.
        values.put("Deleted", _deleted ? 1 : 0);
        values.put("Emoji", _emoji);
        values.put("String", _string);
        return values;
    }

    /*
        {@inheritDoc}
     */
    @Override
    public String toString() {
        return new StringBuilder()
                .append("Feeling - ")
                .append("Id: ").append(_id)
                .append(" Deleted: ").append(_deleted)
                .append(" Emoji: ").append(_emoji)
                .append(" String: ").append(_string)
                .toString();
    }

}
