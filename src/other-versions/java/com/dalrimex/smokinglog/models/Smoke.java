package com.dalrimex.SmokingLog.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import b.y.T;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * This class represents information about a user smoke
 */
public class Smoke implements Comparable<Smoke>, Parcelable {

    /**
     * The {@link android.os.Parcelable.Creator} creator
     */
    public static final Parcelable.Creator<Smoke> CREATOR = new Parcelable.Creator<Smoke>() {

        @Override
        public Smoke createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, whose read order must match writeToParcel.
            return new Smoke(source);
        }

        @Override
        public Smoke[] newArray(int size) {
            return new Smoke[size];
        }

    };

    /**
     * This smoke's craving
     */
    @SerializedName("craving")
    public int _craving;

    /**
     * This smoke's date
     */
    @SerializedName("date")
    public Date _date;

    /**
     * The up to the user details field
     */
    @SerializedName("details")
    public String _details;

    /**
     * This smoke's duration
     */
    @SerializedName("duration")
    public long _duration;

    /**
     * This smoke's feeling
     */
    @SerializedName("feeling")
    public int _feeling;

    /**
     * This smoke's unique id
     */
    @SerializedName("id")
    public long _id;

    /**
     * This smoke's previous smoke date
     */
    public transient Date _previous;

    /**
     * This smoke's satisfaction
     */
    @SerializedName("satisfaction")
    public int _satisfaction;

    /**
     * Creates a new smoke with the specified cursor
     * @param cursor The cursor used to create the smoke
     */
    public Smoke(Cursor cursor) {
        // Every column here must exist in the cursor, or getColumnIndexOrThrow throws
        // IllegalArgumentException. LastSmoked is read but never written by toContentValues, so
        // the cursor has to supply it although this class never stores it.
        _craving = cursor.getInt(cursor.getColumnIndexOrThrow("Craving"));
        _date = new Date(cursor.getLong(cursor.getColumnIndexOrThrow("Smoked")));
        _details = cursor.getString(cursor.getColumnIndexOrThrow("Details"));
        _duration = cursor.getInt(cursor.getColumnIndexOrThrow("Duration"));
        _feeling = cursor.getInt(cursor.getColumnIndexOrThrow("Feeling"));
        _id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        _previous = new Date(cursor.getLong(cursor.getColumnIndexOrThrow("LastSmoked")));
        _satisfaction = cursor.getInt(cursor.getColumnIndexOrThrow("Satisfaction"));
    }

    /**
     * Creates a new smoke at the current date with the specified duration
     * @param duration The duration
     */
    public Smoke(long duration) {
        // The smoke is dated at the moment of construction.
        this(new Date(), duration);
    }

    /**
     * Creates a new smoke with the specified date and duration
     * @param date The smoke's date
     * @param duration The duration
     */
    public Smoke(Date date, long duration) {
        // Craving, feeling and satisfaction default to -1, and details to an empty string.
        this(date, -1, duration, -1, -1, "");
    }

    /**
     * Creates a new Smoke with the specified data
     * @param date The smoke's date
     * @param craving The craving
     * @param duration The duration
     * @param feeling The feeling
     * @param satisfaction The satisfaction
     * @param details The details
     */
    public Smoke(Date date, int craving, long duration, int feeling, int satisfaction, String details) {
        // The id defaults to -1. toContentValues never writes the id, so this default does not
        // reach stored values.
        this(-1, date, craving, duration, feeling, satisfaction, details);
    }

    /**
     * Creates a new smoke with the specified data
     * @param id The smoke's id
     * @param date The smoke's date
     * @param craving The craving
     * @param duration The duration
     * @param feeling The feeling
     * @param satisfaction The satisfaction
     * @param details The details
     */
    public Smoke(long id, Date date, int craving, long duration, int feeling, int satisfaction, String details) {
        // Only this constructor checks that duration is positive. The cursor, Parcel and
        // setDuration paths assign it unchecked.
        T.a("duration", duration > 0);
        _craving = craving;
        _date = date;
        _details = details;
        _duration = duration;
        _feeling = feeling;
        _id = id;
        _satisfaction = satisfaction;
    }

    /**
     * Creates a new smoke from the specified {@link Parcel}
     * @param in The {@link Parcel} to create this smoke from
     */
    public Smoke(Parcel in) {
        // The read order must mirror writeToParcel exactly: craving, details, duration, id,
        // feeling, satisfaction, date, previous. Changing only one side shifts every later field.
        _craving = in.readInt();
        _details = in.readString();
        _duration = in.readLong();
        _id = in.readLong();
        _feeling = in.readInt();
        _satisfaction = in.readInt();
        final long date = in.readLong();
        // -1 is the marker writeToParcel uses for a null date. A null _date comes back as the
        // current time, while a null _previous comes back as null.
        _date = date == -1 ? new Date() : new Date(date);
        final long previous = in.readLong();
        _previous = previous == -1 ? null : new Date(previous);

    }

    /**
     * Gets this smoke's craving
     * @return This smoke's craving
     */
    public int getCraving() {
        return _craving;
    }

    /**
     * Gets this smoke's date
     * @return This smoke's date
     */
    public Date getDate() {
        return _date;
    }

    /**
     * Gets this smoke's details
     * @return This smoke's details
     */
    public String getDetails() {
        return _details;
    }

    /**
     * Gets this smoke's duration
     * @return This smoke's duration
     */
    public long getDuration() {
        return _duration;
    }

    /**
     * Gets this smoke's feeling
     * @return This smoke's feeling
     */
    public int getFeeling() {
        return _feeling;
    }

    /**
     * Gets this smoke's id
     * @return This smoke's id
     */
    public long getId() {
        return _id;
    }

    /**
     * Gets this smoke's last smoke
     * @return This smoke's last smoke or -1 if none
     */
    public long getLastSmoked() {
        // Only the cursor and Parcel constructors set _previous, so smokes built with the other
        // constructors always return -1 here.
        if (_date == null || _previous == null) {
            return -1;
        }
        return T.a(T.a(_date), T.a(_previous));
    }

    /**
     * Gets this smoke's satisfaction
     * @return This smoke's satisfaction
     */
    public int getSatisfaction() {
        return _satisfaction;
    }

    /**
     * Sets this smoke's duration
     * @param duration The new duration
     */
    public void setDuration(int duration) {
        // The int argument widens to the long field.
        _duration = duration;
    }

    /**
     * Converts this {@link Smoke} to a {@link ContentValues}
     * @return The {@link ContentValues} representation of this {@link Smoke}
     */
    public ContentValues toContentValues() {
        // _id and the previous date are not written, so these values never set a row id or a
        // LastSmoked column.
        ContentValues values = new ContentValues();
        // A null date is stored as the current time, the same as the Parcel constructor does for a
        // missing date.
        values.put("Smoked", (getDate() != null ? getDate() : new Date()).getTime());
        values.put("Craving", getCraving());
        values.put("Duration", getDuration());
        values.put("Details", getDetails());
        values.put("Feeling", getFeeling());
        values.put("Satisfaction", getSatisfaction());
        return values;
    }

    // Start :: Parcelable Methods

    /*
        {@inheritDoc}
     */
    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /*
        {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(_craving);
        dest.writeString(_details);
        dest.writeLong(_duration);
        dest.writeLong(_id);
        dest.writeInt(_feeling);
        dest.writeInt(_satisfaction);
        // -1 stands for a null date, so a real time of exactly -1 ms cannot be told apart from a
        // missing one after the round trip.
        dest.writeLong(_date != null ? _date.getTime() : -1);
        dest.writeLong(_previous != null ? _previous.getTime() : -1);
    }

    // End :: Parcelable Methods

    /**
     * Compares this smoke to another smoke by date
     * @param another The {@link Smoke} to compare this against
     * @return The result of comparing the dates of the two smokes
     */
    @Override
    public int compareTo(Smoke another) {
        // Orders by date, earliest first. A null date on either side throws NullPointerException.
        return getDate().compareTo(another.getDate());
    }

}
