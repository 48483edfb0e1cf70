/*
 * Declares a task type that is a raw Callable and adds no methods.
 */
package queue;

import java.util.concurrent.Callable;

public interface Task extends Callable {
}
