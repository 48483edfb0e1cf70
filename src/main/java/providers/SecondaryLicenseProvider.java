package providers;

/**
 * The secondary of the three licence providers that the lifecycle steps list, in that order.
 */
public final class SecondaryLicenseProvider {
    public static final SecondaryLicenseProvider instance = new SecondaryLicenseProvider();
}
