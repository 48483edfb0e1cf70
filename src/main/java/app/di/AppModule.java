package app.di;

/**
 * The app's binding module. Its bindings are built in {@link SwitchingProvider}, so it holds no
 * state; the component keeps the instance it was created with.
 */
public final class AppModule {
}
