package app.firstlaunch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callbacks2.SwitchingCallback;

import com.dalrimex.smokinglog.ui.settings.SettingsActivity;

import app.config.ApplicationSettings;


import app.launcher.LauncherStageFragment;

import stages.Config;

import app.prefs.ServiceLocator;

import common.IntentUtils;

import androidx.activity.result.contract.ActivityResultContracts;

/**
 * {@link LauncherStageFragment} for the launcher to utilize when the application is started for the
 * first time.
 */
public final class FirstLaunchFragment extends LauncherStageFragment {

  public static final Object Companion = new Object();

  public static final Config DEFAULT_LAUNCHER_INFO = new Config(3);

  /** Launcher to start the {@link SettingsActivity}. */
  public final ActivityResultLauncher settingsLauncher;

  /** Constructor. */
  public FirstLaunchFragment() {
    // Registered in the constructor because an activity result launcher must be registered before
    // the fragment is created; registering after creation throws IllegalStateException.
    settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SwitchingCallback(11, this));
  }

//region Properties

  /** Provides the log tag of the fragment. */
  @Override
  public final String getLogTag() {
    return "FirstLaunchLauncherFragment";
  }

  /** Provides the {@link Config} of the fragment. */
  @NonNull
  @Override
  public final Config getConfig() {
    return DEFAULT_LAUNCHER_INFO;
  }

//endregion

//region Lifecycle

  /** Marks the first launch as done and, on a fresh start, opens the settings. */
  @Override
  public final void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((ApplicationSettings)ServiceLocator.get(this, ApplicationSettings.class)).putBoolean("is_first_launch", false, true);
    // A non-null saved state means the fragment is being recreated and the settings screen was
    // already launched, so it is not opened a second time.
    if (savedInstanceState == null) {
      final Context context = requireContext();
      final Intent intent = IntentUtils.newIntent(context, SettingsActivity.class);
      settingsLauncher.launch(intent);
    }
  }

//endregion
}
