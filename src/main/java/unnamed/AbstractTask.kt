/*
 * Declares an abstract task type that is both a BaseTask and Cancellable.
 */
package unnamed

abstract class AbstractTask : BaseTask(), Cancellable
