/*
 * Marker interface that extends OperatorBase and declares no methods.
 */
package operators;

import core.OperatorBase;

public interface Timer extends OperatorBase {
}
