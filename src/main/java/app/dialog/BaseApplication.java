package app.dialog;

public abstract class BaseApplication extends app.base.BaseApplication {
    public static final int STABLE = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // (An R8-merged static library call, oa.a_2.I(), stood here; nothing identifies it, so it is left out.)
        // Keeps the application context rather than this instance, after superclass setup.
        app.util2.ContextHelper.appContext = getApplicationContext();
    }
}
