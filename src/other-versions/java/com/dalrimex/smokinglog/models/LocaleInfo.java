package com.dalrimex.SmokingLog.models;

import java.text.Collator;
import java.util.Locale;

/**
 * A class to easily store user locale information
 */
public class LocaleInfo implements Comparable<LocaleInfo> {

    /**
     * Used for sorting locales
     */
    public static final Collator COLLATOR = Collator.getInstance();

    /**
     * This locale's label
     */
    public final String _label;

    /**
     * This locale's representation
     */
    public final Locale _locale;

    /**
     * Creates a new LocaleInfo with the specified locale information
     * @param locale A locale
     */
    public LocaleInfo(Locale locale) {
        // The label is taken once, in the default display locale at construction, so it does not
        // follow later locale changes.
        _label = locale.getDisplayName();
        _locale = locale;
    }

    /**
     * Gets the label of this locale
     * @return The label of this locale
     */
    public String getLabel() {
        return _label;
    }

    /**
     * Gets the locale object this info class represents
     * @return The locale object this info class represents
     */
    public Locale getLocale() {
        return _locale;
    }

    /*
        {@inheritDoc}
     */
    @Override
    public String toString() {
        return _label;
    }

    /*
        {@inheritDoc}
     */
    @Override
    public int compareTo(LocaleInfo another) {
        // Sorts by label with the collator for the default locale captured when this class loaded.
        // Order therefore follows that locale's rules rather than raw character codes.
        return COLLATOR.compare(getLabel(), another.getLabel());
    }

}
