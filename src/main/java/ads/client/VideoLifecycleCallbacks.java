/*
 * Receives a video's playback events, one method per event, with the new mute state passed to
 * onVideoMute.
 */
package ads.client;

import android.os.IInterface;

public interface VideoLifecycleCallbacks
extends IInterface {
    public void onVideoStart();

    public void onVideoMute(boolean muted);

    public void onVideoPause();

    public void onVideoPlay();

    public void onVideoEnd();
}
