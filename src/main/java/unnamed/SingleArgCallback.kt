package unnamed

/**
 * Contravariant in the argument and covariant in the result, so callbacks can be passed where
 * wider types fit.
 */
interface SingleArgCallback<in P1, out R> : BaseCallback<R> {
    /**
     * Invoke callback method or (for lambda) single abstract method of the SAM interface.
     * @param p1 Single argument of the callback.
     * @return Callback result.
     */
    operator fun invoke(p1: P1): R
}
