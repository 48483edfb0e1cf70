package meta;

/**
 * A version number in two parts, such as the database schema version 17.0.
 */
public final class Version {
    public final int major;
    public final int minor;

    public Version(int major, int minor) {
        this.major = major;
        this.minor = minor;
    }
}
