/*
 * Callback over a Throwable whose subclasses must also provide an onError handler.
 */
package unnamed

abstract class BaseTask : SingleArgCallback<Throwable, Unit> {
    abstract fun onError(throwable: Throwable?)
}
