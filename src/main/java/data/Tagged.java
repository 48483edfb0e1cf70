package data;

/**
 * Tagged object
 */
public interface Tagged {

    /**
     * Gets the object associated with this instance
     */
    Object getObject();
}
