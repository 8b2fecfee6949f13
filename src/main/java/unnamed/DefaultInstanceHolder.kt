/*
 * Declares an empty internal singleton object with no members.
 */
package unnamed

internal object DefaultInstanceHolder
