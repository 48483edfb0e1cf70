/*
 * Inflates the changelog screen, checks that its required child views exist, installs its toolbar
 * as the action bar with an up arrow, and stores the running app's version code under
 * "changelog_version_code". Up navigation that the superclass does not handle finishes the
 * activity.
 */
package com.dalrimex.smokinglog.ui.changelog;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import app.main.BaseActivity;
import app.base.BaseApplication;
import app.toolbar.ToolbarBinding;
import app.config.ChangelogSettings;
import app.info.AppVersion;
import app.prefs.ServiceLocator;

import com.dalrimex.SmokingLog.R;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBindings;

/**
 * Displays the changelog log via the {@link ChangelogFragment}.
 *
 */
public final class ChangelogActivity extends BaseActivity {

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final View view = getLayoutInflater().inflate(R.layout.activity_changelog, null, false);
    // Id of the first required view that is missing from the layout
    int missingId = R.id.coordinator_layout;
    if ((CoordinatorLayout) ViewBindings.findChildViewById(view, R.id.coordinator_layout) != null) {
      missingId = R.id.fragment_container_view;
      if ((FragmentContainerView) ViewBindings.findChildViewById(view, R.id.fragment_container_view) != null) {
        final LinearLayout root = (LinearLayout) view;
        final View toolbarView = ViewBindings.findChildViewById(view, R.id.toolbar_layout);
        if (toolbarView != null) {
          final ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);

          // The root is set as content only after every required view has been found, so a partly
          // built screen is never shown.
          setContentView(root);
          setSupportActionBar(toolbarBinding.toolbar);
          // getSupportActionBar is non-null here because setSupportActionBar ran on the line
          // before.
          getSupportActionBar().setDisplayHomeAsUpEnabled(true);

          // As soon as we launch the changelog we should mark the changelog as read
          final ChangelogSettings settings = ServiceLocator.get(this, ChangelogSettings.class);
          // The version code comes from the application-wide scope value, cast to AppVersion.
          settings.putInt(((AppVersion) BaseApplication.scope.getValue()).versionCode, "changelog_version_code", true);
          return;
        }
        missingId = R.id.toolbar_layout;
      }
    }
    // Reached only when a required view is missing; the message carries that view's resource name.
    final String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final boolean onSupportNavigateUp() {
    if (!super.onSupportNavigateUp()) {
      finish();
    }
    // Returns true in every case, after the activity is finished when the superclass did not
    // handle the up action.
    return true;
  }

  @NonNull
  @Override
  public final String getLogTag() {
    return "ChangelogActivity";
  }
}
