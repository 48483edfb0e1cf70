package scoping;

import javax.inject.Provider;

/**
 * Caches what a provider builds: the wrapped provider is asked once, on the first {@link #get()},
 * and every later call returns that same object. Double-checked locking on a volatile field, so
 * concurrent first calls still build only one object.
 */
public final class ScopedProvider<T> implements Provider<T> {

    private static final Object UNSET = new Object();

    private volatile Provider<T> provider;

    private volatile Object instance = UNSET;

    private ScopedProvider(Provider<T> provider) {
        this.provider = provider;
    }

    /** Wraps <var>provider</var> so that it builds its object once. */
    public static <T> Provider<T> wrap(Provider<T> provider) {
        if (provider instanceof ScopedProvider) {
            return provider;
        }
        return new ScopedProvider<>(provider);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object result = instance;
        if (result == UNSET) {
            synchronized (this) {
                result = instance;
                if (result == UNSET) {
                    result = provider.get();
                    instance = result;
                    // The object is kept, so the provider and what it holds are no longer needed.
                    provider = null;
                }
            }
        }
        return (T) result;
    }
}
