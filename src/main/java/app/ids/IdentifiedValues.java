package app.ids;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of the {@link IdentifiedEnum} of each enumeration of {@link IdentifiedValue}s.
 * <p>
 * Each enumeration registers its {@link IdentifiedEnum} from its static initializer.
 */
public final class IdentifiedValues {
	
	/**
	 * The registered {@link IdentifiedEnum}s, keyed by their enumeration class
	 */
	private static final ConcurrentHashMap<Class, IdentifiedEnum> enumsByClass = new ConcurrentHashMap<>();
	
	private IdentifiedValues() {
	}
	
	/**
	 * Registers an {@link IdentifiedEnum} for its enumeration class
	 *
	 * @param identifiedEnum The {@link IdentifiedEnum}
	 */
	public static void register(final IdentifiedEnum identifiedEnum) {
		enumsByClass.put(identifiedEnum.enumClass, identifiedEnum);
	}
	
	/**
	 * Gets the {@link IdentifiedEnum} of an enumeration class
	 *
	 * @param clazz The enumeration class
	 * @return The registered {@link IdentifiedEnum}
	 */
	public static IdentifiedEnum of(Class clazz) {
		// A constant with a body has its own subclass; its values are registered for the enumeration.
		if (!clazz.isEnum() && clazz.getSuperclass() != null && clazz.getSuperclass().isEnum()) {
			clazz = clazz.getSuperclass();
		}
		IdentifiedEnum identifiedEnum = enumsByClass.get(clazz);
		if (identifiedEnum == null) {
			// A class literal does not initialize the class, and the enumeration registers itself
			// only from its static initializer.
			try {
				Class.forName(clazz.getName(), true, clazz.getClassLoader());
			} catch (ClassNotFoundException e) {
				throw new IllegalArgumentException(clazz + " cannot be loaded", e);
			}
			identifiedEnum = enumsByClass.get(clazz);
		}
		if (identifiedEnum == null) {
			throw new IllegalArgumentException(clazz + " has no registered IdentifiedEnum");
		}
		return identifiedEnum;
	}
	
	/**
	 * Gets a value of an enumeration by id
	 *
	 * @param id    The id
	 * @param clazz The enumeration class
	 * @return The value with this id
	 * @throws IllegalArgumentException if no value has this id
	 */
	public static IdentifiedValue fromId(final int id, final Class clazz) {
		return of(clazz).fromId(id);
	}
	
	/**
	 * Gets a value of an enumeration by id
	 *
	 * @param id           The id
	 * @param defaultValue The value returned when no value has this id; its class is the enumeration
	 * @return The value with this id, or defaultValue
	 */
	public static IdentifiedValue fromId(final int id, final IdentifiedValue defaultValue) {
		final IdentifiedValue value = (IdentifiedValue) of(defaultValue.getClass()).valuesById.get(id);
		return value != null ? value : defaultValue;
	}
}
