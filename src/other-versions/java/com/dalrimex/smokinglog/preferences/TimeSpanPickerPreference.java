package com.dalrimex.SmokingLog.preferences;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.TypedArrayUtils;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.dalrimex.SmokingLog.Application;
import com.dalrimex.SmokingLog.R;

import shared.app.base.Styleable;
import shared.app.base.listeners.OnPreferenceWidgetClickListener;
import shared.app.base.listeners.PreferenceWidgetClickable;

import util.time.TimeSpanFormatter;

import java.lang.ref.WeakReference;

/**
 * Dialog preference for a {@link com.dalrimex.SmokingLog.widgets.TimeSpanPicker}.
 *
 */
public class TimeSpanPickerPreference extends DialogPreference implements PreferenceWidgetClickable {

	/**
	 * Performs summary operations for {@link TimeSpanPickerPreference}
	 */
	public static final class TimeSpanPickerSummaryProvider implements Preference.SummaryProvider
	{
		/**
		 * Formatting to use for displaying the current time span
		 */
		public final int format;

		/**
		 * Secondary formatting to use for displaying the current time span
		 */
		public final int secondaryFormat;

		/**
		 * This constructor always sets secondaryFormat to -1, so provideSummary takes the
		 * single-format branch.
		 */
		public TimeSpanPickerSummaryProvider(int format) {
			this.format = format;
			this.secondaryFormat = -1;
		}

		/**
		 * Compiles a summary for a {@link TimeSpanPickerPreference}
		 * @param preference the {@link TimeSpanPickerPreference} instance.
		 * @return A compiled summary
		 */
		@Override
		public CharSequence provideSummary(Preference preference) {

			// The cast assumes this provider is attached only to TimeSpanPickerPreference
			// instances.
			TimeSpanPickerPreference timeSpanPickerPreference = (TimeSpanPickerPreference)preference;

			// -1 marks "no secondary format"; only then is the three-argument formatter used.
			return this.secondaryFormat == -1 ?
					TimeSpanFormatter.format(Application.instance, timeSpanPickerPreference.getValue(), this.format) :
					TimeSpanFormatter.format(Application.instance, timeSpanPickerPreference.getValue(), this.format, this.secondaryFormat);
		}
	}

	/**
	 * The current value of the time span preference
	 */
	public long value;

	/**
	 * The maximum value of the time span preference
	 */
	public int maxValue;

	/**
	 * The minimum value of the time span preference
	 */
	public int minValue;

	/**
	 * Indicates if the seconds field should be displayed
	 */
	public boolean showSeconds;

	/**
	 * Indicates if a detailed format should be used for the summary
	 */
	public boolean useDetailedFormat;

	/**
	 * The {@link WeakReference} of the {@link OnPreferenceWidgetClickListener}
	 */
	public WeakReference<OnPreferenceWidgetClickListener> listener;

	/**
	 * Sets the value of the time span preference
	 * @param value The value to set
	 */
	public void setValue(long value) {

		// Dependency state is sampled before the change so dependents are notified only when it
		// flips.
		boolean wasBlocking = this.shouldDisableDependents();

		// An in-range value equal to the current one returns before clamping, persisting or notifying.
		if (value == this.value && value >= this.minValue && value <= this.maxValue) {
			return;
		}

		// Clamped into [minValue, maxValue]; with the attribute defaults 1000 and 86399000, 0
		// becomes 1000 and 90000000 becomes 86399000.
		if	(value < this.minValue) {
			value = this.minValue;
		}

		if (value > this.maxValue) {
			value = this.maxValue;
		}

		this.value = value;

		// Stored as a long; onSetInitialValue reads it back with getPersistedLong.
		this.persistLong(this.value);

		final boolean isBlocking = this.shouldDisableDependents();
		if (isBlocking != wasBlocking) {
			this.notifyDependencyChange(isBlocking);
		}

		this.notifyChanged();
	}

	/**
	 * Gets the current value of the time span preference
	 * @return The current value of the time span preference
	 */
	public long getValue() {
		return this.value;
	}

	/**
	 * Gets the maximum value of the time span preference
	 * @return The maximum value of the time span preference
	 */
	public int getMaxValue() {
		return this.maxValue;
	}

	/**
	 * Gets the minimum value of the time span preference
	 * @return The minimum value of the time span preference
	 */
	public int getMinValue() {
		return this.minValue;
	}

	/**
	 * Gets whether seconds should be shown
	 * @return True if the seconds field should be displayed
	 */
	public boolean getShowSeconds() { return this.showSeconds; }

	public TimeSpanPickerPreference(Context context) {
		this(context, null);
	}

	public TimeSpanPickerPreference(Context context, AttributeSet attrs) {
		this(context, attrs, TypedArrayUtils.getAttr(context, R.attr.dialogPreferenceStyle, android.R.attr.dialogPreferenceStyle));
	}

	public TimeSpanPickerPreference(Context context, AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, 0);
	}

	@Override
	public Object onGetDefaultValue(TypedArray a, int index) {
		// The XML default is read as an int, 0 when the attribute is absent.
		return a.getInt(index, 0);
	}

	@Override
	public void onSetInitialValue(Object defaultValue) {
		// The default arrives as an Integer, hence the toString round trip to a long; a
		// non-numeric value throws NumberFormatException.
		long minuteInMs = (defaultValue != null) ? Long.valueOf(defaultValue.toString()) : 0L;
		// A persisted value takes precedence over the default, and either one passes through
		// setValue's range checks.
		this.setValue(this.getPersistedLong(minuteInMs));
	}

	@Override
	public void onBindViewHolder(PreferenceViewHolder holder) {
		// Only layouts that contain a preference_widget view get the click handler.
		View view = holder.findViewById(R.id.preference_widget);
		if (view != null) {
			view.setOnClickListener(v -> {
                // The listener is held weakly, so once it is collected the click is silently
                // ignored.
                if (TimeSpanPickerPreference.this.listener != null) {
                    OnPreferenceWidgetClickListener listener = TimeSpanPickerPreference.this.listener.get();
                    if (listener != null) {
                        listener.onPreferenceWidgetClick(TimeSpanPickerPreference.this);
                    }
                }
            });
		}

		super.onBindViewHolder(holder);
	}

	/**
	 * Creates a new instance of {@link TimeSpanPickerPreference}
	 * @param context The {@link Context}.
	 * @param attrs The set of {@link AttributeSet}.
	 * @param defStyleAttr The resource id of an attribute in the current theme whose data contains a style resource for the view.
	 * @param defStyleRes Resource identifier of a style resource that supplies default values for the view, used only if the default style is 0 or can not be found in the theme.
	 */
	public TimeSpanPickerPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);

		this.d(true);

		// Retrieve custom xml attributes.
		Resources.Theme theme = context.getTheme();
		// Custom attributes are resolved through the same style chain as the base preference.
		TypedArray a = theme.obtainStyledAttributes(attrs, Styleable.TimeSpanPickerPreference, defStyleAttr, defStyleRes);
		try {
			// Indices refer to positions in Styleable.TimeSpanPickerPreference; absent attributes
			// give min 1000, max 86399000, and false for both flags.
			this.minValue = a.getInt(1, 1000);
			this.maxValue = a.getInt(0, 86399000);
			this.showSeconds = a.getBoolean(2, false);
			this.useDetailedFormat = a.getBoolean(3, false);
		} finally {
			// Recycled in finally so the TypedArray is returned even if reading throws.
			a.recycle();
		}

		this.i(R.layout.time_span_picker_dialog);
		// Summary format flags: basic (1) or detailed (3).
		this.setSummaryProvider(new TimeSpanPickerSummaryProvider(!this.useDetailedFormat ? 1 : 3));
	}

	/**
	 * Sets the {@link OnPreferenceWidgetClickListener} reference
	 * @param listener The {@link OnPreferenceWidgetClickListener} to set
	 */
	@Override
	public void setOnPreferenceWidgetClickListener(OnPreferenceWidgetClickListener listener) {
		// Held weakly so the preference does not keep the listener alive; each call replaces the
		// previous listener.
		this.listener = new WeakReference<>(listener);
	}
}
