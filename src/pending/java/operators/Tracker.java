/*
 * Marker interface over OperatorBase that adds no methods of its own.
 */
package operators;

import core.OperatorBase;

public interface Tracker extends OperatorBase {
}
