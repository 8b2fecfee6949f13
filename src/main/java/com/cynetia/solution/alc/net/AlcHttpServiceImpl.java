/*
 * Accepts log upload requests, runs each on a background log executor, and posts the request body
 * as form fields to the log service. The result goes to the caller's callback and, for groups that
 * are not real-time, to SLogManager's task status. sendHttp takes an id from a shared atomic
 * counter and rejects a null request or body at once. uploadLog then builds an ALCUploadQuery from
 * the body, picks the URL from the slog-group-name header, and runs ALCUploadHandler.getData on
 * the executor thread. One instance exists, held by SingleHolder and created when first requested.
 */
package com.cynetia.solution.alc.net;

import android.app.Application;

import com.amap.api.services.support.BusinessLog;
import com.amap.api.services.support.KeyLog;
import com.amap.api.services.support.Utf8Md5Hex;
import com.amap.api.services.a.ApiEndpointConfig;
import com.amap.network.api.http.body.RequestBinaryBody;
import com.amap.network.api.http.callback.Callback;
import com.amap.network.api.http.exception.NetworkException;
import com.amap.network.api.http.request.HttpRequest;
import com.amap.sctx.alclog.util.ALCLogUtils;
import com.cynetia.navisdk.utils.AdapterEnv;
import com.cynetia.navisdk.utils.CynetiaNetOverseaHelper;
import com.cynetia.navisdk.utils.ThreadPoolExecutorUtil;
import com.cynetia.solution.alc.SLogManager;
import com.cynetia.solution.alc.upload.ALCUploadHandler;
import com.cynetia.solution.alc.upload.ALCUploadQuery;
import com.cynetia.solution.alc.upload.ALCUploadResponse;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

import unnamed.DeviceIdProvider;

/**
 * http 请求入口
 *
 */
public class AlcHttpServiceImpl {

    /**
     * Shared by every caller of the singleton; incrementAndGet keeps ids distinct across threads,
     * and the first id handed out is 1.
     */
    private final AtomicInteger mReqId = new AtomicInteger(0);

    /**
     * Request header whose value chooses the upload URL and decides whether task status is
     * updated.
     */
    private static final String GROUP_NAME_KEY = "slog-group-name";

    /**
     * The lbs group keeps the handler's default URL and counts as real-time, so it never touches
     * task status.
     */
    private static final String LBS_GROUP_NAME = "lbs";

    /**
     * Used for any named group other than lbs; the next constant replaces it when
     * CynetiaNetOverseaHelper reports oversea mode.
     */
    private static final String COLLAPSAR_LOG_URL = "https://collapsar.amap.com/alc/h5/upload";

    private static final String COLLAPSAR_LOG_URL_OVERSEA = "https://collapsar.aimap.com/alc/h5/upload";

    /**
     * Called once per sendHttp before validation, so a rejected request also uses up an id.
     */
    private int createReqId() {
        return mReqId.incrementAndGet();
    }

    /**
     * Builds the form fields for one upload. The body must be a RequestBinaryBody, or the cast
     * throws ClassCastException, which uploadLog catches and reports as a failed send.
     */
    private ALCUploadQuery getALCUploadQuery(final HttpRequest httpRequest) throws UnsupportedEncodingException {
        final Application application = AdapterEnv.getApplication();
        // The same device id fills both the uid and adiu fields.
        final String adiu = DeviceIdProvider.getAdiu(AdapterEnv.getApplication());
        final ALCUploadQuery mUploadQuery = new ALCUploadQuery();
        mUploadQuery.setUid(adiu);
        mUploadQuery.setLogType(0);
        mUploadQuery.setVersion(ApiEndpointConfig.debugMode ? "6.2.4" : "6.2.4");
        mUploadQuery.setIdfa("");
        mUploadQuery.setChannel("android");
        // uploadTime and timestamp read the clock separately, so they can differ by a millisecond.
        mUploadQuery.setUploadTime(System.currentTimeMillis());
        mUploadQuery.setDiu("");
        mUploadQuery.setTimestamp(System.currentTimeMillis());
        mUploadQuery.setMiniProgramVersion("6.2.4");
        mUploadQuery.setAdiu(adiu);
        mUploadQuery.setMode("cynetia.sctxsdk");
        mUploadQuery.setImei("");
        mUploadQuery.setH5version("6.2.4");
        mUploadQuery.setEnv("3");
        // This runs inside uploadLog, so tid is the id of the log executor thread, not the thread
        // that called sendHttp.
        mUploadQuery.setTid(String.valueOf(Thread.currentThread().getId()));

        // 由于要计算md5值所以这里先将content这里进行string转换
        final String contentEntity = new String(((RequestBinaryBody) httpRequest.getBody()).getData(), "utf-8");
        // md5 and content come from the same decoded string, so they always match; bytes that are
        // not valid UTF-8 were already replaced during decoding.
        mUploadQuery.setMd5(Utf8Md5Hex.md5Hex(contentEntity));
        mUploadQuery.setContent(contentEntity);
        return mUploadQuery;
    }

    public static AlcHttpServiceImpl getInstance() {
        return SingleHolder.INSTANCE;
    }

    /***
     * 判断是否为实时上传的groupName: lbs, cynetia.taxi, ajx
     */
    private boolean isRealTimeGroupName(final String groupName) {
        // A null group is not real-time, because equals with null is false, so uploads without the
        // header do update task status.
        return LBS_GROUP_NAME.equals(groupName) || "cynetia.taxi".equals(groupName) || "ajx".equals(groupName);
    }

    /**
     * Runs on the log executor. Every exception is caught, so nothing reaches the executor; it
     * fails the callback and the task status like a refused upload.
     */
    private void uploadLog(final HttpRequest httpRequest, final Callback callback, final int reqId) {
        // Stays null if building the query throws, so the catch then reports status with a null
        // group, which counts as non-real-time.
        String groupName = null;
        try {
            final ALCUploadQuery uploadQuery = getALCUploadQuery(httpRequest);
            final ALCUploadHandler mALCUploadHandler = new ALCUploadHandler(AdapterEnv.getApplication(), uploadQuery, callback, reqId);
            if (httpRequest.getHeaders() != null) {
                groupName = httpRequest.getHeaders().get(GROUP_NAME_KEY);
            }
            // A missing header or lbs leaves the URL that ALCUploadHandler starts with; any other
            // group name is sent to the fixed upload URL.
            if (groupName != null && !groupName.equals(LBS_GROUP_NAME)) {

                mALCUploadHandler.setCurrentURl(CynetiaNetOverseaHelper.isIsOversea() ? COLLAPSAR_LOG_URL_OVERSEA : COLLAPSAR_LOG_URL);
            }
            KeyLog.info("sctxSLog", "sendLog", "startSendLog", "groupName: " + groupName);
            // Blocks this executor thread until the request finishes; for a parsed answer,
            // parseJson has already called the callback before this returns.
            final ALCUploadResponse result = mALCUploadHandler.getData();
            // 10000 is the code parseJson assigns for success: code 1 in one response shape, or
            // Code SUCCESS in the other.
            if (result.errorCode == 10000) {
                BusinessLog.info("sctxSLog", "sendLog", "sendLogSuccess", "groupName:" + groupName + "| nativeCode : " + reqId);
                updateTasksStatus(true, groupName, 0, null);
            } else {
                KeyLog.warn("sctxSLog", "sendLog", "sendLogFail", "groupName:" + groupName + "| errorCode:" + result.errorCode + "| errorMessage : " + result.errorMessage);
                updateTasksStatus(false, groupName, result.errorCode, result.errorMessage);
            }
        } catch (Exception e) {
            KeyLog.warn("sctxSLog", "sendLog", "sendLogFailRetryIO", "Exception : " + ALCLogUtils.getExceptionMessage(e));
            // An answer that parseJson could not read has reached the callback already.
            if (!"协议解析错误 - ProtocolException".equals(e.getMessage())) {
                // Failures raised here have no response, so the callback gets null and a
                // NetworkException with code 1.
                callback.onFailure(null, new NetworkException(1, e.getMessage()));
            }
            // -1 marks a thrown failure, as opposed to a code the server returned.
            updateTasksStatus(false, groupName, -1, e.getMessage());
        }
    }

    /**
     * Called from uploadLog with success=true on the success code and success=false on any other
     * server code or a failed send.
     */
    private void updateTasksStatus(final boolean success, final String groupName, final int errorCode, final String errorMsg) {
        //只有非实时上报才更新任务状态
        if (!isRealTimeGroupName(groupName)) {
            // For example, group cynetia.taxi skips both branches, while a null group or any
            // non-real-time name updates SLogManager.
            if (success) {
                SLogManager.getInstance().updateTaskStatusSuccess();
            } else {
                // Android's JSONObject.put drops the key when the value is null, so a failure with
                // no message is reported as {"code":-1}.
                JSONObject taskStatus = new JSONObject();
                try {
                    taskStatus.put("code", errorCode);
                    taskStatus.put("msg", errorMsg);
                } catch (Exception e) {

                }
                SLogManager.getInstance().updateTaskStatusFail(taskStatus.toString());
            }
        }
    }

    /**
     * 上传log仅支持post
     */
    public int sendHttp(final HttpRequest httpRequest, final Callback callback) {
        final int reqId = this.createReqId();
        // Rejection happens on the caller's thread, and the callback must not be null here, since
        // it is called directly.
        if (httpRequest == null || httpRequest.getBody() == null) {
            KeyLog.warn("sctxSLog", "sendLog", "sendLogFailRetryIO", "request is null || request.getBody() is null");
            callback.onFailure(null, new NetworkException(1, "request is null || request.getBody() is null"));
            return reqId;
        }
        // Returns right away; the outcome arrives later on the callback, from the executor thread.
        ThreadPoolExecutorUtil.getInstance().executeLog(() -> uploadLog(httpRequest, callback, reqId));
        return reqId;
    }
    /**
     * Private, so SingleHolder.INSTANCE is the only instance.
     */
    private AlcHttpServiceImpl() {
    }

    public static class SingleHolder {
        private static final AlcHttpServiceImpl INSTANCE = new AlcHttpServiceImpl();

        private SingleHolder() {
        }
    }

}
