package com.dalrimex.preference;

import androidx.preference.Preference;

/**
 * The {@link Preference.SummaryProvider}s of this package's preferences, one shared instance per
 * kind: 2 shows the label of an {@link IdentifiablePreference}'s selected item, 3 the display name
 * of a {@link LocalePreference}'s locale and 4 the value of a {@link NumberPickerPreference}.
 */
public final class PreferenceSummaries implements Preference.SummaryProvider<Preference>
{
    public static PreferenceSummaries identifiableSummary;
    public static PreferenceSummaries localeSummary;
    public static PreferenceSummaries numberSummary;

    public final int kind;

    public PreferenceSummaries(final int kind) {
        this.kind = kind;
    }

    @Override
    public final CharSequence provideSummary(final Preference preference)
    {
        switch (kind) {
            case 2: {
                // Nothing selected shows an empty summary.
                final IdentifiablePreference identifiable = (IdentifiablePreference) preference;
                return identifiable.selectedItem == null ? ""
                        : identifiable.selectedItem.resolveLabel(identifiable.getContext());
            }
            case 3: {
                final LocalePreference localePreference = (LocalePreference) preference;
                return localePreference.locale == null ? "" : localePreference.locale.getDisplayName();
            }
            default:
                // The bare number, with no unit or formatting.
                return String.valueOf(((NumberPickerPreference) preference).value);
        }
    }
}
