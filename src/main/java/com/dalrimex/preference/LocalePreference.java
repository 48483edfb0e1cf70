/*
 * Offers a choice among the locales that number formatting supports and stores the chosen one in
 * its toString form. The constructor filters and sorts the available locales into locales, with
 * parallel display names in localeNames. onSetInitialValue reads the stored string, falling back
 * to the current locale, then parses it and writes it back. persistString and notifyChanged are
 * public so the locale dialog can save a pick and refresh the row.
 */
package com.dalrimex.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.dalrimex.SmokingLog.R;
import androidx.core.content.res.TypedArrayUtils;

import kotlin.text.StringsKt;

import locale.LocaleItem;
import locale.LocaleUtils;


import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * A {@link DialogPreference} which lets the user select one of the available {@link Locale}s.
 */

public final class LocalePreference extends DialogPreference
{
    public ArrayList<LocaleItem> locales;
    public String[] localeNames;
    public Locale locale;

    public LocalePreference(Context context) {
        this(context, null);
    }

    public LocalePreference(Context context, AttributeSet attrs) {
        this(context, attrs, TypedArrayUtils.getAttr(context, R.attr.dialogPreferenceStyle,
                android.R.attr.dialogPreferenceStyle));
    }

    public LocalePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LocalePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        localeNames = new String[0];
        locales = new ArrayList<LocaleItem>();

        Locale[] availableLocales = NumberFormat.getAvailableLocales();
        final ArrayList<LocaleItem> sortedList = new ArrayList<LocaleItem>();

        for (final Locale locale : availableLocales) {
            boolean allowed = false;

            // Keeps only locales that have both a non-blank language and a non-blank country, so a
            // language-only locale is dropped. The undetermined language tag und is also excluded.
            if (locale != null
                    && locale.getCountry() != null && !StringsKt.isBlank(locale.getCountry())
                    && locale.getLanguage() != null && !StringsKt.isBlank(locale.getLanguage())
                    && !(locale.getLanguage().equals("und")))
            {
                // The two pseudo-locales defined in LocaleUtils are excluded as well.
                if (!locale.equals(LocaleUtils.PSEUDO_ENGLISH)
                        && !locale.equals(LocaleUtils.PSEUDO_ARABIC)) {
                    allowed = true;
                }
            }

            if (allowed) {
                sortedList.add(new LocaleItem(locale));
            }
        }

        // A list of zero or one item is already in order; otherwise LocaleItem's natural ordering
        // decides.
        if (sortedList.size() > 1) {
            Collections.sort(sortedList);
        }

        locales = new ArrayList<LocaleItem>(sortedList);
        localeNames = new String[locales.size()];

        // localeNames[i] is the display name of locales.get(i), so an index chosen from the names
        // selects the matching item.
        for (int i = 0; i < locales.size(); i++) {
            localeNames[i] = locales.get(i).displayName;
        }

        if (PreferenceSummaries.localeSummary == null) {
            PreferenceSummaries.localeSummary = new PreferenceSummaries(3);
        }
        setSummaryProvider(PreferenceSummaries.localeSummary);
    }

    @Override
    public final void onSetInitialValue(final Object newValue)
    {
        final Locale current = LocaleUtils.getCurrentLocale(getContext());
        // newValue is not consulted. A missing stored value falls back to the current locale's
        // string, which is parsed and then persisted so the key holds a value afterwards.
        final Locale defaultValue = LocaleUtils.parseLocale(getPersistedString(current.toString()));
        final boolean changed = shouldDisableDependents();
        this.locale = defaultValue;
        persistString(defaultValue.toString());

        if (shouldDisableDependents() != changed) {
            notifyDependencyChange(shouldDisableDependents());
        }

        notifyChanged();
    }

    @Override
    public final Object onGetDefaultValue(final TypedArray a, final int index) {
        // Returns a Locale object instead of reading the XML attribute; onSetInitialValue does not
        // use it.
        return LocaleUtils.getCurrentLocale(getContext());
    }

    /**
     * Public so that {@link app.preference.dialog.LocalePreferenceDialog} can store the picked
     * locale.
     */
    @Override
    public final boolean persistString(final String value) {
        return super.persistString(value);
    }

    /**
     * Public so that {@link app.preference.dialog.LocalePreferenceDialog} can refresh the
     * preference after storing the picked locale.
     */
    @Override
    public final void notifyChanged() {
        super.notifyChanged();
    }
}
