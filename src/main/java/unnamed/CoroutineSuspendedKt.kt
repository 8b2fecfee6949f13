/*
 * Exposes the COROUTINE_SUSPENDED marker from CoroutineMarkers through an inline getter.
 */
package unnamed

public inline fun getCOROUTINE_SUSPENDED(): Any = CoroutineMarkers.COROUTINE_SUSPENDED
