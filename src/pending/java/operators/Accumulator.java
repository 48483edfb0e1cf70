/*
 * Declares an operator that accumulates an item under a key into a Bucket store.
 */
package operators;

import buckets.Bucket;

import core.OperatorBase;

/**
 * @see OperatorBase
 */
public interface Accumulator extends OperatorBase {

    Object accumulate(Bucket store, Object key, Object item);
}
