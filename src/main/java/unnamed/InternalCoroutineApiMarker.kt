/*
 * Marker interface; using it requires opting in to kotlinx.coroutines' InternalCoroutinesApi.
 */
package unnamed

import kotlinx.coroutines.InternalCoroutinesApi

@InternalCoroutinesApi
interface InternalCoroutineApiMarker
