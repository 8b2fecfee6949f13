/*
 * Holds a replaceable ITraceLog that defaults to a no-op logger, and forwards error messages to it
 * only while TraceManager.isDebug() returns true.
 */
package unnamed

import com.valdevia.android.apm.api.trace.inter.ITraceLog

object TraceLogHolder  {
    private  var logger: ITraceLog = NoopTraceLog()

    fun setLogger(impl: ITraceLog) {
        logger = impl
    }

    fun logError(tag: String, message: String?) {
        if (TraceManager.isDebug()) {
            logger.e(tag, message)
        }
    }

    class NoopTraceLog : ITraceLog {
        override fun d(tag: String, message: String?) {
        }

        override fun e(tag: String, message: String?) {

        }
    }
}
