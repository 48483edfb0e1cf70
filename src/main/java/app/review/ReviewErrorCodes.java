package app.review;

import java.util.HashMap;

/**
 * Descriptive messages and names for in-app review error codes.
 */
public abstract class ReviewErrorCodes {

    /**
     * Static immutable reference to a {@link HashMap} that contains descriptive messages associated as values with error codes.
     */
    public static final HashMap DESCRIPTIONS = new HashMap<Integer, String>();

    /**
     * Static immutable reference to a {@link HashMap} that contains descriptive names for error codes associated as values with error codes.
     */
    public static final HashMap NAMES = new HashMap<Integer, String>();

    /**
     * Static initializer used to fill the {@link #DESCRIPTIONS} and {@link #NAMES} {@link HashMap} instances.
     */
    static {

        /*Add descriptive messages for the error codes*/
        ReviewErrorCodes.DESCRIPTIONS.put(-1, "The Play Store app is either not installed or not the official version.");
        // Both maps use the same negative Integer codes. A lookup for any other code, or with a
        // non-Integer key, returns null.
        ReviewErrorCodes.DESCRIPTIONS.put(-2, "Call first requestReviewFlow to get the ReviewInfo.");

        /*Add error code names*/
        ReviewErrorCodes.NAMES.put(-1, "PLAY_STORE_NOT_FOUND");
        // Keep NAMES and DESCRIPTIONS in step, so every code with a description also has a name.
        ReviewErrorCodes.NAMES.put(-2, "INVALID_REQUEST");
    }
}
