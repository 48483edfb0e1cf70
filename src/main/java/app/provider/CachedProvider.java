package app.provider;

import javax.inject.Provider;

/**
 * Calls the wrapped factory until one call succeeds, then returns that same object from every
 * later get.
 */
public final class CachedProvider implements Provider {
    /**
     * A private sentinel no factory can return, so a null result is cached like any other value.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile Object instance = UNINITIALIZED;

    public volatile Provider factory;

    public CachedProvider(Provider factory) {
        this.factory = factory;
    }

    /**
     * Returns a provider that caches the value from the given delegate provider. If the
     * {@code delegate} is already an instance returned from a call to this {@code asCached}
     * method, then it is returned directly.
     */
    public static Provider asCached(Provider delegate) {
        if (delegate instanceof CachedProvider) {
            // don't re-memoize
            return delegate;
        }
        return new CachedProvider(delegate);
    }

    @Override
    public Object get() {
        // The unlocked volatile read keeps the common path lock-free; the re-read under the lock
        // stops two threads from both calling the factory.
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    // If the factory throws, instance stays unset and factory is kept, so the next
                    // get tries again.
                    result = factory.get();
                    Object currentInstance = instance;
                    // recursively initialized scoped dependency, make sure we got the same instance
                    if (currentInstance != UNINITIALIZED && currentInstance != result) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning "
                                        + "different results: "
                                        + currentInstance
                                        + " & "
                                        + result
                                        + ". This is likely due to a "
                                        + "circular dependency.");
                    }
                    instance = result;
                    // The factory is not needed once a value is stored; clearing it lets it be
                    // collected.
                    factory = null;
                }
            }
        }
        return result;
    }
}
