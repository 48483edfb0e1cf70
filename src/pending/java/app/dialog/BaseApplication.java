package app.dialog;

public abstract class BaseApplication extends app.base.BaseApplication {
    public static final int STABLE = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        oa.a_2.I();
        // Keeps the application context rather than this instance, after superclass setup.
        pe.b_2.a = getApplicationContext();
    }
}
