/*
 * Counts taps on the About screen's toolbar with the fragment's shared requestCounter. When the
 * count reaches seven, it stores the development options flag and shows a toast with the options'
 * title. Once the flag is stored, each later tap returns before it touches the counter.
 */
package app.about;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.ui.about.AboutFragment;

import app.config.DevelopmentSettings;
import app.prefs.ServiceLocator;
import app.resources.LocalizedStrings;

/**
 * Click on the About screen's toolbar: the seventh tap turns on "development_options_enabled",
 * which makes Settings show the development options. Once on, taps do nothing.
 */
public final class DevelopmentOptionsTapListener implements View.OnClickListener {
    public final AboutFragment fragment;

    public DevelopmentOptionsTapListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Context context = fragment.requireContext();
        DevelopmentSettings settings = ServiceLocator.get(context, DevelopmentSettings.class);
        if (settings.getBoolean("development_options_enabled", false)) {
            return;
        }
        // The counter lives on the fragment, so it keeps counting across clicks for as long as
        // that fragment instance lives, and the seventh tap is the first to reach 7.
        if (fragment.requestCounter.incrementAndGet() >= 7) {
            settings.putBoolean("development_options_enabled", true, false);
            Toast.makeText(context, LocalizedStrings.getString(context, R.string.development_options_title),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
