/*
 * Reads the primary locale of a context's configuration and turns underscore-separated strings,
 * such as the output of Locale.toString, back into Locale objects.
 */
package locale;

import android.content.Context;
import android.os.Build;

import java.util.List;
import java.util.ListIterator;
import java.util.Locale;


import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import kotlin.text.StringsKt;

/**
 * Locale utilities
 */
public abstract class LocaleUtils {

    /**
     * The en-XA pseudo-locale
     */
    public static final Locale PSEUDO_ENGLISH = new Locale("en", "XA");

    /**
     * The ar-XB pseudo-locale
     */
    public static final Locale PSEUDO_ARABIC = new Locale("ar", "XB");

    /**
     * Returns the primary locale of the context's configuration
     */
    public static final Locale getCurrentLocale(final Context context) {
        // From API 24 the first entry of the locale list is used; earlier versions read the single
        // locale field.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? context.getResources().getConfiguration().getLocales().get(0)
                : context.getResources().getConfiguration().locale;
    }

    /**
     * Parses a {@link String} into a {@link Locale}
     */
    public static final Locale parseLocale(final String localeString) {
        // Splits on every underscore with no limit, so empty parts are kept; for example "en__"
        // gives [en, "", ""] before the trailing empties are dropped.
        final List<String> parts = StringsKt.split(localeString, new String[]{"_"}, false, 0);

        // Drop trailing empty parts
        final List<String> localeParts;
        if (parts.isEmpty()) {
            localeParts = (List) EmptyList.INSTANCE;
        }
        else {
            ListIterator<String> iterator = parts.listIterator(parts.size());
            while (true) {
                if (!iterator.hasPrevious()) {
                    localeParts = (List) EmptyList.INSTANCE;
                    break;
                }
                else if (!(iterator.previous().length() == 0)) {
                    // After previous(), nextIndex() is the index just returned, so take keeps
                    // everything up to the last non-empty part. For example [en, US, ""] stops at
                    // index 1 and keeps [en, US].
                    localeParts = CollectionsKt.take((Iterable) parts, iterator.nextIndex() + 1);
                    break;
                }
            }
        }

        if (localeParts.isEmpty()) {
            // An empty or all-underscore string reaches this branch and throws.
            throw new IllegalArgumentException(localeString + " is not a valid locale string");
        }
        else if (localeParts.size() == 1) {
            return new Locale(localeParts.get(0));
        }
        else if (localeParts.size() == 2 || (localeParts.size() >= 3 && StringsKt.startsWith(localeParts.get(2), "#", false))) {
            return new Locale(localeParts.get(0), localeParts.get(1));
        }
        else {
            // Otherwise the third part becomes the variant and any further parts are ignored.
            return new Locale(localeParts.get(0), localeParts.get(1), localeParts.get(2));
        }
    }
}
