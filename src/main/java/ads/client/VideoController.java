/*
 * Describes a video player driven across a binder. It covers playback (play, pause, stop), mute
 * state, timing and aspect-ratio queries and two feature flags, plus a slot for one
 * VideoLifecycleCallbacks listener.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface VideoController
extends IInterface {
    public void setMuted(boolean muted) throws RemoteException;

    public float getAspectRatio() throws RemoteException;

    public float getCurrentTime() throws RemoteException;

    public int getPlaybackState() throws RemoteException;

    /**
     * Unlike every other method here, the callback getter and setter declare no RemoteException.
     */
    public VideoLifecycleCallbacks getLifecycleCallbacks();

    public float getDuration() throws RemoteException;

    public void setLifecycleCallbacks(VideoLifecycleCallbacks callbacks);

    public void play() throws RemoteException;

    public void pause() throws RemoteException;

    public void stop() throws RemoteException;

    public boolean isMuted() throws RemoteException;

    public boolean isClickToExpandEnabled() throws RemoteException;

    public boolean isCustomControlsEnabled() throws RemoteException;
}
