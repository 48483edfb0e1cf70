/*
 * Builds the application's object graph. The constructor stores the two modules, then creates ten
 * SwitchingProvider instances, each tagged with an id that chooses what it builds, and stores each
 * one, wrapped by CachedProvider.asCached, in its own field. SwitchingProvider.get reads the
 * modules and, for id 5, three of these fields back from this component, so those fields must be
 * set before that provider is asked for a value.
 */
package app.di;

/**
 * Holds the application's scoped providers, each backed by a [SwitchingProvider].
 */
public final class ApplicationComponent {

    /**
     * Its field v is the Context that most SwitchingProvider cases pass to the objects they build.
     */
    public final ApplicationContextModule appModule;

    public final AppModule hiltModule;

    public final app.di.ApplicationComponent self = this;

    /**
     * Holds id 0, which yields a CoroutineScope rather than anything about notifications; id 5
     * uses it as the application scope.
     */
    public javax.inject.Provider notificationProvider;

    public javax.inject.Provider resourceProvider;

    public javax.inject.Provider scopeProvider;

    public javax.inject.Provider statsProvider;

    /**
     * Holds id 4, a TimeProvider, which id 5 reads for its SmokeRepository.
     */
    public javax.inject.Provider summaryRepositoryProvider;

    /**
     * Holds id 6, the Database, despite its name.
     */
    public javax.inject.Provider timeProvider;

    /**
     * Holds id 5, the SmokeRepository.
     */
    public javax.inject.Provider databaseProvider;

    public javax.inject.Provider contextHolderProvider;

    public javax.inject.Provider contextWrapperProvider;

    public javax.inject.Provider widgetRepositoryProvider;

    public ApplicationComponent(ApplicationContextModule appModule, AppModule hiltModule) {
        super();
        this.appModule = appModule;
        this.hiltModule = hiltModule;
        app.di.SwitchingProvider notificationSwitch = new app.di.SwitchingProvider(this, 0);
        this.notificationProvider = app.provider.CachedProvider.asCached(notificationSwitch);
        app.di.SwitchingProvider resourceSwitch = new app.di.SwitchingProvider(this, 1);
        this.resourceProvider = app.provider.CachedProvider.asCached(resourceSwitch);
        app.di.SwitchingProvider scopeSwitch = new app.di.SwitchingProvider(this, 2);
        this.scopeProvider = app.provider.CachedProvider.asCached(scopeSwitch);
        app.di.SwitchingProvider statsSwitch = new app.di.SwitchingProvider(this, 3);
        this.statsProvider = app.provider.CachedProvider.asCached(statsSwitch);
        app.di.SwitchingProvider summaryRepositorySwitch = new app.di.SwitchingProvider(this, 4);
        this.summaryRepositoryProvider = app.provider.CachedProvider.asCached(summaryRepositorySwitch);
        // Ids follow the fields, not source order: id 6 is wired before id 5 here.
        app.di.SwitchingProvider timeSwitch = new app.di.SwitchingProvider(this, 6);
        this.timeProvider = app.provider.CachedProvider.asCached(timeSwitch);
        app.di.SwitchingProvider databaseSwitch = new app.di.SwitchingProvider(this, 5);
        this.databaseProvider = app.provider.CachedProvider.asCached(databaseSwitch);
        app.di.SwitchingProvider contextHolderSwitch = new app.di.SwitchingProvider(this, 7);
        this.contextHolderProvider = app.provider.CachedProvider.asCached(contextHolderSwitch);
        app.di.SwitchingProvider contextWrapperSwitch = new app.di.SwitchingProvider(this, 8);
        this.contextWrapperProvider = app.provider.CachedProvider.asCached(contextWrapperSwitch);
        app.di.SwitchingProvider widgetRepositorySwitch = new app.di.SwitchingProvider(this, 9);
        this.widgetRepositoryProvider = app.provider.CachedProvider.asCached(widgetRepositorySwitch);
    }
}
