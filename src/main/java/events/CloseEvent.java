package events;

/**
 * Closes the screen, after showing the message if there is one.
 */
public final class CloseEvent extends UiEvent {

    public CloseEvent(int messageId) {
        super(messageId);
    }
}
