/*
 * Holds two DurationPicker views together so callers can pass and reach both as one object.
 */
package app.ui.binding2;

import com.dalrimex.widgets.DurationPicker;

public final class DurationPickerViews {

	public final DurationPicker firstPicker;

	public final DurationPicker secondPicker;

	public DurationPickerViews(
		DurationPicker firstPicker,
		DurationPicker secondPicker
	) {
		this.firstPicker = firstPicker;
		this.secondPicker = secondPicker;
	}

}
