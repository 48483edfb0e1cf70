package com.dalrimex.SmokingLog.models;

import com.common.base.util.Logger;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * A class responsible for producing subclasses of {@link Identifiable}s
 */
public class IdentifiableFactory {

    /**
     * String friendly name for identifying this class via logging
     */
    public static final String TAG = "IdentifiableFactory";

    /**
     * Contains mapping of type to producer
     */
    public static final HashMap<Type, IdentifiableProducer<?>> _producers = new HashMap<>();

    /**
     * Object to use to lock when accessing methods with shared state
     */
    public static final Object _producersLock = new Object();

    /**
     * Gets the {@link IdentifiableProducer} corresponding to the specified type
     * @param type The type of class to produce
     * @return The {@link IdentifiableProducer} which will produce the specified type
     * @throws RuntimeException If there is no {@link IdentifiableProducer} for the specified type
     */
    public static IdentifiableProducer<?> getProducer(Type type) {
        // Lookup and registration hold the same lock, so a producer registered on one thread is
        // seen by lookups on another.
        synchronized (_producersLock) {
            if (_producers.containsKey(type)) {
                return _producers.get(type);
            } else {
                // A type with no producer is logged and then thrown, never returned as null.
                String message = "Unable to locate an IdentifiableProducer for " + type.toString();
                Logger.log(TAG, message);
                throw new RuntimeException(message);
            }
        }
    }

    /**
     * Gets the {@link Identifiable} corresponding to the specified parameters
     * @param id The identifiable id to get
     * @param def The default value to use
     * @param <T> The {@link Identifiable} to get
     * @return The {@link Identifiable} corresponding to the specific id and default value
     * @throws RuntimeException If there is no {@link IdentifiableProducer} for the specified {@link T}
     */
    @SuppressWarnings("unchecked")
    public static <T extends Identifiable> T getValue(int id, T def) {
        // The producer is found by def's runtime class, so def must not be null. For the enums
        // here, holding a constant means its class has loaded and has already registered its
        // producer.
        IdentifiableProducer<T> producer = (IdentifiableProducer<T>) getProducer(def.getClass());
        return producer == null ? def : producer.getValue(id, def);
    }

    /**
     * Registers a new {@link IdentifiableProducer}
     * @param producer The {@link IdentifiableProducer} to add
     */
    public static void registerProducer(IdentifiableProducer<? extends Identifiable> producer) {
        synchronized (_producersLock) {
            // The first producer registered for a type is kept, and later registrations for the
            // same type are ignored.
            if (!_producers.containsKey(producer.getType())) {
                _producers.put(producer.getType(), producer);
            }
        }
    }

}
