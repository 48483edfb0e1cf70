package actions;

/**
 * A value that is identified by a string id, such as the intent action of an enumeration of
 * actions.
 */
public interface ActionIdentifier {

	/**
	 * Gets the id of this value
	 *
	 * @return The id of this value
	 */
	String getId();
}
