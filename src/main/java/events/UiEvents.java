package events;

/**
 * The event a screen's status starts with: it carries no message and asks for nothing.
 */
public final class UiEvents {

    public static final UiEvent NONE = new UiEvent(0) {};

    private UiEvents() {}
}
