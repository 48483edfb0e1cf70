package com.dalrimex.SmokingLog.models;

/**
 * A class for managing a value that can be checked
 * @param <T> The type of value this contains
 */
public class Checkable<T> {

    /**
     * This instance's value
     */
    public T _value;

    /**
     * This instance's checked state
     */
    public boolean _checked;

    /**
     * Creates a new {@link Checkable} which contains the specified value
     * @param value The value
     */
    public Checkable(T value) {
        // The checked flag is not set here, so every new instance starts unchecked (false) until
        // setChecked is called.
        _value = value;
    }

    /**
     * Gets this instance's value
     * @return The value
     */
    public T getValue() {
        return _value;
    }

    /**
     * Determines whether or not this instance is checked
     * @return {@code true} if this instance is checked, {@code false} otherwise
     */
    public boolean isChecked() {
        return _checked;
    }

    /**
     * Sets whether or not this instance is checked
     * @param checked Whether or not this instance is checked
     */
    public void setChecked(boolean checked) {
        _checked = checked;
    }

}
