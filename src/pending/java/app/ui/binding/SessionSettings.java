/*
 * Groups a caller-supplied function and coroutine scope with a fixed name, a volatile cache slot
 * and a lock object created for each instance.
 */
package app.ui.binding;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class SessionSettings {
    public final Function1 dataSource;
    public final String name = "firebase_session_settings";
    public final CoroutineScope scope;
    /**
     * Because the field is volatile, a value written here is visible to reads on other threads
     * without holding lock.
     */
    public volatile c1.c_2 cachedSettings;
    public final Object lock;

    public SessionSettings(Function1 dataSource, CoroutineScope scope) {
        this.dataSource = dataSource;
        this.scope = scope;
        this.lock = new Object();
    }
}
