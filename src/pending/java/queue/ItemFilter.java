/*
 * Declares a filter whose accept method decides, for each value, whether it passes.
 */
package queue;

import filters.BaseFilter;

public interface ItemFilter extends BaseFilter {

    boolean accept(Object value);
}
