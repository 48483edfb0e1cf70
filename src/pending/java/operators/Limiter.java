/*
 * Marker interface over OperatorBase that declares no methods of its own.
 */
package operators;

import core.OperatorBase;

public interface Limiter extends OperatorBase {
}
