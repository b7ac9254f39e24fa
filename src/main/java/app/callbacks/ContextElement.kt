/*
 * Coroutine context element identified by its own companion Key; folding just applies the
 * operation once, to this element.
 */
package app.callbacks

import kotlin.coroutines.CoroutineContext

class ContextElement : CoroutineContext.Element {
    companion object Key : CoroutineContext.Key<ContextElement>

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R) = operation(initial, this)
    override val key: CoroutineContext.Key<ContextElement>
        get() = Key
}
