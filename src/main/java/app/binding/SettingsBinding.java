/*
 * Binds the settings activity layout, made of a constraint root, a banner-ad binding built over
 * the footer, and the toolbar. The static inflate method inflates the layout and checks each
 * required view in a fixed order. It then either builds the binding or throws NullPointerException
 * naming the first missing ID. The constructor only stores views that were already obtained.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.ads.BannerAdLayout;

import app.toolbar.ToolbarBinding;
import helpers.AndroidHelpers;

public final class SettingsBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BannerAdBinding contentBinding;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  public SettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerAdBinding contentBinding, @NonNull ToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.contentBinding = contentBinding;
    this.toolbarBinding = toolbarBinding;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_settings, null, false);
    int id;
    // id is set before every lookup, so a break leaves it on the missing view's ID for the error
    // below.
    missingId: {
      id = R.id.coordinator_layout;
      // The coordinator only has to be present; it is not kept in the binding.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) AndroidHelpers.findViewByIdInChildren(root, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      View footerView = AndroidHelpers.findViewByIdInChildren(root, id);
      if (footerView == null) {
        break missingId;
      }
      // The footer is cast only after its null check, so a footer of another type throws
      // ClassCastException rather than the missing-view error.
      BannerAdLayout footerLayout = (BannerAdLayout) footerView;
      BannerAdBinding contentBinding = new BannerAdBinding(footerLayout, 2, footerLayout);

      id = R.id.primary_content;
      // Like the coordinator, the primary content container must exist but is dropped after the
      // check.
      FragmentContainerView primaryContent = (FragmentContainerView) AndroidHelpers.findViewByIdInChildren(root, id);
      if (primaryContent == null) {
        break missingId;
      }

      // The root is cast without a check; a root that is not a ConstraintLayout throws
      // ClassCastException here, after the footer binding has already been built.
      ConstraintLayout rootView = (ConstraintLayout) root;

      id = R.id.toolbar_layout;
      View toolbarLayout = AndroidHelpers.findViewByIdInChildren(root, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarLayout);

      return new SettingsBinding(rootView, contentBinding, toolbarBinding);
    }
    String missingIdName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
