/*
 * Pairs a Locale with its display name, taken once at construction in the default locale. Items
 * are ordered by that name through a shared Collator, while equality and hashing use both name and
 * locale.
 */
package locale;

import java.text.Collator;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

/**
 * Locale item
 */
public final class LocaleItem implements Comparable {

    /**
     * Created for the default locale when the class loads.
     */
    public static final Collator COLLATOR = Collator.getInstance();

    public final String displayName;

    public final Locale locale;

    public LocaleItem(final Locale locale) {
        displayName = locale.getDisplayName();
        this.locale = locale;
    }

    @Override
    public final int compareTo(final Object other) {
        final LocaleItem otherLocale = (LocaleItem) other;

        // Two items with the same display name but different locales compare as 0 while not being
        // equal. A non-LocaleItem argument throws ClassCastException.
        return COLLATOR.compare(displayName, otherLocale.displayName);
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof LocaleItem)) {
            return false;
        }

        final LocaleItem otherLocale = (LocaleItem) other;

        if (!Intrinsics.areEqual(displayName, otherLocale.displayName)) {
            return false;
        }

        if (!Intrinsics.areEqual(locale, otherLocale.locale)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int result = displayName.hashCode();
        result = 31 * result + locale.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return displayName;
    }
}
