package startup;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.launcher.LauncherStageFragment;

import binding.LauncherBinding;

import com.dalrimex.smokinglog.ui.changelog.ChangelogActivity;
import com.dalrimex.smokinglog.ui.launcher.LauncherResult;

import stages.Config;

/**
 * Launcher stage shown when the app was updated since the changelog was last read: opens the
 * changelog and lets the launch go on once the user comes back from it. The changelog screen
 * stores the current version code as read.
 */
public final class WelcomeStage extends LauncherStageFragment {

    public static final Config instance = new Config(0);

    /** Opens the changelog; any result continues the launch. */
    public final ActivityResultLauncher<Intent> changelogLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> showResult(LauncherResult.Success));

    @Override
    public final String getLogTag() {
        return "ChangelogLauncherFragment";
    }

    @Override
    public final Config getConfig() {
        return instance;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LauncherBinding.inflate(inflater, container).root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only on a fresh start; after recreation the changelog is already open.
        if (savedInstanceState == null) {
            changelogLauncher.launch(new Intent(requireContext(), ChangelogActivity.class));
        }
    }
}
