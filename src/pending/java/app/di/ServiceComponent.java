package app.di;

public final class ServiceComponent implements app.notification.NotificationListener, app.notification.NotificationDelegate, app.tasker.TaskerListener, app.smoke3.Smoke3Listener, app.wear.WearListener, generated.GeneratedComponent {

    /**
     * Holds the [ApplicationComponent].
     */
    public final app.di.ApplicationComponent component;

    /**
     * Holds only the application component and keeps no state of its own.
     */
    public ServiceComponent(app.di.ApplicationComponent component) {
        super();
        this.component = component;
    }
}
