package callbacks;

/**
 * Receives a yes/no outcome, such as whether an interstitial ad was shown.
 */
public interface BooleanCallback {

    /**
     * @param value the outcome
     */
    void onBooleanResult(boolean value);
}
