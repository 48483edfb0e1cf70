/*
 * Declares an operator whose combine method takes a store and a value and returns an Object.
 */
package operators;

import core.OperatorBase;

public interface Combiner extends OperatorBase {
    Object combine(Object store, Object value);
}
