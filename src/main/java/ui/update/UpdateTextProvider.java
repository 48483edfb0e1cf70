/*
 * Builds each update dialog string, chosen by kind, from localized resources and the current
 * remote version details. A version code above 888 in minimumVersionCode marks the update as
 * required, which changes both the message and the negative label.
 */
package ui.update;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.dalrimex.SmokingLog.R;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import app.config.VersionDetails;
import app.config.RemoteConfigManager;

import app.resources.LocalizedStrings;

/**
 * Every call reads versionDetails afresh, so text reflects the remote config at the time the UI first
 * asks for it.
 */
public final class UpdateTextProvider extends Lambda implements Function0 {
    // 0: message, 1: negative button, 2: positive button, otherwise: title
    public final int kind;
    public final UpdateDialogFragment fragment;

    /**
     * requireContext is called in every branch, so any call while the fragment is detached throws
     * rather than returning text.
     */
    public final String createText() {
        int kind = this.kind;
        Fragment fragment = this.fragment;
        switch (kind) {
            case 0:
                Context context = fragment.requireContext();
                int title;
                // 888 is the version code of this build
                boolean isRequiredUpdate = ((VersionDetails) RemoteConfigManager.versionDetails.getValue()).minimumVersionCode > 888L;
                if (isRequiredUpdate) {
                    title = R.string.update_required;
                } else {
                    title = R.string.update_available;
                }
                Object[] args = new Object[1];
                // The latest version name and code are first formatted through
                // key_value_parenthesis, and that single string is then the only argument to the
                // chosen message resource.
                String text = LocalizedStrings.getFormattedString(fragment.requireContext(),
                                R.string.key_value_parenthesis,
                                new Object[]{((VersionDetails) RemoteConfigManager.versionDetails.getValue()).latestVersionName,
                                                ((VersionDetails) RemoteConfigManager.versionDetails.getValue()).latestVersionCode});
                args[0] = text;
                return LocalizedStrings.getFormattedString(context, title, args);
            case 1:
                return LocalizedStrings.getString(fragment.requireContext(),
                    ((VersionDetails) RemoteConfigManager.versionDetails.getValue()).minimumVersionCode > 888L ? R.string.exit : R.string.later);
            case 2:
                return LocalizedStrings.getString(fragment.requireContext(),
                        R.string.update);
            default:
                return LocalizedStrings.getString(fragment.requireContext(),
                        R.string.update_smoking_log);
        }
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        switch (kind) {
            case 0:
                return createText();
            case 1:
                return createText();

            case 2:
                return createText();
            default:
                return createText();
        }
    }

    public UpdateTextProvider(UpdateDialogFragment updateDialogFragment, int kind) {
        // Arity 0: invoke takes no arguments, as a lazy initializer needs.
        super(0);
        this.kind = kind;
        this.fragment = updateDialogFragment;
    }
}
