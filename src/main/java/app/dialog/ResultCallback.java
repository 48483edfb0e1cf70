package app.dialog;

/**
 * Defines an object that receives results for an identifier.
 */
public interface ResultCallback
{
    /**
     * Called when results are returned.
     *
     * @param dialogFragmentId The dialog fragment identifier.
     * @param returnValue      The return value.
     */
    void onResult(int dialogFragmentId, Object returnValue);
}
