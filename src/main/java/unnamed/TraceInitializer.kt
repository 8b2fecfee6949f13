/*
 * Starts application lifecycle tracing once. It registers activity callbacks that report moves to
 * the foreground and background. On Android R and later, it also reports the newest exit of the
 * main process under the current session id. Each report is a TraceLifecycleData holding the top
 * page URL and one event map, sent to ITraceService.
 */
package unnamed

import android.app.Activity
import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Build
import android.text.TextUtils
import androidx.annotation.RequiresApi
import com.valdevia.android.apm.api.ITraceService
import com.valdevia.android.apm.api.trace.bean.TraceLifecycleData
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean

object TraceInitializer {

    private const val TAG = "AppLifecycleTracer"

    private val started = AtomicBoolean(false)

    fun start() {
        // compareAndSet lets only the first caller, even across threads, register the callbacks;
        // any later call does nothing.
        if (started.compareAndSet(false, true)) {
            registerActivityCallbacks()
            recordAppExit()
        }
    }

    private fun onForegroundChanged(isBackground: Boolean) {
        val eventType = if (isBackground) "enterBackgroundTime" else "enterForegroundTime"
        val data = TraceLifecycleData().apply {
            url = TraceManager.getTraceDataConfig().getTopPageUrl()
            addEvs(buildLifecycleEvent(eventType, System.currentTimeMillis()))
        }
        ServiceLookup.getDefaultImpl(ITraceService::class.java).recordLifecycleData(data)
    }

    /**
     * LinkedHashMap keeps the keys in insertion order; callers may add more keys, such as the exit
     * reason code.
     */
    private fun buildLifecycleEvent(eventType: String, timestamp: Long): MutableMap<String, Any> {
        val event = LinkedHashMap<String, Any>()
        event["lifecycleType"] = "appLifecycle"
        event["eventType"] = eventType
        event["ts"] = timestamp
        return event
    }

    private fun recordAppExit() {
        // The exit event is tagged with the current session id; with no session, nothing is
        // reported.
        val traceId = TraceSession.sessionId ?: return

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return
        }

        try {
            val application = TraceManager.application
            val activityManager = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val currentPackage = application.packageName
            // Returns at most 10 entries; a pid of 0 asks for the exits of every process of the
            // package.
            val exits = activityManager.getHistoricalProcessExitReasons(application.packageName, 0, 10)
            if (exits.isEmpty()) {
                return
            }

            // newest exit first, then take the main process
            Collections.sort(exits, ExitInfoComparator())
            // first throws when no entry belongs to the main process; the catch below logs this,
            // and nothing is reported.
            val exitInfo = exits.first { TextUtils.equals(it.processName, currentPackage) }

            val data = TraceLifecycleData().apply {
                this.traceId = traceId
                url = TraceManager.getTraceDataConfig().getTopPageUrl()
            }
            val event = buildLifecycleEvent("exitTime", exitInfo.timestamp).apply {
                put("exitReasonCode", exitInfo.reason)
            }
            data.addEvs(event)
            ServiceLookup.getDefaultImpl(ITraceService::class.java).recordLifecycleData(data)
        } catch (throwable: Throwable) {
            TraceLogHolder.logError(TAG, "recordAppExit: " + throwable.message)
        }
    }

    private fun registerActivityCallbacks() {
        TraceManager.application.registerActivityLifecycleCallbacks(AppLifecycleCallbacks())
    }

    private class AppLifecycleCallbacks : ActivityLifecycleCallbacksAdapter() {
        private var firstStart = true
        /**
         * Count of activities that are started and not yet stopped; the guard in onActivityStopped
         * keeps it from going below 0.
         */
        private var startedCount = 0

        /**
         * When the count of started activities rises from 0, foreground is reported (except the
         * first time); when it falls to 0, background is reported.
         */
        override fun onActivityStarted(activity: Activity) {
            super.onActivityStarted(activity)
            startedCount++
            if (startedCount > 1) {
                return
            }
            // the first start is not reported
            if (firstStart) {
                firstStart = false
                return
            }
            onForegroundChanged(false)
        }

        override fun onActivityStopped(activity: Activity) {
            super.onActivityStopped(activity)
            // With two activities started, stopping one leaves 1 and reports nothing; stopping the
            // second reaches 0 and reports background.
            if (startedCount > 0 && --startedCount == 0) {
                onForegroundChanged(true)
            }
        }
    }

    private class ExitInfoComparator : Comparator<ApplicationExitInfo> {
        @RequiresApi(Build.VERSION_CODES.R)
        override fun compare(o1: ApplicationExitInfo?, o2: ApplicationExitInfo?): Int {
            val t1 = o1?.timestamp ?: 0L
            val t2 = o2?.timestamp ?: 0L
            // Comparing in reverse sorts the newest first; a null entry counts as time 0 and sorts
            // last.
            return t2.compareTo(t1)
        }
    }
}
