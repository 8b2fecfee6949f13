/*
 * Unchecked exception built from either a message or a wrapped cause.
 */
package unnamed

class BridgeException: RuntimeException {
    constructor(message: String?) : super(message)
    constructor(throwable: Throwable): super(throwable)
}
