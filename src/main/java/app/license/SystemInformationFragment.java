/*
 * Shows a block of system information text and copies it to the clipboard on a long click.
 * onCreateView builds the binding, registers this fragment as the text view's long-click listener
 * and fills in the text. Because the listener is attached there, binding is always set before
 * onLongClick can read it.
 */
package app.license;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.resources.LocalizedStrings;
import app.util2.ContextHelper;

import com.dalrimex.SmokingLog.R;
import com.google.android.material.snackbar.Snackbar;

import app.main.BaseFragment;

import androidx.core.content.ContextCompat;

import helpers.AndroidHelpers;

/** Fragment that displays system information. */
public final class SystemInformationFragment extends BaseFragment implements View.OnLongClickListener {

	/**
	 * Set in onCreateView; onLongClick reads its text view.
	 */
	public ScrollTextBinding binding;

	@Override
	public String getLogTag() {
		return "SystemInformationFragment";
	}

	/** Copies the system information text to the clipboard on a long click. */
	@Override
	public boolean onLongClick(View view) {
		// Only the system information view is handled; any other view returns false, so the long
		// click is not consumed.
		if (R.id.text_view_system_information == view.getId()) {
			Context context = this.getContext();

			if (context == null) {
				// A detached fragment has no context, so nothing is copied.
				return false;
			}

			ClipboardManager clipboardManager = (ClipboardManager) ContextCompat.getSystemService(context, ClipboardManager.class);

			if (clipboardManager == null) {
				return false;
			}

			// The clip label is the localized title, and the clip content is the text currently
			// shown.
			clipboardManager.setPrimaryClip(
					ClipData.newPlainText(LocalizedStrings.getString(context,
							R.string.system_information_title), ((TextView) this.binding.textView).getText()));

			showSnackbar(R.string.system_information_copied_to_clipboard, Snackbar.LENGTH_SHORT);
			return true;
		}
		return false;
	}

	@androidx.annotation.Nullable
	@Override
	public View onCreateView(
			LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState)
	{
		View rootViewInflated = inflater.inflate(R.layout.fragment_system_information, container, false);
		View textViewSystemInformation = (TextView) AndroidHelpers.findViewByIdInChildren(rootViewInflated,R.id.text_view_system_information);

		// The view must exist; otherwise the exception names its resource id.
		if (textViewSystemInformation == null) {
			String idString = rootViewInflated.getResources().getResourceName(R.id.text_view_system_information);
			throw new NullPointerException("Missing required view with ID: ".concat(idString));
		}
		else {
			((TextView) (this.binding = new ScrollTextBinding((NestedScrollView) rootViewInflated, 29, (TextView) textViewSystemInformation)).textView).setOnLongClickListener((View.OnLongClickListener) this);
			((TextView) this.binding.textView).setText((CharSequence) SystemInformation.getSystemInformation(ContextHelper.getAppContext(), false));
			// The root returned is the inflated NestedScrollView held by the binding.
			NestedScrollView bindingRootView = (NestedScrollView) this.binding.root;
			return (bindingRootView);
		}
	}
}
