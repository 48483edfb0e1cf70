/*
 * Shows the privacy policy layout and adds a menu toggle for sending usage statistics. The
 * toggle's checked state is read from ApplicationSettings each time the menu is prepared.
 * Selecting it flips the stored value and passes the new value to
 * FirebaseAnalyticsUtils.setAllowPersonalizedAds.
 */
package app.license;

import app.analytics.FirebaseAnalyticsUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import app.config.ApplicationSettings;
import app.prefs.PreferenceCache;
import app.prefs.ServiceLocator;

import com.dalrimex.SmokingLog.R;

import app.main.BaseFragment;

/** Displays the privacy policy of the application. */
public final class PrivacyPolicyFragment extends BaseFragment
{
	@Override
	public String getLogTag()
	{
		return "PrivacyPolicyFragment";
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Without this call, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
		// called.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menuRoot, MenuInflater menuInflater) {
		menuInflater.inflate(R.menu.fragment_privacy_policy_menu, menuRoot);
		super.onCreateOptionsMenu(menuRoot, menuInflater);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menuRoot) {
		ApplicationSettings applicationSettings = (ApplicationSettings) ServiceLocator.get(requireContext(), ApplicationSettings.class);
		// A missing setting counts as enabled, both here and when toggling.
		boolean letLogs = applicationSettings.getBoolean("send_usage_statistics", true);
		menuRoot.findItem(R.id.menu_send_usage_statistics).setChecked(letLogs);
		super.onPrepareOptionsMenu(menuRoot);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (R.id.menu_send_usage_statistics == item.getItemId()) {
			PreferenceCache applicationSettings = (ApplicationSettings) ServiceLocator.get(requireContext(), ApplicationSettings.class);
			boolean isSharingUsage = applicationSettings.getBoolean("send_usage_statistics", true);
			// The new value is the opposite of the stored one: true becomes false, and an unset
			// setting also becomes false.
			boolean shareUsage = !isSharingUsage;
			applicationSettings.putBoolean("send_usage_statistics", shareUsage, false);
			FirebaseAnalyticsUtils.setAllowPersonalizedAds(applicationSettings.getContext(), shareUsage);
			// Returning true marks the toggle as handled; other items go to the base class.
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public View onCreateView(
			LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_privacy_policy, container, false);
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}
		else {
			// The layout root must be a NestedScrollView, or this cast throws ClassCastException.
			NestedScrollView nestedScrollView = (NestedScrollView) rootView;
			return (nestedScrollView);
		}
	}
}
