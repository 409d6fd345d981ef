/*
 * Represents a coroutine context as a left-nested chain, where each node holds one element plus
 * everything to its left. Lookups and removals walk from the rightmost node toward the left end,
 * which the code expects to be a single Element. Equality first compares chain lengths, then
 * requires each element of this chain to be found by key in the other. Both fold and toString
 * visit the elements leftmost first.
 */
package coroutine.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext(
    private val element: Element,
    private val left: CoroutineContext
) : CoroutineContext, Serializable {

    // Fold over all elements in the context
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    // Get element by key
    override fun <E : Element> get(key: Key<E>): E? {
        // Looping instead of recursing keeps a long chain from growing the call stack; the
        // rightmost element with the key is returned.
        var current: CombinedContext = this
        while (true) {
            val result = current.element[key]
            if (result != null) return result
            val next = current.left
            if (next is CombinedContext) {
                current = next
            } else {
                // The left end is not a CombinedContext, so its own get decides the result.
                return next[key]
            }
        }
    }

    // Remove element by key
    override fun minusKey(key: Key<*>): CoroutineContext {
        // Returns left as is, so only this node's element is dropped.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // An unchanged left reference means nothing was removed, so this node is reused. An
            // emptied left collapses to the bare element, so removing A from [A, B] yields just B.
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    // Equals with structural comparison
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext) return false

        // Number of elements in a chain of combined contexts
        fun rightToLeftSize(cc: CombinedContext): Int {
            // Starts at 2 because the last node holds its own element plus a non-combined left;
            // each further link adds one.
            var size = 2
            var c: CoroutineContext = cc.left
            while (c is CombinedContext) {
                size++
                c = c.left
            }
            return size
        }

        // Lengths must match first, so a longer context that contains every element of this one
        // still compares unequal.
        if (rightToLeftSize(this) != rightToLeftSize(other)) return false

        // Every element of this context must be present in the other one
        var current: CoroutineContext = this
        while (true) {
            val currentElement = current as CombinedContext
            if (other[currentElement.element.key] != currentElement.element) return false
            val next = currentElement.left
            if (next is CombinedContext) {
                current = next
            } else {
                // The cast relies on the chain ending in a single Element.
                val lastElement = next as Element
                return other[lastElement.key] == lastElement
            }
        }
    }

    /**
     * Summing makes the hash independent of element order.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    /**
     * Because of fold's order, [A, B] prints as "[A, B]"; the first element is added without a
     * leading comma.
     */
    override fun toString(): String =
        "[" + fold("") { acc, el -> if (acc.isEmpty()) el.toString() else "$acc, $el" } + "]"
}
