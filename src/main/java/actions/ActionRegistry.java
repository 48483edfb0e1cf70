package actions;

import android.content.Intent;

import app.ids2.CaseInsensitiveIdMap;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of the {@link CaseInsensitiveIdMap} of each enumeration of {@link ActionIdentifier}s.
 * <p>
 * Each enumeration registers its map from its static initializer.
 */
public final class ActionRegistry {

	/**
	 * The registered maps, keyed by their enumeration class
	 */
	private static final ConcurrentHashMap<Class, CaseInsensitiveIdMap> mapsByClass = new ConcurrentHashMap<>();

	private ActionRegistry() {
	}

	/**
	 * Registers a {@link CaseInsensitiveIdMap} for its enumeration class
	 *
	 * @param map The {@link CaseInsensitiveIdMap}
	 */
	public static void register(final CaseInsensitiveIdMap map) {
		mapsByClass.put(map.type, map);
	}

	/**
	 * Gets the {@link CaseInsensitiveIdMap} of an enumeration class
	 *
	 * @param clazz The enumeration class
	 * @return The registered {@link CaseInsensitiveIdMap}
	 */
	public static CaseInsensitiveIdMap getMap(Class clazz) {
		// A constant with a body has its own subclass; its values are registered for the enumeration.
		if (!clazz.isEnum() && clazz.getSuperclass() != null && clazz.getSuperclass().isEnum()) {
			clazz = clazz.getSuperclass();
		}
		CaseInsensitiveIdMap map = mapsByClass.get(clazz);
		if (map == null) {
			// A class literal does not initialize the class, and the enumeration registers itself
			// only from its static initializer.
			try {
				Class.forName(clazz.getName(), true, clazz.getClassLoader());
			} catch (ClassNotFoundException e) {
				throw new IllegalArgumentException(clazz + " cannot be loaded", e);
			}
			map = mapsByClass.get(clazz);
		}
		if (map == null) {
			throw new IllegalArgumentException(clazz + " has no registered CaseInsensitiveIdMap");
		}
		return map;
	}

	/**
	 * Gets the action of an intent
	 *
	 * @param intent       The {@link Intent}, may be null
	 * @param defaultValue The value returned when the intent has no valid action; its class is the
	 *                     enumeration
	 * @return The value whose id is the intent's action, or defaultValue
	 */
	public static ActionIdentifier fromIntent(final Intent intent, final ActionIdentifier defaultValue) {
		final String action = intent != null ? intent.getAction() : null;
		final CaseInsensitiveIdMap map = getMap(defaultValue.getClass());
		return map.containsId(action) ? (ActionIdentifier) map.getValue(action) : defaultValue;
	}
}
