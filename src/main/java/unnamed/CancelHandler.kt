/*
 * Abstract job node that doubles as a one-argument Throwable callback; subclasses implement
 * onCancel.
 */
package unnamed

public abstract class CancelHandler : JobNode(), SingleArgCallback<Throwable, Unit> {
    public abstract fun onCancel(cause: Throwable?)
}
