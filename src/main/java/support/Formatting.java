package support;

import java.util.Locale;

/**
 * Number formatting into a builder.
 */
public final class Formatting {
    private Formatting() {
    }

    /** Appends value formatted with format (such as "%02d") in the default locale. */
    public static void appendFormatted(StringBuilder builder, String format, long value) {
        builder.append(String.format(Locale.getDefault(), format, value));
    }
}
