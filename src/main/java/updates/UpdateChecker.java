package updates;

import android.content.Context;

import java.time.Instant;

import app.config.ApplicationSettings;
import app.config.RemoteConfigManager;
import app.config.VersionDetails;
import app.prefs.ServiceLocator;

/**
 * Decides whether the launcher's update stage (id 5) has work: the remote config names a version
 * newer than this build (888) and the delay that the update dialog stores under
 * check_for_updates_delay (one day when shown, seven days after "later") has passed. A required
 * update (minimum version above 888) is shown on every start.
 */
public final class UpdateChecker {

    private UpdateChecker() {
    }

    public static boolean shouldCheck(Context context) {
        VersionDetails details = (VersionDetails) RemoteConfigManager.versionDetails.getValue();
        if (details.minimumVersionCode > 888L) {
            return true;
        }
        if (details.latestVersionCode <= 888L) {
            return false;
        }
        Instant delay = ServiceLocator.get(context, ApplicationSettings.class)
                .getInstant("check_for_updates_delay", Instant.EPOCH);
        return !Instant.now().isBefore(delay);
    }
}
