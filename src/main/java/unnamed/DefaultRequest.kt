/*
 * Open request type that adds nothing to BaseRequest and can be used or subclassed as is.
 */
package unnamed

open class DefaultRequest : BaseRequest()
