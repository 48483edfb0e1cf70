package com.dalrimex.SmokingLog.models;

import android.content.Context;

/**
 * An interface which defines functionalities for classes that can be uniquely identified with primitive integer information
 */
public interface Identifiable {

    /**
     * Gets this object's unique id
     * @return This object's unique id
     */
    int getId();

    /**
     * Gets the string associated with this instance
     * @param context The context to use to get the string
     * @return The string associated with this instance
     */
    String getString(Context context);

    /**
     * Determines whether or not this can be identified by the specified id
     * @param id The id to compare this against
     * @return {@code true} if this {@link Identifiable} can be identified by the specified id, {@code false} otherwise
     */
    boolean equals(int id);

}
