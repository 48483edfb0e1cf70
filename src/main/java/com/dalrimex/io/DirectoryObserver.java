package com.dalrimex.io;

import android.os.FileObserver;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.io.File;

/**
 * A lifecycle observable directory observer class.
 * <p>
 * Will fire callbacks:
 * <ul>
 *     <li>{@link DirectoryObserver#onResume()}</li>
 *     <li>{@link DirectoryObserver#onPause()}</li>
 *     <li>{@link DirectoryObserver#onDestroy()}</li>
 * </ul>
 */
public class DirectoryObserver extends FileObserver implements LifecycleObserver {

    /**
     * Starts the observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        startWatching();
    }

    /**
     * Stops the observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        stopWatching();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        throw null;
    }

    @Override
    public final void startWatching() {
        throw null;
    }

    @Override
    public final void onEvent(int event, String path) {
        throw null;
    }

    protected DirectoryObserver() {
        super((File) null);
    }
}
