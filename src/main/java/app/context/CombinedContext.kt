/*
 * Stores a coroutine context as a left-leaning chain: each node holds its newest element and the
 * rest of the context in left. Lookups walk from the newest node toward the oldest. Equality
 * compares sizes and then checks that every element is present. minusKey rebuilds only the nodes
 * it must change.
 */
package app.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal class CombinedContext(
  private val left: CoroutineContext,
  private val element: CoroutineContext.Element
) : CoroutineContext, Serializable {
  /**
   * Starts at 2 for this node's element and the innermost left, then adds one per further nested
   * node; CombinedContext(CombinedContext(A, B), C) gives 3.
   */
  val size: Int
    get() {
      var count = 2
      var cur = left
      while (true) {
        if (cur !is CombinedContext) break
        cur = cur.left
        count++
      }
      return count
    }

  private fun contains(element: CoroutineContext.Element): Boolean = get(element.key) == element

  /**
   * Walks the other chain, checking each node's element and finally its innermost left, which is
   * treated as a single element.
   */
  private fun containsAll(context: CombinedContext): Boolean {
    var cur = context

    while (true) {
      if (!this.contains(cur.element)) return false

      val next = cur.left

      if (next is CombinedContext) {
        cur = next
        continue
      }

      return this.contains(next as CoroutineContext.Element)
    }
  }

  /**
   * Folds left first, so elements are visited from oldest to newest.
   */
  override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
    return operation(left.fold(initial, operation), element)
  }

  override fun equals(other: Any?): Boolean {
    // Comparing size first stops a context that holds only some of these elements from counting as
    // equal.
    return this === other || other is CombinedContext && other.size == size && other.containsAll(this)
  }

  override fun hashCode(): Int {
    return element.hashCode() + left.hashCode()
  }

  /**
   * The first match from the newest end wins.
   */
  override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
    var cur = this

    while (true) {
      val found = cur.element[key]
      if (found != null) return found
      val next = cur.left

      if (next !is CombinedContext) {
        return next[key]
      }

      cur = next
    }
  }

  override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {

    return when {
      // When this node's element matches the key, it returns left without searching left for the
      // key.
      element[key] != null -> left
      else -> {
        val newLeft = left.minusKey(key)
        when {
          // Returning this when nothing was removed avoids a new allocation; a left reduced to
          // empty leaves just the element.
          newLeft === left -> this
          newLeft === EmptyCoroutineContext -> element
          else -> CombinedContext(newLeft, element)
        }
      }
    }
  }

  override fun toString(): String {
    // The fold lists elements oldest first, giving for example "[A, B, C]".
    return "[" + fold("") { acc, element ->
      if (acc.isEmpty()) element.toString() else "$acc, $element"
    } + "]"
  }
}
