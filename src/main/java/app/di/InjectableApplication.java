package app.di;

/// <summary>
///     Base of the [com.dalrimex.smokinglog.Application] class that creates its component once on start.
/// </summary>
public abstract class InjectableApplication extends app.dialog.BaseApplication implements generated.GeneratedComponentManager {

    public final javax.inject.Provider componentManager;

    public boolean injected;

    public InjectableApplication() {
        this.injected = false;
        // The manager is given this application, and the component is reached only through it.
        this.componentManager = app.provider.CachedProvider.asCached(() -> new ApplicationComponent(new ApplicationContextModule(this), new AppModule()));
    }

    /// <inheritdoc cref="GeneratedComponentManager.generatedComponent" />
    @Override
    public final Object generatedComponent() {
        return this.componentManager.get();
    }

    /// <summary>
    ///     Fetches the component on the first call, then continues with the normal creation.
    /// </summary>
    @Override
    public void onCreate() {
        // The flag is set before the component is fetched, so a second onCreate skips this block.
        if (!this.injected) {
            this.injected = true;
            ApplicationComponent injector = (ApplicationComponent) this.generatedComponent();
            com.dalrimex.smokinglog.Application application = (com.dalrimex.smokinglog.Application) this;
            injector.getClass();
        }
        // Runs after the component is fetched, so the base class starts with it already in place.
        super.onCreate();
    }
}
