package app.widget;

/**
 * Keeps track of the placed App Widgets; the widget providers hold it and refresh its count.
 */
public interface WidgetRepository {
}
