package com.dalrimex.SmokingLog.preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.content.res.TypedArrayUtils;
import androidx.preference.Preference;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.models.LocaleInfo;

import shared.app.base.utils.LocaleUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Dialog preference for selecting a {@link Locale}.
 *
 */
public class LocalePreference extends DialogPreference {

	/**
	 * Performs summary operations for {@link LocalePreference}
	 */
	public static final class LocaleSummaryProvider implements Preference.SummaryProvider
	{
		/**
		 * Singleton instance.
		 */
		public static LocaleSummaryProvider instance;

		/**
		 * Compiles a summary for a {@link LocalePreference}
		 * @param preference the {@link LocalePreference} instance.
		 * @return A compiled summary
		 */
		@Override
		public CharSequence provideSummary(Preference preference) {
			// The cast assumes this provider is attached only to LocalePreference instances; any
			// other preference throws ClassCastException.
			LocalePreference localePreference = (LocalePreference)preference;
			// An unset locale yields an empty summary instead of a display name.
			return localePreference.getLocale() == null ? "" : localePreference.getLocale().getDisplayName();
		}
	}

	/**
	 * The selected {@link Locale} for the application
	 */
	public Locale selectedLocale;

	/**
	 * The array of display names for the {@link LocaleInfo} list.
	 */
	public String[] labels = new String[0];

	/**
	 * The list of {@link LocaleInfo} for the application
	 */
	public ArrayList<LocaleInfo> locales = new ArrayList<>();

	/**
	 * Gets the array of display names for the {@link LocaleInfo} list.
	 * @return An array of {@link String} that represent the display names of the supported {@link Locale} list.
	 */
	public String[] getLabels() {
		return this.labels;
	}

	/**
	 * Gets the backing {@link ArrayList} of {@link LocaleInfo}.
	 * @return The supported {@link Locale} list.
	 */
	public ArrayList<LocaleInfo> getLocales() {
		return this.locales;
	}

	/**
	 * Gets the selected {@link Locale}
	 * @return The selected {@link Locale}
	 */
	public Locale getLocale() {
		return this.selectedLocale;
	}

	/**
	 * Gets the index of a {@link LocaleInfo} associated with a {@link Locale}.
	 * @return The index of the {@link LocaleInfo} found in the {@link #locales} list.
	 */
	public int indexOf(Locale locale) {

		// Sanity check
		if (locale == null || this.locales == null) {
			return -1;
		}

		// Iterate list in reverse.
		for (int i = this.locales.size() - 1; i >= 0; i--) {
			Locale foundLocale = this.locales.get(i).getLocale();
			if (foundLocale.equals(locale)) {
				return i;
			}
		}

		// Not found gives -1, the same result as a null locale or list.
		return -1;
	}

	/**
	 * Sets the value of the {@link LocalePreference} by the {@link Locale}
	 * @param locale The {@link Locale} of the {@link LocaleInfo}.
	 */
	public void setLocale(Locale locale) {

		// Dependency state is sampled before the change so dependents are notified only when it
		// actually flips.
		boolean wasBlocking = this.shouldDisableDependents();

		this.selectedLocale = locale;

		// Stored in Locale.toString() form, the same form setLocaleName and onSetInitialValue read
		// back; locale must not be null here.
		this.persistString(this.selectedLocale.toString());

		final boolean isBlocking = this.shouldDisableDependents();
		if (isBlocking != wasBlocking) {
			this.notifyDependencyChange(isBlocking);
		}

		// Refreshes the bound view, which re-runs the summary provider.
		this.notifyChanged();
	}

	/**
	 * Sets the value of the locale preference to a {@link Locale} represented by the locale name
	 * @param localeName The name of the {@link Locale} from {@link Locale#toString()}
	 */
	public void setLocaleName(String localeName) {
		this.setLocale(LocaleUtils.getLocale(localeName));
	}

	public LocalePreference(Context context) {
		this(context, null);
	}

	public LocalePreference(Context context, AttributeSet attrs) {
		this(context, attrs, TypedArrayUtils.getAttr(context, R.attr.dialogPreferenceStyle, android.R.attr.dialogPreferenceStyle));
	}

	public LocalePreference(Context context, AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, 0);
	}

	@Override
	public Object onGetDefaultValue(TypedArray a, int index) {
		return LocaleUtils.getLocale(this.b());
	}

	public LocalePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);

		// Labels are filled in list order, so labels[i] always names locales.get(i).
		this.locales = LocaleUtils.getLocales();
		this.labels = new String[this.locales.size()];

		for (int i = 0; i < this.locales.size(); i++) {
			this.labels[i] = this.locales.get(i).getLabel();
		}

		// The provider keeps no state, so one instance is shared by every LocalePreference.
		if (LocaleSummaryProvider.instance == null) {
			LocaleSummaryProvider.instance = new LocaleSummaryProvider();
		}

		this.setSummaryProvider(LocaleSummaryProvider.instance);
	}

	@Override
	public void onSetInitialValue(Object defaultValue) {
		// A persisted string wins; otherwise the value from LocaleUtils.getLocale is used, and the
		// defaultValue argument is not read.
		this.setLocaleName(this.getPersistedString(LocaleUtils.getLocale(this.b()).toString()));
	}
}
