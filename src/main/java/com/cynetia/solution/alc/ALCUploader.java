/*
 * Keeps a list of log-retrieval task ids and a flag, and reports their status to the log-back
 * service. The success and fail entry points act only while the flag is set; each sends an
 * "update" request on the navi network thread pool. A final status (above the in-progress code)
 * clears both the flag and the list once that request finishes.
 */
package com.cynetia.solution.alc;

import com.amap.api.services.support.KeyLog;
import com.cynetia.navisdk.utils.AdapterEnv;
import com.cynetia.navisdk.utils.ThreadPoolExecutorUtil;
import com.cynetia.solution.alc.logback.LogBackHandler;
import com.cynetia.solution.alc.logback.LogBackQuery;
import com.cynetia.solution.alc.logback.LogBackResponse;
import com.cynetia.solution.core.SCTXException;
import com.cynetia.solution.network.request.RequestConfig;

import java.util.ArrayList;

public class ALCUploader {
    private static final String TAG = "ALCUploader";

    /**
     * Gates both public status methods; only clearTasks and updateTaskStatusSuccess change it in
     * this class.
     */
    private boolean isNeedGetLogBack = false;

    /**
     * Result codes sent to the log-back service: in progress, uploaded, failed and invalid.
     */
    private static final int STATUS_GET_LOG_BACK_ACTION = 1;
    private static final int STATUS_HAS_UPLOAD_LOG = 2;
    private static final int STATUS_LOG_BACK_ERROR = 3;
    private static final int STATUS_LOG_BACK_INVALID = 4;

    /**
     * The same list object is handed to background requests, so clearTasks empties it for any
     * request still holding it.
     */
    private ArrayList<String> mNowTaskIdList = new ArrayList<>();

    private void clearTasks() {
        isNeedGetLogBack = false;
        mNowTaskIdList.clear();
    }

    public static ALCUploader getInstance() {
        return ALCUploaderHolder.INSTANCE;
    }

    private ALCUploader() {}

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and the JVM's class
     * initialisation keeps that to a single instance.
     */
    public static class ALCUploaderHolder {
        private static final ALCUploader INSTANCE = new ALCUploader();

        private ALCUploaderHolder() {}
    }

    /**
     * Blocking call meant for a worker thread; an empty or null id list sends nothing and, because
     * it returns before the try, never clears tasks.
     */
    private void updateLogBackStatus(ArrayList<String> taskIdList, int status, String errorMsg) {
        if (taskIdList == null || taskIdList.isEmpty()) {
            return;
        }
        LogBackQuery query = new LogBackQuery("update");
        query.setTaskId(taskIdList);
        query.setResult(status);
        // Only the failure status carries a message; other statuses send none.
        if (status == STATUS_LOG_BACK_ERROR) {
            query.setMsg(errorMsg);
        }
        RequestConfig<LogBackQuery, LogBackResponse> handler = new LogBackHandler(AdapterEnv.getApplication(), query);
        LogBackResponse result = null;
        try {
            result = handler.getData();
            // The service reports success with errorCode 10000; any other code or a null response
            // is only logged.
            if (result != null && result.errorCode == 10000) {
                KeyLog.info("sctxSLog", "updateLogGetBack", "success", "status:" + status + "|taskIds:" + taskIdList);
            } else {
                KeyLog.warn("sctxSLog", "updateLogGetBack", "netCodeError", "status:" + status + "|taskIds:" + taskIdList + "|" + (result != null ? result.getErrorInfo() : "logBackResponseNull"));
            }
        } catch (SCTXException e) {
            KeyLog.warn("sctxSLog", "updateLogGetBack", "netError", e.getErrorCode() + "|" + e.getErrorMessage());
        } finally {
            // Runs even when the request fails. Status 1 keeps the tasks for a later final report;
            // statuses 2, 3 and 4 clear them.
            if (status > STATUS_GET_LOG_BACK_ACTION) {
                clearTasks();
            }
        }
    }

    private void updateTaskStatus(ArrayList<String> taskIdList, int status, String errorMsg) {
        // Returns at once; the request and any clearing happen later on the navi network pool.
        ThreadPoolExecutorUtil.getInstance().executeNaviNet(() -> updateLogBackStatus(taskIdList, status, errorMsg));
    }

    public synchronized void updateTaskStatusFail(String errorMsg) {
        if (isNeedGetLogBack) {
            updateTaskStatus(mNowTaskIdList, STATUS_LOG_BACK_ERROR, errorMsg);
        }
    }

    public synchronized void updateTaskStatusSuccess() {
        if (isNeedGetLogBack) {
            updateTaskStatus(mNowTaskIdList, STATUS_HAS_UPLOAD_LOG, "");
            // Cleared now so that a second success call sends nothing, even before the background
            // request clears the list.
            isNeedGetLogBack = false;
        }
    }

}
