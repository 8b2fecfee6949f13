/*
 * A base class holding a nullable slot array that can be reassigned only inside this class.
 */
package unnamed

internal abstract class SlotHolder<S : GenericBase<*>> {
    var slots: Array<S?>? = null
        private set
}
