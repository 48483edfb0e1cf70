package app.converters;

import app.image.decode.ResourceDecoder;

/**
 * Pairs an input class and an output class with a {@link ResourceDecoder}.
 */
public final class FactoryEntry {
    public final Class inputClass;
    public final Class outputClass;
   	public final ResourceDecoder factory;

    /**
     * No argument is checked, so any of the three may be null, and nothing checks that factory
     * matches the classes.
     */
    public FactoryEntry(
            Class inputClass, Class outputClass,
			ResourceDecoder factory) {
        this.inputClass = inputClass;
        this.outputClass = outputClass;
        this.factory = factory;
    }

}
