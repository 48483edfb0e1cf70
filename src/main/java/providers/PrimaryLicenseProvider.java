package providers;

/**
 * The primary of the three licence providers that the lifecycle steps list, in that order.
 */
public final class PrimaryLicenseProvider {
    public static final PrimaryLicenseProvider instance = new PrimaryLicenseProvider();
}
