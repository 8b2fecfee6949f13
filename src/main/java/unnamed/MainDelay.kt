/*
 * Chooses the Delay once, at initialization, from a flag that defaults to false.
 */
package unnamed

import kotlinx.coroutines.Delay

@JvmField
internal val useMainDelay = parseBoolean("kotlinx.coroutines.main.delay", false)

internal val mainDelay: Delay = createMainDelay()

internal fun createMainDelay(): Delay {
    if (!useMainDelay) return DefaultDelay
    val dispatcher = Dispatchers.Main
    // Uses DefaultDelay when the main dispatcher is missing or does not implement Delay.
    return if (isMissingDispatcher(dispatcher) || dispatcher !is Delay) DefaultDelay else dispatcher
}
