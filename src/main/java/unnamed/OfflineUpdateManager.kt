/*
 * Carries an offline H5 package update request from a JS callback through to one final status.
 * startUpdate stores the request as the pending task, then either finishes it at once, defers to a
 * cloud-config listener, or starts the download. The download is retried every second while a
 * bundle-migration upgrade runs. Updater results and per-item callbacks are posted to a
 * main-looper handler, which feeds statuses into the pending task until every id is updated, then
 * sends the status and clears the task. Every path checks the pending task and stops once it is
 * null.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.ArrayMap
import com.autonavi.minimap.ajx3.core.JsFunctionCallback
import com.valdevia.android.cloud.api.ICloudConfigService
import com.valdevia.android.cloud.api.ICloudSysListener
import com.valdevia.android.migrate.api.IBundleMigrateService
import com.valdevia.widget.webview.WebViewAB
import org.json.JSONObject

class OfflineUpdateManager {

    /**
     * Set only while startUpdate waits for cloud config; removeCloudListener unregisters it once
     * the native dependency is no longer empty.
     */
    private var cloudListener: ICloudSysListener? = null

    /**
     * Marks that startUpdate deferred the download decision, so the first effective listener
     * firing either finishes with code 2 or starts the download.
     */
    private var pendingCloudRetry = false

    private val retryMessageId = 0x01

    /**
     * Created on first use on the main looper, so posted status work and retry messages run on the
     * main thread.
     */
    @get:JvmName("lazyHandler")
    private val handler by lazy { UpdateHandler(Looper.getMainLooper()) }

    private var pendingTask: H5OfflineUpdate? = null

    /**
     * Collects the returned id-to-status pairs; a repeated id keeps its last status. The logged
     * action follows the listing flag, not success.
     */
    private fun reportSpecifiedIdResult(
        success: Boolean,
        listing: Boolean,
        packageInfoList: MutableList<OutlineInfo>?
    ) {
        if (!hasTask()) {
            return
        }
        val statusMap = ArrayMap<Int?, Int?>()
        packageInfoList?.forEach { pkg ->
            statusMap[pkg.getId()] = pkg.getStatus()
        }

        // 有数据或者本身不是成功状态都需要处理。
        if (statusMap.isNotEmpty() || !success) {
            getHandler().post(Runnable {
                applyH5Statuses(listing, statusMap)
            })
        }

        val obj = JSONObject()
        obj.put("action", if (listing) "update_specifiedId_req_succ" else "update_specifiedId_req_fail")
        AlcLogger.reportLogString(
            "native",
            "h5_offline_update",
            obj.toString()
        )
    }

    private fun onCloudListenerFired() {
        removeCloudListener()
    }

    private fun handleTaskStatus(taskId: Int, status: Int) {
        runCatching {
            updateH5Status(taskId, status)
        }
    }

    /**
     * Sends the code (0 by default) through the pending task and drops it, so later callbacks find
     * no task.
     */
    private fun finishTask(code: Int = 0) {
        pendingTask?.sendStatus(code)
        pendingTask = null
    }

    fun onTaskStatusChanged(taskId: Int, status: Int) {
        if (!hasTask()) {
            return
        }
        getHandler().post(Runnable {
            handleTaskStatus(taskId, status)
        })
    }

    /**
     * Resolves each target id of the pending task. For example, with targets 5, 7 and 9, listing
     * true, returned map {5: 0} and a local store holding 7, id 5 gets 0, id 7 gets 1 and id 9
     * gets 0. A returned non-zero status is left alone here.
     */
    private fun applyH5Statuses(
        listing: Boolean,
        statusMap: ArrayMap<Int?, Int?>
    ) {
        runCatching {
            // This runs later than it was posted, so the task may already be finished.
            if (!hasTask() || pendingTask?.isAllUpdated() == true) {
                return
            }
            val localList = OutlineDataStore.getInstance().all?.map { it.id } ?: emptyList()
            val targetIds = pendingTask?.statusMap?.keys ?: return
            if (targetIds.isEmpty()) {
                return
            }
            for (targetId in targetIds) {
                val id = targetId
                if (!listing) {
                    updateH5Status(id, 0)
                } else if (statusMap.containsKey(id)) {
                    val status = statusMap[id]
                    if (status == 0) {
                        updateH5Status(id, 0)
                    }
                } else if (localList.contains(id)) {
                    updateH5Status(id, 1)
                } else if (!localList.contains(id)) {
                    updateH5Status(id, 0)
                }
            }
        }.onFailure {
            ImLog.logException(it)
        }
    }

    fun isWebViewReady(): Boolean {
        return WebViewAB.isOutlineEnabled() && WebViewAB.isSpecifiedIdEnabled()
    }

    /**
     * Empty or null params get code 3 without creating a task; otherwise a new task replaces any
     * pending one.
     */
    fun startUpdate(params: String?, listener: JsFunctionCallback?) {
        runCatching {
            if (TextUtils.isEmpty(params)) {
                listener?.callback(JSONObject().apply {
                    put("code", 3)
                }.toString())
                return
            }

            val logObj = JSONObject()
            logObj.put("action", "update_specifiedId_req_start")
            logObj.put("msg", params)
            AlcLogger.reportLogString(
                "native",
                "h5_offline_update",
                logObj.toString()
            )

            pendingTask = H5OfflineUpdate(params, listener)
            val appBusiness = OfflineResourceManager.getAppBusiness()
            if (TextUtils.isEmpty(appBusiness)) {
                finishTask()
                return
            }
            // While the native dependency is empty, the decision waits until the cloud listener
            // fires.
            if (WebViewAB.isNativeDependEmpty()) {
                pendingCloudRetry = true
                cloudListener = ICloudSysListener { onCloudListenerFired() }
                ServiceLocator.getDefaultImpl(ICloudConfigService::class.java)
                    .addNativeCloudSysListener(cloudListener)
            } else if (!isWebViewReady()) {
                finishTask(2)
            } else {
                startAjxDownload()
            }
        }.onFailure {
            ImLog.logException(it)
        }
    }

    /**
     * Runs on each listener firing; while the dependency is still empty it returns and keeps the
     * listener registered for the next firing.
     */
    private fun removeCloudListener() {
        if (WebViewAB.isNativeDependEmpty()) {
            return
        }
        cloudListener?.let {
            ServiceLocator.getDefaultImpl(ICloudConfigService::class.java)
                .removeNativeCloudSysListener(it)
            this.cloudListener = null
        }
        // Clearing the flag makes only the first effective firing act.
        if (pendingCloudRetry) {
            pendingCloudRetry = false
            if (!isWebViewReady()) {
                finishTask(2)
            } else {
                startAjxDownload()
            }
        }
    }

    /**
     * Removing first keeps at most one retry queued and restarts the one-second delay.
     */
    private fun scheduleRetry() {
        getHandler().removeMessages(retryMessageId)
        getHandler().sendEmptyMessageDelayed(retryMessageId, 1_000L)
    }

    /**
     * Requests the pending task's ids from a new updater and wires its result and item callbacks
     * back into this manager.
     */
    private fun startAjxDownload() {
        if (ServiceLocator.getDefaultImpl(IBundleMigrateService::class.java).isAjxUpgradeRunning()) {
            scheduleRetry()
            return
        }
        H5OfflineUpdater { success, listing, packageInfoList -> reportSpecifiedIdResult(success, listing, packageInfoList) }
            .apply {
                setItemListener { taskId, status -> onTaskStatusChanged(taskId, status) }
                requestUpdate(pendingTask?.buildH5IdsPayload())
            }

    }

    fun getHandler(): UpdateHandler {
        return handler
    }

    fun hasTask(): Boolean {
        return pendingTask != null
    }

    /**
     * Once every id is updated, all queued callbacks and retry messages are cleared before the
     * final status is sent, so nothing acts on a finished task.
     */
    private fun updateH5Status(
        taskId: Int?,
        status: Int
    ) {
        runCatching {
            taskId ?: return
            if (!hasTask()) {
                return
            }
            pendingTask?.updateStatus(taskId, status)
            if (pendingTask?.isAllUpdated() == true) {
                handler.removeCallbacksAndMessages(null)
                pendingTask?.sendStatus()
                pendingTask = null
            }
        }.onFailure {
            ImLog.logException(it)
        }
    }

    /**
     * Inner so that it can read retryMessageId and restart the download on this manager.
     */
    inner class UpdateHandler(looper: Looper) : Handler(looper) {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == retryMessageId) {
                startAjxDownload()
            }
        }
    }
}
