/*
 * An Error that carries a required message and a non-null cause.
 */
package unnamed

class WrappedError  constructor(message:String, cause: Throwable) : Error(
    message, cause
) {

}
