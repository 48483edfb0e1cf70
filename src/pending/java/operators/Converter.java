/*
 * Declares an operator whose convert method maps one value to a result.
 */
package operators;

import core.OperatorBase;

public interface Converter extends OperatorBase {
    Object convert(Object value);
}
