package events;

/**
 * A one-time message a view model sends to its screen. A messageId of 0 means no message.
 */
public abstract class UiEvent {

    /**
     * The string resource of the message, or 0 for none.
     */
    public final int messageId;

    public UiEvent(int messageId) {
        this.messageId = messageId;
    }
}
