package app.ui.binding;

import operators.l_2;

import nh.x_2;

public final class SessionSettings {
    public final l_2 dataSource;
    /**
     * This name is fixed and forms the preferences file path built by ViewBindingProvider kind 0.
     */
    public final String name = "firebase_session_settings";
    public final x_2 scope;
    public volatile c1.c_2 cachedSettings;
    public final Object lock;

    public SessionSettings(l_2 dataSource, x_2 scope) {
        this.dataSource = dataSource;
        this.scope = scope;
        this.lock = new Object();
    }
}
