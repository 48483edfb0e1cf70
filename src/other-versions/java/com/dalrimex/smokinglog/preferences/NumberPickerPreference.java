package com.dalrimex.SmokingLog.preferences;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.TypedArrayUtils;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.dalrimex.SmokingLog.R;

import shared.app.base.Styleable;
import shared.app.base.listeners.OnPreferenceWidgetClickListener;
import shared.app.base.listeners.PreferenceWidgetClickable;

import java.lang.ref.WeakReference;

/**
 * Dialog preference for a {@link android.widget.NumberPicker}.
 *
 */
public class NumberPickerPreference extends DialogPreference implements PreferenceWidgetClickable {

	/**
	 * Performs summary operations for {@link NumberPickerPreference}
	 */
	public static final class NumberPickerSummaryProvider implements Preference.SummaryProvider
	{
		/**
		 * Singleton instance.
		 */
		public static NumberPickerSummaryProvider instance;

		/**
		 * Compiles a summary for a {@link NumberPickerPreference}
		 * @param preference the {@link NumberPickerPreference} instance.
		 * @return A compiled summary
		 */
		@Override
		public CharSequence provideSummary(Preference preference) {
			// The cast assumes this provider is attached only to NumberPickerPreference instances.
			NumberPickerPreference numberPickerPreference = (NumberPickerPreference)preference;
			// The summary is the bare number with no unit or formatting.
			return String.valueOf(numberPickerPreference.getValue());
		}
	}

	/**
	 * The current value of the preference
	 */
	public long value;

	/**
	 * The maximum value of the preference
	 */
	public int maxValue;

	/**
	 * The minimum value of the preference
	 */
	public int minValue;

	/**
	 * The {@link WeakReference} of the {@link OnPreferenceWidgetClickListener}
	 */
	public WeakReference<OnPreferenceWidgetClickListener> listener;

	/**
	 * Sets the value of the preference
	 * @param value The value to set
	 */
	public void setValue(long value) {

		// Dependency state is sampled before the change so dependents are notified only when it
		// flips.
		boolean wasBlocking = this.shouldDisableDependents();

		// A value equal to the current one returns before clamping, persisting or notifying.
		if (value == this.value) {
			return;
		}

		// Clamped into [minValue, maxValue]; with the attribute defaults 0 and 100, 150 becomes
		// 100 and -5 becomes 0.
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
	 * Gets the current value of the preference
	 * @return The current value of the preference
	 */
	public long getValue() {
		return this.value;
	}

	/**
	 * Gets the maximum value of the preference
	 * @return The maximum value of the preference
	 */
	public int getMaxValue() {
		return this.maxValue;
	}

	/**
	 * Gets the minimum value of the preference
	 * @return The minimum value of the preference
	 */
	public int getMinValue() {
		return this.minValue;
	}

	public NumberPickerPreference(Context context) {
		this(context, null);
	}

	public NumberPickerPreference(Context context, AttributeSet attrs) {
		this(context, attrs, TypedArrayUtils.getAttr(context, R.attr.dialogPreferenceStyle, android.R.attr.dialogPreferenceStyle));
	}

	public NumberPickerPreference(Context context, AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, 0);
	}

	@Override
	public Object onGetDefaultValue(TypedArray a, int index) {
		// The XML default is read as an int, 0 when the attribute is absent.
		return a.getInt(index, 0);
	}

	@Override
	public void onSetInitialValue(Object defaultValue) {
		// The default arrives as an Integer from onGetDefaultValue, hence the toString round trip
		// to a long; a non-numeric value throws NumberFormatException.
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
                if (listener != null) {
                    OnPreferenceWidgetClickListener listener = NumberPickerPreference.this.listener.get();
                    if (listener != null) {
                        listener.onPreferenceWidgetClick(NumberPickerPreference.this);
                    }
                }
            });
		}

		super.onBindViewHolder(holder);
	}

	/**
	 * Creates a new instance of {@link NumberPickerPreference}
	 * @param context The {@link Context}.
	 * @param attrs The set of {@link AttributeSet}.
	 * @param defStyleAttr The resource id of an attribute in the current theme whose data contains a style resource for the view.
	 * @param defStyleRes Resource identifier of a style resource that supplies default values for the view, used only if the default style is 0 or can not be found in the theme.
	 */
	public NumberPickerPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);

		this.d(true);

		// Retrieve custom xml attributes.
		Resources.Theme theme = context.getTheme();
		// Custom attributes are resolved through the same style chain as the base preference.
		TypedArray a = theme.obtainStyledAttributes(attrs, Styleable.NumberPickerPreference, defStyleAttr, defStyleRes);
		try {
			// Indices refer to positions in Styleable.NumberPickerPreference; absent attributes
			// give min 0 and max 100.
			this.minValue = a.getInt(1, 0);
			this.maxValue = a.getInt(0, 100);
		} finally {
			// Recycled in finally so the TypedArray is returned even if reading throws.
			a.recycle();
		}

		this.i(R.layout.number_picker_dialog);
		// The provider keeps no state, so one instance is shared by every NumberPickerPreference.
		if (NumberPickerSummaryProvider.instance == null) {
			NumberPickerSummaryProvider.instance = new NumberPickerSummaryProvider();
		}

		this.setSummaryProvider(NumberPickerSummaryProvider.instance);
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
