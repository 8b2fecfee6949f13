/*
 * A BaseCallback that also reports its arity as an integer.
 */
package unnamed

public interface TypeReference<out R> : BaseCallback<R> {
    public val arity: Int
}
