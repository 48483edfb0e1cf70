/*
 * Groups three NumberPicker views into one holder, assigned once in the constructor and never
 * replaced.
 */
package app.ui.binding2;

import android.widget.NumberPicker;

public final class NumberPickerViews {

	public final NumberPicker firstPicker;

	public final NumberPicker secondPicker;

	public final NumberPicker thirdPicker;

	public NumberPickerViews(
		NumberPicker firstPicker,
		NumberPicker secondPicker,
		NumberPicker thirdPicker
	) {
		this.firstPicker = firstPicker;
		this.secondPicker = secondPicker;
		this.thirdPicker = thirdPicker;
	}

}
