/*
 * Base for main-thread dispatchers; toString names Dispatchers.Main or its immediate variant when
 * this is one of them, and otherwise shows the class name and a hex address.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.InternalCoroutinesApi

abstract class MainCoroutineDispatcher : CoroutineDispatcher() {
    /**
     * Immediate variant of this dispatcher.
     * Implementations may throw [UnsupportedOperationException] when there is none.
     */
    public abstract val immediate: MainCoroutineDispatcher

    @InternalCoroutinesApi
    public fun immediateName(): String? {
        val main = Dispatchers.Main
        // Identity, not equality, decides the name.
        if (this === main) return "Dispatchers.Main"
        // An UnsupportedOperationException here means there is no immediate variant, so this is
        // treated as null.
        val immediate = try {
            main.immediate
        } catch (e: UnsupportedOperationException) {
            null
        }
        return if (this === immediate) "Dispatchers.Main.immediate" else null
    }

    override fun toString(): String = immediateName() ?: "${classSimpleName()}@${hexAddress()}"
}
