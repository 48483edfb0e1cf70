/*
 * Pairs a SeekBar with its LinearLayout container in one holder whose fields never change.
 */
package app.ui.binding2;

import android.widget.LinearLayout;
import android.widget.SeekBar;

public final class SeekBarViews {

	public final LinearLayout container;

	public final SeekBar seekBar;

	public SeekBarViews(LinearLayout container, SeekBar seekBar) {
		this.container = container;
		this.seekBar = seekBar;
	}

}
