package app.ids;

import android.util.SparseArray;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base class for enumerations that can have an id.
 * <p>
 * This also ensures the ids values are unique for a particular enumeration
 *
 * @param <T> The type of enumeration
 */
public abstract class IdentifiedEnum<T extends IdentifiedValue> {
	
	/**
	 * enumClass is used only in exception messages and is not null-checked.
	 */
	public final Class enumClass;
	
	public final SparseArray valuesById = new SparseArray<>();
	
	/**
	 * Ctor
	 *
	 * @param clazz       The {@link Class}
	 * @param valuesArray The enumeration values
	 */
	public IdentifiedEnum(final Class clazz, final T[] valuesArray) {
		Intrinsics.checkNotNullParameter(valuesArray, "valuesArray");
		
		enumClass = clazz;
		// A null entry in valuesArray throws NullPointerException at getId().
		for (final T value : valuesArray) {
			// An id counts as taken only if it is present with a non-null value. The second value
			// with an already used id throws, naming both values and the id.
			if (valuesById.indexOfKey(value.getId()) < 0 || valuesById.get(value.getId()) == null) {
				valuesById.put(value.getId(), value);
			} else {
				throw new IllegalStateException(enumClass + " contains duplicate ids: " + value + ", " + valuesById.get(value.getId()) + " [" + value.getId() +
					"]");
			}
		}
	}
	
	/**
	 * Get a resolved enumerator by id
	 *
	 * @param id The id
	 * @return The resolved enumerator
	 */
	public final T fromId(final int id) {
		
		// An unknown id throws instead of returning null, so callers never receive null.
		T value = (valuesById.indexOfKey(id) >= 0) ? (T) valuesById.get(id) : null;
		if (value ==
			null) {
			throw new IllegalArgumentException(id + " is not a valid id for " + enumClass);
		}
		return value;
	}
}
