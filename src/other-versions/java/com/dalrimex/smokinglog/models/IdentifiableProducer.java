package com.dalrimex.SmokingLog.models;

import java.lang.reflect.Type;

/**
 * An interface for classes that {@link Identifiable} implementers must have in order to properly operate within the {@link IdentifiableFactory}
 * @param <T> The type of {@link Identifiable} to produce
 */
public interface IdentifiableProducer<T extends Identifiable> {

    /**
     * Gets the class that this producer produces
     * @return The class that this producer produces
     */
    Type getType();

    /**
     * Gets the {@link Identifiable} corresponding to the specified parameters
     * @param id The identifiable id to get
     * @param def The default value to use
     * @return The {@link T} corresponding to the specified parameters
     */
    T getValue(int id, T def);

}
