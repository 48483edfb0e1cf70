/*
 * Maps each triple of data, resource and transcode class, held in a MultiClassKey, to a LoadPath,
 * with writes to cache guarded by a lock on cache itself.
 */
package app.converters;

import app.collection.ArrayMap;
import app.keys.MultiClassKey;
import app.paths.DecodePath;
import app.paths.LoadPath;
import app.transform.DefaultTransformer;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Keeps a {@link LoadPath} for each combination of data, resource and transcode class.
 * <p>
 * Registering without a {@link LoadPath} stores a default one.
 */
public final class ConverterRegistry {
	
	public final AtomicReference lastFactory = new AtomicReference<>();
	
	public static final LoadPath DEFAULT_FACTORY;
	
	public final ArrayMap cache = new ArrayMap();
	
	public final void register(Class dataClass, Class resourceClass,
						  Class transcodeClass, LoadPath lookup) {
		synchronized (cache) {
			// A null lookup stores the shared DEFAULT_FACTORY, so register never stores null.
			cache.put(
				new MultiClassKey(dataClass, resourceClass, transcodeClass),
				((lookup != null) ? lookup : DEFAULT_FACTORY)
			);
		}
	}
	
	static {
		
		// The default path uses Object.class for all three classes and holds one DecodePath built
		// from an empty list and a DefaultTransformer.
		List decodePaths = Collections.emptyList();
		DecodePath defaultDecodePath =
			new DecodePath(Object.class, Object.class, Object.class,
				decodePaths,
				new DefaultTransformer(),
				null);
		DEFAULT_FACTORY =
			new LoadPath(
				Object.class, Object.class, Object.class,
				Collections.singletonList(defaultDecodePath),
				null);
		
	}
}
