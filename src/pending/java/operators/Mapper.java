/*
 * Marker interface that extends OperatorBase and adds no methods.
 */
package operators;

import core.OperatorBase;

public interface Mapper extends OperatorBase {
}
