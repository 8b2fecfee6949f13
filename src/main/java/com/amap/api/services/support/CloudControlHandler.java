/*
 * Builds and parses the cloud-control request. The constructor fixes POST, the driver flag and
 * cipher 0. getBodyJsonData puts the task's version, position and module into JSON together with
 * the upper-cased device brand and model, and getEntityBytes turns that JSON into the body. The
 * query string carries the API key and cipher, and the header map gains a JSON content type.
 * parseJson reads the error fields; only for code 10000 does it hex-decode and decrypt
 * data.cloudInfo into a CloudControlResult and store data.deviceScore in
 * DevicePerformanceScore.json.
 */
package com.amap.api.services.support;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.cynetia.navisdk.slog.SExceptionLog;
import com.cynetia.solution.cloudconfig.request.CloudControlQuery;
import com.cynetia.solution.cloudconfig.request.CloudControlResponse;
import com.cynetia.solution.cloudconfig.request.CloudControlResult;
import com.cynetia.solution.network.request.RequestConfig;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudControlHandler extends RequestConfig<CloudControlQuery, CloudControlResponse> {

    public CloudControlHandler(Application application, CloudControlQuery task) {
        super(application, task);
        // 请求方式
        isPostFlag = true;
        // 是否为司机
        isForDriver = true;
        // 加密方式（0：原数据）
        cipher = 0;
    }

    @Override
    public byte[] getEntityBytes() {
        synchronized (this) {
            String jsonData = this.getBodyJsonData();

            try {
                // With cipher 1 the UTF-8 bytes are encrypted by SctxUtil. The constructor sets 0,
                // so the raw UTF-8 JSON is sent unless cipher is changed afterwards.
                if (cipher == 1) {
                    return SctxUtil.encryptData(jsonData.getBytes(StandardCharsets.UTF_8));
                }
                return jsonData.getBytes(StandardCharsets.UTF_8);
            } catch (Throwable e) {
                SExceptionLog.e("CloudControlHandler", "CloudControlHandler-getEntityBytes", e, true);
                return null;
            }
        }
    }

    @Override
    public String getBodyJsonData() {
        String data = null;
        try {
            JSONObject json = new JSONObject()
                    .put("sdkVersion", task.sdkVersion)
                    .put("lon", task.lon)
                    .put("lat", task.lat)
                    .put("brand", Build.BRAND.toUpperCase())
                    .put("model", Build.MODEL.toUpperCase())
                    .put("module", task.module);
            // A JSONException leaves data null, which getEntityBytes turns into a null body.
            data = json.toString();
        } catch (JSONException e) {
            // Left blank
        }
        return data;
    }

    @Override
    public String getUri() {
        return "v1/meta/cloud_control";
    }

    @Override
    public Map<String, String> getQueryStringMap() {
        HashMap<String, String> paramMap = new HashMap<>(8);
        // Sends the key from ApiKeyHolder for this context, and cipher as a decimal string, for
        // example "0" with the constructor's setting.
        paramMap.put("key", ApiKeyHolder.getKey(mContext));
        paramMap.put("cipher", String.valueOf(cipher));
        return paramMap;
    }

    @Override
    public Map<String, String> getRequestHead() {
        // Writes into the map returned by the superclass, so any Content-Type already set there is
        // replaced by the UTF-8 JSON type.
        Map<String, String> headMap = super.getRequestHead();
        headMap.put("Content-Type", "application/json;charset=utf-8");
        return headMap;
    }

    @Override
    public CloudControlResponse parseJson(String data) throws Throwable {
        try{
            JSONObject jsonObject = new JSONObject(data);
            // Without an errcode field the code stays -1 and the messages stay empty, so the data
            // branch below is skipped.
            int errCode = -1;
            String errMessage = "";
            String errDetail = "";
            if (jsonObject.has("errcode")) {
                errCode = jsonObject.optInt("errcode");
                errMessage = jsonObject.optString("errmsg");
                errDetail = jsonObject.optString("errdetail");
            }
            final CloudControlResponse response = new CloudControlResponse();
            response.errorCode = errCode;
            response.errorMessage = errMessage;
            response.errorDetail = errDetail;
            // optString is checked first, so a missing or empty data field skips parsing; a data
            // value that is not an object passes this test, but optJSONObject then yields null.
            if (errCode == 10000 && !TextUtils.isEmpty(jsonObject.optString("data"))) {
                final JSONObject dataObj = jsonObject.optJSONObject("data");
                if (dataObj != null) {
                    //decrypt and set cloud info result
                    final String cloudInfo = dataObj.optString("cloudInfo");
                    if (!TextUtils.isEmpty(cloudInfo)) {
                        // 十六进制字符串转字节数组
                        byte[] encryptedBytes = null;
                        if (!TextUtils.isEmpty(cloudInfo)) {
                            final String hex = cloudInfo.toLowerCase();
                            // Two hex digits make one byte: for example, "1A2b" is lower-cased to
                            // "1a2b" and yields {0x1a, 0x2b}. The first digit is shifted left four
                            // bits and OR-ed with the second. An odd length makes the last pass
                            // read past the end of the string and throw, and the outer catch logs
                            // and rethrows that exception.
                            encryptedBytes = new byte[hex.length() >> 1];
                            int index = 0;
                            for (int pos = 0; index < hex.length() && pos <= hex.length() - 1; pos += 2, index++) {
                                encryptedBytes[index] = (byte) ((byte) (Character.digit(hex.charAt(pos), 16) & 0xff) << 4
                                        | (byte) (Character.digit(hex.charAt(pos + 1), 16) & 0xff));
                            }
                        }
                        // The decrypted bytes are read as UTF-8 text, logged and wrapped in a
                        // CloudControlResult.
                        final byte[] decodeBytes = SctxUtil.decryptData(encryptedBytes);
                        final String plainInfo = new String(decodeBytes, "utf-8");
                        BusinessLogUtils.logInfo("sctxCloudConfig", "getCloudConfig", plainInfo);
                        response.data = new CloudControlResult(plainInfo);
                    }

                    //set device score result
                    final JSONObject deviceScore = dataObj.optJSONObject("deviceScore");
                    // The device score is handled separately from cloudInfo, so it is stored even
                    // when cloudInfo is empty.
                    if (deviceScore != null) {
                        AppLog.logInfoShort("sctxCloudConfig", "getDeviceScore", deviceScore.toString());
                        DevicePerformanceScore.json = deviceScore.toString();
                    }
                }
            }

            return response;
        }catch (Throwable e){
            SExceptionLog.e("CloudControlHandler", "parseJson", e);
            throw e;
        }
    }
}
