/*
 * Configures a single POST of one log upload on top of RequestConfig. The form string from
 * getBodyJsonData is sent as raw UTF-8 bytes, because the constructor sets cipher to 0. The query
 * string carries the manifest API key and the cipher value, and the headers switch Content-Type to
 * text/plain and add the same key. getData logs the request and defers to RequestConfig. parseJson
 * reads one of two response shapes, chosen by useCurrentUrl, into an ALCUploadResponse and reports
 * to the caller's callback before returning it.
 */
package com.cynetia.solution.alc.upload;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.services.support.SctxHelper;
import com.amap.api.services.support.BusinessLog;
import com.amap.api.services.support.ManifestApiKey;
import com.amap.network.api.http.callback.Callback;
import com.amap.network.api.http.exception.NetworkException;
import com.cynetia.navisdk.slog.SExceptionLog;
import com.cynetia.solution.alc.SNetLog;
import com.cynetia.solution.alc.upload.response.ALCUploadNativeResponse;
import com.cynetia.solution.core.SCTXException;
import com.cynetia.solution.network.request.RequestConfig;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ALCUploadHandler extends RequestConfig<ALCUploadQuery, ALCUploadResponse> {

    private static final String CLASSNAME = "ALCUploadHandler";

    /**
     * Receives exactly one onSuccess or onFailure from each parseJson call.
     */
    private final Callback mCallback;
    private final int mReqId;

    {
        // Instance initializers run after super(context, query) returns and before the constructor
        // body, so RequestConfig's constructor sees these flags as they were before this block.
        isPostFlag = true;
        isForDriver = true;
    }

    public ALCUploadHandler(final Context context, final ALCUploadQuery query, final Callback callback, final int reqId) {
        super(context, query);
        this.mCallback = callback;
        this.mReqId = reqId;
        // 这里必须设置为0,因为采用原始的字节流进行写入
        cipher = 0;
    }

    /**
     * 根据拼接顺序进行拼接
     */
    @Override
    public String getBodyJsonData() {
        // Fields are joined in a fixed order with no URL encoding, so an ampersand or equals sign
        // inside content goes out as is, and a null field prints as the text null.
        final StringBuilder builder = new StringBuilder();
        builder.append("uid=").append(task.getUid()).append("&");
        builder.append("logType=").append(task.getLogType()).append("&");
        builder.append("version=").append(task.getVersion()).append("&");
        builder.append("idfa=").append(task.getIdfa()).append("&");
        builder.append("channel=").append(task.getChannel()).append("&");
        builder.append("uploadTime=").append(task.getUploadTime()).append("&");
        builder.append("diu=").append(task.getDiu()).append("&");
        builder.append("timestamp=").append(task.getTimestamp()).append("&");
        builder.append("miniProgramVersion=").append(task.getMiniProgramVersion()).append("&");
        builder.append("adiu=").append(task.getAdiu()).append("&");
        builder.append("mode=").append(task.getMode()).append("&");
        builder.append("imei=").append(task.getImei()).append("&");
        builder.append("h5version=").append(task.getH5version()).append("&");
        builder.append("env=").append(task.getEnv()).append("&");
        builder.append("tid=").append(task.getTid()).append("&");
        builder.append("md5=").append(task.getMd5()).append("&");
        builder.append("content=").append(task.getContent());
        return builder.toString();
    }

    @Override
    public byte[] getEntityBytes() {
        // The body is rebuilt from task on each call, under this object's lock.
        synchronized (this) {
            final String bodyJsonData = getBodyJsonData();
            byte[] byteJsonData = null;
            try {
                // The constructor sets cipher to 0, so the plain UTF-8 branch runs unless cipher
                // is changed later.
                if (cipher == 1) {
                    byteJsonData = SctxHelper.encrypt(bodyJsonData.getBytes(StandardCharsets.UTF_8));
                } else {
                    byteJsonData = bodyJsonData.getBytes(StandardCharsets.UTF_8);
                }

            } catch (Throwable e) {
                // On any failure the error is logged and the method returns null instead of
                // throwing.
                SExceptionLog.e("sctxSLog", "ALCUploadHandler-getEntityBytes", e,true);
            }
            return byteJsonData;
        }
    }

    @Override
    public String getIPV6URL() {
        // IPv6 requests use the same URL as the default one.
        return getURL();
    }

    @Override
    public String getUri() {
        return "v1/sdk/trace/logs";
    }

    @Override
    public Map<String, String> getQueryStringMap() {
        final Map<String, String> params = new HashMap<String, String>(8);
        params.put("key", ManifestApiKey.get(mContext));
        // Sent as the text "0" while the constructor's value stands, which matches the raw-byte
        // body.
        params.put("cipher", String.valueOf(cipher));
        return params;
    }

    @Override
    public Map<String, String> getRequestHead() {
        // If the base class returns null, null is passed back unchanged and no text/plain header
        // is added.
        Map<String, String> headerMap = super.getRequestHead();
        //body是字节流的
        if (headerMap != null) {
            headerMap.remove("Content-Type");
            headerMap.put("Content-Type", "text/plain");
            final String key = ManifestApiKey.get(mContext);
            headerMap.put("key", key);
        }
        return headerMap;
    }

    /**
     * 返回数据
     *
     * @return
     * @throws SCTXException
     */
    @Override
    public ALCUploadResponse getData() throws SCTXException {
        // Only the URI is logged here; the response is logged at the end of parseJson.
        SNetLog.logRequest(getUri(), null, null);
        return super.getData();
    }

    @Override
    public ALCUploadResponse parseJson(String json) throws Throwable {
        ALCUploadResponse alcUploadResult = null;
        // Stays 0 unless the ResultCode shape carries a Data payload with a code field.
        int nativeCode = 0;
        try {
            final JSONObject jsonObject = new JSONObject(json);
            int code = -1;
            String msg = "";
            String desc = "";
            String data = "";
            // First shape, for example {"code":1,"message":"ok"}: code 1 becomes 10000, anything
            // else stays -1, and data holds the whole JSON text.
            if (useCurrentUrl) {
                final int webCollapsarCode = jsonObject.optInt("code");
                code = (webCollapsarCode == 1) ? 10000 : code;
                msg = jsonObject.optString("message");
                data = jsonObject.toString();
            } else if (jsonObject.has("ResultCode")) {
                final JSONObject errorCodeObject = jsonObject.optJSONObject("ResultCode");
                if (errorCodeObject != null) {
                    final String codeName = errorCodeObject.optString("Code");
                    code = "SUCCESS".equals(codeName) ? 10000 : code;
                    desc = errorCodeObject.optString("Desc");
                }
                msg = jsonObject.optString("Message");
                data = jsonObject.optString("Data");
                int test = 0;
                if (!TextUtils.isEmpty(data)) {
                    final JSONObject jsonObject1 = new JSONObject(data);
                    test = jsonObject1.optInt("code");
                }
                nativeCode = test;
            }
            // A response matching neither shape keeps code -1 and empty messages, so it is
            // reported as a failure.
            alcUploadResult = new ALCUploadResponse(nativeCode);
            alcUploadResult.errorCode = code;
            alcUploadResult.errorMessage = msg;
            alcUploadResult.errorDetail = desc;
            // On success the callback gets status 200 and the data text; otherwise it gets status
            // 400 and NetworkException 1000 carrying desc, which stays empty for the first shape.
            if (alcUploadResult.errorCode == 10000) {
                BusinessLog.info("sctxSLog", "sendLogResponse", "success", "useCurrentUrl:" + useCurrentUrl + "|jsonObject:" + jsonObject + "|data:" + data);
                final ALCUploadNativeResponse uploadNativeResponse = new ALCUploadNativeResponse(200, data);
                mCallback.onSuccess(uploadNativeResponse);
            } else {
                BusinessLog.warn("sctxSLog", "sendLogResponse", "fail", "useCurrentUrl:" + useCurrentUrl + "|jsonObject:" + jsonObject + "|data:" + data);
                final ALCUploadNativeResponse uploadNativeResponse = new ALCUploadNativeResponse(400, data);
                mCallback.onFailure(uploadNativeResponse, new NetworkException(1000, desc));
            }
        } catch (Throwable e) {
            // Malformed JSON reaches the callback as status -1 with the message and stack trace,
            // and is then rethrown so getData fails as well.
            final String errorMsg = e.getMessage() + Log.getStackTraceString(e);
            final ALCUploadNativeResponse uploadNativeResponse = new ALCUploadNativeResponse(-1, errorMsg);
            mCallback.onFailure(uploadNativeResponse, new NetworkException(2, errorMsg));
            throw e;
        }
        // Logged as 1 on success and otherwise as the error code, for example -1.
        SNetLog.logResponse(getUri(), null, null, alcUploadResult.errorCode == 10000 ? 1 : alcUploadResult.errorCode);
        return alcUploadResult;
    }
}
