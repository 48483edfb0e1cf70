/*
 * Wraps an ApplicationComponent reference that the constructor stores once in a final field.
 */
package app.di;

public final class ServiceComponent {

    /**
     * Holds the [ApplicationComponent].
     */
    public final app.di.ApplicationComponent component;

    public ServiceComponent(app.di.ApplicationComponent component) {
        super();
        this.component = component;
    }
}
