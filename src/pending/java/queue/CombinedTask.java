package queue;

import naming.Named;

/**
 * @see QueueSource
 * @see Named
 */
public interface CombinedTask extends QueueSource, Named {
}
