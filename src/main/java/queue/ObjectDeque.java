package queue;

/**
 * طابور من الكائنات.
 *
 * @see ObjectQueue
 */
public interface ObjectDeque extends ObjectQueue {
}
