/*
 * Shows the changelog as a vertical list filled by ChangelogAdapter and adds an options menu with
 * a checkable item that flips the stored "show_changelog" preference. The preference is read
 * through ServiceLocator each time the menu is prepared, so the check mark follows the value
 * written by the last click. Both reads default to true when nothing is stored yet.
 */
package com.dalrimex.smokinglog.ui.changelog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.main.BaseFragment;
import app.changelog.ChangelogAdapter;
import app.config.ChangelogSettings;
import app.prefs.ServiceLocator;

import com.dalrimex.SmokingLog.R;

import androidx.viewbinding.ViewBindings;

/**
 * The changelog log that displays the log for new versions of the app.
 */
public final class ChangelogFragment extends BaseFragment {

  @Override
  public final void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Required for the fragment to receive onCreateOptionsMenu
    setHasOptionsMenu(true);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater,
                           @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.fragment_changelog, container, false);
    final CoordinatorLayout root = (CoordinatorLayout) view;

    final RecyclerView changelogRecyclerView =
        (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
    // Fails at once, naming the missing list view, with the same message format the activity uses.
    if (changelogRecyclerView == null) {
      final String message = "Missing required view with ID: "
          .concat(view.getResources().getResourceName(R.id.recycler_view));
      throw new NullPointerException(message);
    }
    changelogRecyclerView.setAdapter(new ChangelogAdapter());
    // A LinearLayoutManager with its default vertical orientation lays the entries out as a single
    // column.
    changelogRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

    return root;
  }

  @Override
  public final void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
    inflater.inflate(R.menu.fragment_changelog_menu, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    final int itemId = item.getItemId();
    if (itemId == R.id.menu_show_changelog) {
      final ChangelogSettings settings = ServiceLocator.get(this, ChangelogSettings.class);
      // Example: with nothing stored, the default true is read and false is written, so the first
      // tap turns the option off.
      final boolean isShowChangelog = settings.getBoolean("show_changelog", true);
      settings.putBoolean("show_changelog", !isShowChangelog, true);
      // Returning true marks the click as handled, so the superclass never sees it.
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public final void onPrepareOptionsMenu(Menu menu) {
    // Relies on the menu inflated in onCreateOptionsMenu containing this item, because findItem
    // returns null otherwise.
    MenuItem showChangelogMenuItem = menu.findItem(R.id.menu_show_changelog);
    final ChangelogSettings settings = ServiceLocator.get(this, ChangelogSettings.class);
    // Runs before the menu is shown, so the check state is refreshed from storage on each opening
    // rather than kept in the item.
    showChangelogMenuItem.setChecked(settings.getBoolean("show_changelog", true));
    super.onPrepareOptionsMenu(menu);
  }

  @NonNull
  @Override
  public final String getLogTag() {
    return "ChangelogFragment";
  }
}
