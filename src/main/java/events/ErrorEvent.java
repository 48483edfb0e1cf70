package events;

/**
 * An error the screen shows while staying open.
 */
public final class ErrorEvent extends UiEvent {

    public ErrorEvent(int messageId) {
        super(messageId);
    }
}
