package provider;

/**
 * Provider
 *
 * @param <T>
 *         The type of the provided object
 */
public interface Provider<T> {

    /**
     * Gets the provided object
     */
    T provide();
}
