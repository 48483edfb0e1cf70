package app.util2;

import android.webkit.MimeTypeMap;

import java.util.HashMap;
import java.util.Locale;

import kotlin.text.StringsKt;

/**
 * Utilities for MIME types and file extensions.
 */
public abstract class MimeTypes {
    /**
     * Keys are stored lower-cased with Locale.US, and lookups lower-case the same way.
     */
    public static final HashMap<String, String> mimeToExtension = new HashMap<>();
    public static final HashMap<String, String> extensionToMime = new HashMap<>();

    static {
        // Pre-register both mappings for some common types.
        register("application/vnd.android.package-archive", "apk");
        register("text/csv", "csv");
        register("application/json", "json");
    }

    /**
     * Registers a mapping between a MIME type and an extension.
     * Once this is registered you will be able to get the MIME type of a file with this
     * extension via {@link #getMimeType(String)}.
     * Existing mappings are not replaced.
     *
     * @param mimeType The MIME type to register
     * @param extension The extension to register, without a leading dot (e.g. "bar")
     */
    public static void register(String mimeType, String extension)  {
        if (StringsKt.isBlank(extension))
            throw new IllegalArgumentException("An extension must be supplied");

        if (StringsKt.isBlank(mimeType))
            throw new IllegalArgumentException("A mime type must be supplied");

        // Don't override an existing mapping
        if (!mimeToExtension.containsKey(mimeType.toLowerCase(Locale.US))) {
            // Lower-casing with Locale.US keeps keys the same on every device locale, where some
            // locales change how letters such as i are lower-cased.
            mimeToExtension.put(mimeType.toLowerCase(Locale.US), extension);
        }

        // Don't override an existing mapping
        if (!extensionToMime.containsKey(extension.toLowerCase(Locale.US))) {
            extensionToMime.put(extension.toLowerCase(Locale.US), mimeType);
        }
    }

    /**
     * Never returns null. For example, "JSON" becomes "json", which resolves to "application/json"
     * from the table before MimeTypeMap is asked.
     */
    public static final String getMimeType(String extension) {
        String MIME_OCTET_STREAM = "application/octet-stream";
        // A null or empty extension maps straight to "application/octet-stream".
        if (extension == null || StringsKt.isBlank(extension))
            return MIME_OCTET_STREAM;

        extension = extension.toLowerCase(Locale.US);

        // Prefer the registered mapping over the system one
        String type = extensionToMime.get(extension);
        if (type == null)  // we don't know ourselves
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

        // MimeTypeMap may not know the extension, so an unknown extension also gets
        // "application/octet-stream".
        if (type == null || StringsKt.isBlank(type)) {
            type = MIME_OCTET_STREAM;
        }
        return type;
    }
}
