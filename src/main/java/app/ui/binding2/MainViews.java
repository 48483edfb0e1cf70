/*
 * Pairs the screen's TabLayout and MaterialToolbar so both views travel as one object.
 */
package app.ui.binding2;

import com.dalrimex.tabs.TabLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class MainViews {

	public final TabLayout tabLayout;

	public final MaterialToolbar toolbar;

	public MainViews(TabLayout tabLayout, MaterialToolbar toolbar) {
		this.tabLayout = tabLayout;
		this.toolbar = toolbar;
	}

}
