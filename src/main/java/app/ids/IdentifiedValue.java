package app.ids;

import android.content.Context;

/**
 * A value that has an id
 */
public interface IdentifiedValue {
	
	/**
	 * Gets the id of this value
	 *
	 * @return The id of this value
	 */
	public int getId();
	
	/**
	 * Resolves a string for this value
	 *
	 * @param context The {@link Context} object
	 * @return The resolved string
	 */
	public String resolveLabel(Context context);
}
