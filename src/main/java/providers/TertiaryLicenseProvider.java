package providers;

/**
 * The tertiary of the three licence providers that the lifecycle steps list, in that order.
 */
public final class TertiaryLicenseProvider {
    public static final TertiaryLicenseProvider instance = new TertiaryLicenseProvider();
}
