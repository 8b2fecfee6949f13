/*
 * Base for continuations of restricted suspend functions, which may only run in
 * EmptyCoroutineContext.
 */
package unnamed

import kotlin.coroutines.Continuation as Continuation2
import kotlin.coroutines.CoroutineContext as ExecutionContext
import kotlin.coroutines.EmptyCoroutineContext as EmptyExecutionContext

@SinceKotlin("1.3")
abstract class RestrictedSuspendContinuation(completion: Continuation2<Any?>?) : BaseContinuationImpl(completion) {
    init {
        // A restricted continuation may only be completed from the empty context
        require(completion == null || completion.context === EmptyExecutionContext) {
            "Coroutines with restricted suspension must have EmptyCoroutineContext"
        }
    }

    /**
     * The context is always empty, whatever the completion is, which matches the check in init.
     */
    override val context: ExecutionContext
        get() = EmptyExecutionContext
}
