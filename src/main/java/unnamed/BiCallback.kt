package unnamed

/**
 * A callback of two arguments, contravariant in them and covariant in the result, like
 * SingleArgCallback.
 */
interface BiCallback<in P1, in P2, out R> : BaseCallback<R> {
    /**
     * Invoke callback method or (for lambda) single abstract method of the SAM interface.
     * @param p1 First argument of the callback.
     * @param p2 Second argument of the callback.
     * @return Callback result.
     */
    operator fun invoke(p1: P1, p2: P2): R
}
