/*
 * Provides two hooks that accept a continuation frame and do nothing, plus asContinuation, which
 * returns its argument unchanged.
 */
package unnamed

import kotlin.coroutines.Continuation

@SinceKotlin("1.3")
public fun acceptFrame(frame: Continuation<*>) {}

@SinceKotlin("1.3")
public fun acceptSuspendFrame(frame: Continuation<*>) {}

@SinceKotlin("1.3")
public fun <T> asContinuation(completion: Continuation<T>): Continuation<T> = completion
