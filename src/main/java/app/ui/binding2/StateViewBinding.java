/*
 * Inflates the state_view layout into a FrameLayout and binds its image, circular progress and
 * text views, failing fast when any of them is absent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrimex.SmokingLog.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import helpers.AndroidHelpers;

public final class StateViewBinding {

	public final ConstraintLayout rootView;

	public final ImageView imageView;

	public final CircularProgressIndicator progressIndicator;

	public final TextView textView;

	public StateViewBinding
		(ConstraintLayout rootView, ImageView imageView, CircularProgressIndicator progressIndicator, TextView textView) {
		this.rootView = rootView;
		this.imageView = imageView;
		this.progressIndicator = progressIndicator;
		this.textView = textView;
	}

	public static StateViewBinding inflate(LayoutInflater inflater, FrameLayout parent) {
		// Inflated with attachToRoot false and then added by hand, so the root is attached to the
		// parent before the children are looked up.
		View root = inflater.inflate(R.layout.state_view, parent, false);
		parent.addView(root);
		// id always tracks the view being searched for, so after a failed lookup it names that
		// view; for example, a missing progress indicator leaves id at progress_indicator.
		int id = R.id.image_view;
		ImageView imageView = (ImageView) AndroidHelpers.findViewByIdInChildren(root, R.id.image_view);
		if (imageView != null) {
			id = R.id.progress_indicator;

			CircularProgressIndicator progressIndicator =
				(CircularProgressIndicator) AndroidHelpers.findViewByIdInChildren(root, R.id.progress_indicator);

			if (progressIndicator != null) {
				id = R.id.text_view;
				TextView textView = (TextView) AndroidHelpers.findViewByIdInChildren(root, id);
				if (textView != null) {
					// The cast expects the layout's root to be a ConstraintLayout.
					return new StateViewBinding((ConstraintLayout) root, imageView, progressIndicator, textView);
				}
			}
		}

		String missingId = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

}
