/*
 * Extension that builds a Pair3 from the receiver and the argument.
 */
@file:JvmName("PairKt")

package unnamed

public inline fun <A, B> A.to(that: B): Pair3<A, B> = Pair3(this, that)
