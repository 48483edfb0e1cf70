/*
 * Declares an operator whose create method returns an Object and takes no arguments.
 */
package operators;

import core.OperatorBase;

public interface Transformer extends OperatorBase {
    Object create();
}
