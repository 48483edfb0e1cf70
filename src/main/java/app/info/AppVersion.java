package app.info;

/**
 * Simple holder for app version info.
 */
public final class AppVersion {

    /**
     * Gets the version code.
     */
    public final int versionCode;

    /**
     * Gets the application label.
     */
    public final String label;

    /**
     * Gets the version name.
     */
    public final String versionName;

    /**
     * Creates a new instance of the class.
     *
     * @param versionCode The version code.
     * @param label       The application label.
     * @param versionName The version name
     */
    public AppVersion(final int versionCode,
                      final String label,
                      final String versionName) {
        this.label = label;
        this.versionCode = versionCode;
        this.versionName = versionName;
    }

    /**
     * Formats the version name followed by the code in parentheses. For example, versionName "2.1"
     * with versionCode 30 gives "2.1 (30)", and a null versionName prints as "null".
     */
    @Override
    public final String toString() {
        return this.versionName + " (" + this.versionCode + ")";
    }
}
