/*
 * Turns ApiHandler calls into calls to a remote device verification service and reports the
 * outcome through APICallback. Before each remote action, the host, app key and secret of the held
 * NetworkEnv are copied into PopNetHelper's static fields. The request is then sent with
 * sendAsynRequest, so most handler methods return before any reply and the callback fires later.
 * Successful replies are parsed into ZimInitRes or ZimValidateRes. Their sub code, message and
 * storage settings are stored in FaceVerifyManager, and the data handed back is a map with a JSON
 * string under "data". File upload differs: it goes through OssUploader and reports its result
 * before returning.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.face.network.PopNetHelper;
import com.dtf.face.config.AndroidClientConfig;
import com.dtf.face.config.OSSConfig;
import com.dtf.face.config.WishConfig;
import com.dtf.face.log.RecordService;
import com.dtf.face.network.APICallback;
import com.dtf.face.network.model.NetworkEnv;
import com.dtf.face.network.model.ZimInitRes;
import com.dtf.face.network.model.ZimValidateRes;
import com.dtf.face.utils.LogUtils;

import facadeverify.a;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceVerifyClient implements ApiHandler {
    /**
     * Endpoint and credentials for every remote call. It starts as a fresh NetworkEnv and is
     * replaced only by init.
     */
    public NetworkEnv networkEnv;

    public DeviceVerifyClient() {
        this.networkEnv = new NetworkEnv();
    }

    /**
     * Sends the device-init call for the id under "zimId" and returns at once, with the result
     * reaching apiCallback later. Returns false only for null params. It returns true otherwise,
     * even when networkEnv is null, in which case nothing is sent and apiCallback is never called.
     */
    @Override
    public boolean handleRequest(Map<String, Object> params, final APICallback<Map<String, Object>> apiCallback) {

        if (params == null) return false;

        final String zimId = (String) params.get("zimId");

        String metaInfo = (String) params.get("metaInfo");
        String deviceToken = (String) params.get("deviceToken");
        final HashMap<String, String> requestParams = new HashMap<String, String>();
        if (networkEnv == null) {
            return true;
        }

        // DeviceToken is sent only when non-empty, while CertifyId and MetaInfo are always put,
        // possibly as null.
        if (!TextUtils.isEmpty(deviceToken)) {
            requestParams.put("DeviceToken", deviceToken);
        }
        requestParams.put("CertifyId", zimId);
        requestParams.put("MetaInfo", metaInfo);

        // These are static fields of PopNetHelper, so the values set here apply to any request
        // sent through it until another call overwrites them.
        PopNetHelper.HOST = networkEnv.safHost;
        PopNetHelper.appKey = networkEnv.appKey;
        PopNetHelper.appSecret = networkEnv.appSecret;
        String actionName;
        // Ids that PopNetHelper does not class as normal go to the security variant of the action
        // and carry an extra AppVersion parameter. The chosen action name is also used as the log
        // tag.
        if (!PopNetHelper.isNormalCertifyId(zimId)) {
            requestParams.put("AppVersion", "2021-07-01");
            actionName = "InitDeviceSecurity";
        } else {
            actionName = "InitDevice";
        }
        // Taken before sending so that onSuccess can report the round trip as initCost; a start at
        // 1000 ms and a reply at 1350 ms gives "350".
        final long startTime = System.currentTimeMillis();
        // Logging is wrapped so that a failure while saving the request cannot stop it from being
        // sent.
        try {
            if (LogUtils.needLog()) {
                LogUtils.save(zimId, actionName, requestParams.toString());
            }
        } catch (Throwable th) {
        }
        final String finalActionName = actionName;
        PopNetHelper.sendAsynRequest(networkEnv, actionName, "2019-03-07", requestParams,
            null, new a() {
                // Transport failures are recorded and reported as Z1012 with the helper's message;
                // the numeric code i is not passed on.
                public void onError(int i, String str, Object obj, String str2) {
                    RecordService.getInstance().recordEvent(
                        4, "InitDeviceResFail", "status", "error", "errMsg", str);
                    if (apiCallback != null) {
                        apiCallback.onError("Z1012", str, null);
                    }
                }

                public void onSuccess(int i, String str, Object obj, String str2) {
                    // Runs before the reply is parsed, so it happens for every reply that reaches
                    // onSuccess, including ones later reported as errors.
                    SecurityDeviceBridge.callLp(SecurityDeviceBridge.CODE_B, zimId);
                    long currentTimeMillis = System.currentTimeMillis() - startTime;
                    RecordService instance = RecordService.getInstance();
                    instance.recordEvent(2, "InitDeviceResOK", "status", "success", "initCost", String.valueOf(currentTimeMillis));

                    try {
                        if (LogUtils.needLog()) {
                            LogUtils.save(zimId, finalActionName, str);
                        }
                    } catch (Throwable th) {
                    }

                    ZimInitRes parseJson = (ZimInitRes) CommonUtils2.parseJson(str, ZimInitRes.class);
                    // Code 2003 is checked before isValid, so it is reported as its own error,
                    // with the raw reply and the source "SERVER", whatever the rest of the reply
                    // holds.
                    if (parseJson != null && "2003".equals(parseJson.Code)) {
                        if (apiCallback != null) {
                            apiCallback.onError("2003", str, "SERVER");
                        }
                    } else if (parseJson == null || !parseJson.isValid()) {
                        if (apiCallback != null) {
                            apiCallback.onError("NET_RESPONSE_INVALID", str, null);
                        }
                    } else {
                        // The sub code and message are stored in FaceVerifyManager whether or not
                        // a callback was given.
                        if (parseJson.resultObject != null) {
                            FaceVerifyManager.getInstance().putCustomParam(parseJson.resultObject.RetCodeSub, parseJson.resultObject.RetMessageSub);
                        }
                        
                        // Storage settings are built and stored in FaceVerifyManager only when a
                        // callback exists, so with a null callback a valid reply leaves them
                        // unchanged.
                        if (apiCallback != null) {
                            OSSConfig oSSConfig = new OSSConfig();
                            oSSConfig.AccessKeyId = parseJson.getAccessKeyId();
                            oSSConfig.AccessKeySecret = parseJson.getAccessKeySecret();
                            oSSConfig.SecurityToken = parseJson.getSecurityToken();
                            // A null or empty bucket name is replaced by a fixed placeholder, so
                            // the stored config never has an empty BucketName.
                            if (TextUtils.isEmpty(parseJson.getBucketName())) {
                                oSSConfig.BucketName = "emptyBucketName";
                            } else {
                                oSSConfig.BucketName = parseJson.getBucketName();
                            }
                            oSSConfig.FileNamePrefix = parseJson.getFileName();
                            oSSConfig.OssEndPoint = parseJson.getOssEndPoint();
                            oSSConfig.useOSSAsPossible = true;
                            oSSConfig.backupOssEndPoint = parseJson.getBackupOssEndPoint();
                            oSSConfig.backupBucketName = parseJson.getBackupBucketName();
                            FaceVerifyManager.getInstance().setOssConfig(oSSConfig);
                            String str3 = null;
                            // Wish settings are parsed from the reply's wish content and control
                            // config; when parsing gives null, wishControlBiz is set to null.
                            WishConfig parse = WishConfig.parse(parseJson.getWishContent(), parseJson.getControlConfig());
                            ZimInitRes.ResultObject resultObject = parseJson.resultObject;
                            if (parse != null) {
                                str3 = JSON.toJSONString(parse);
                            }
                            resultObject.wishControlBiz = str3;
                            // The result object carries both configs as JSON strings and is itself
                            // serialised under "data", the only key of the success map.
                            parseJson.resultObject.ossConfigBiz = JSON.toJSONString(oSSConfig);
                            HashMap hashMap = new HashMap();
                            hashMap.put("data", JSON.toJSONString(parseJson.resultObject));
                            apiCallback.onSuccess(hashMap);
                        }
                    }
                }
            });
        return true;
    }

    /**
     * Uploads one file through OssUploader, using the OSSConfig under "ossConfig", the name under
     * "fileName" and the bytes under "fileContent". The outcome reaches apiCallback before
     * returning, with onSuccess(null) on success. Returns true whenever such a config was found,
     * even when the upload failed.
     */
    @Override
    public boolean handleUpload(Map<String, Object> params, APICallback<Map<String, Object>> apiCallback) {

        if (params != null && params.containsKey("ossConfig")) {

            Object obj = params.get("ossConfig");

            if (obj instanceof OSSConfig) {

                OSSConfig config = (OSSConfig) obj;
                String fileName = (String) params.get("fileName");
                byte[] bArr = (byte[]) params.get("fileContent");
                
                OssUploader.UploadResult result = OssUploader.upload(config.OssEndPoint, 
                                                                     config.AccessKeyId, config.AccessKeySecret,
                                                                     config.SecurityToken, config.BucketName,
                                                                     fileName, bArr);
                if (result != null) {
                    if (apiCallback != null) {
                        if (result.success) {
                            apiCallback.onSuccess(null);
                        } else {
                            apiCallback.onError(null, result.message, null);
                        }
                    }
                } else if (null != apiCallback) {
                    // A null result is reported with the message "NULL", the same as a missing
                    // config below.
                    apiCallback.onError(null, "NULL", null);
                }
                
                return true;
            }
        }
        
        // Reached when params is null, lacks "ossConfig" or holds something other than an
        // OSSConfig. This is the only path that returns false.
        if (null != apiCallback) {
            apiCallback.onError(null, "NULL", null);
        }

        return false;
    }

    /**
     * Sends the list under "logs" to the remote UploadDeviceInfos action. On success it hands the
     * same params map back to apiCallback and does not read the reply body. Returns false only for
     * null params.
     */
    @Override
    public boolean handleDownload(final Map<String, Object> params, final APICallback<Map<String, Object>> apiCallback) {
        if (params == null) return false;

        List<String> logs = (List<String>) params.get("logs");

        try {
            if (LogUtils.needLog()) {
                try {
                    // Each entry is saved under the field at index 15 of its comma-split text, so
                    // a line needs at least 16 fields. A shorter line or a null list throws; the
                    // throw is recorded and ends local logging of the rest, but the request still
                    // goes out.
                    for (String log : logs) {
                        LogUtils.save(FaceVerifyManager.getInstance().getPlatformConfigKey(), log.split(",")[15], log);
                    }
                } catch (Throwable th) {
                    RecordService.getInstance().recordException(th);
                }
            }
        } catch (Throwable th2) {
        }

        HashMap<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("BizType", "ALIYUN_CLOUD_AUTH");
        requestParams.put("AppVersion", "2020-11-12");
        requestParams.put("UploadInfos", CommonUtils2.toJsonString(logs));

        PopNetHelper.HOST = networkEnv.safHost;
        PopNetHelper.appKey = networkEnv.appKey;
        PopNetHelper.appSecret = networkEnv.appSecret;
        
        PopNetHelper.sendAsynRequest(networkEnv, "UploadDeviceInfos", "2020-11-12", requestParams, null, new a() {
            public void onError(int i, String str, Object obj, String str2) {

                if (null != apiCallback) {
                    // The numeric transport code is passed on as text, so 500 becomes "500".
                    apiCallback.onError(String.valueOf(i), str, null);
                }
            }

            public void onSuccess(int i, String jsonText, Object obj, String str2) {              
                if (null != apiCallback) {
                    apiCallback.onSuccess(params);
                }
            }
        });

        return true;
    }

    /**
     * Replaces networkEnv only when params holds a NetworkEnv under "networkEnv". Null params or
     * any other value keep the current one, and the context is not used.
     */
    @Override
    public void init(Context context, Map<String, Object> params) {
        
        if (params != null) {
            Object obj = params.get("networkEnv");
            if (obj != null && (obj instanceof NetworkEnv)) {
                this.networkEnv = (NetworkEnv) obj;
            }
        }
    }

    /**
     * Sends the verify call built from the OcrRequestParams under "validateParams" and returns
     * true at once, with the result reaching apiCallback later; returns false only for null
     * params. An "ossErrorRetry" of true adds base64 copies of selected captured images.
     */
    @Override
    public boolean handleResponse(Map<String, Object> params, final APICallback<Map<String, Object>> apiCallback) {
        if (params == null) return false;

        // Both bridge calls run before the request is built, so they happen even if building it
        // then throws.
        SecurityDeviceBridge.callLp(SecurityDeviceBridge.CODE_A, null);
        SecurityDeviceBridge.callLx();
        
        final OcrRequestParams ocrRequestParams = (OcrRequestParams) params.get("validateParams");
        Boolean bRetry = (Boolean) params.get("ossErrorRetry");
        final HashMap<String, String> requestParams = new HashMap<String, String>();
        // The getters feed keys that differ from their names: getToken gives CertifyId and
        // getBizNo gives CertifyData. Below, getLanguage, getAppId and getDeviceId give
        // videoFileName, videoFileMd5 and metaInfo.
        requestParams.put("CertifyId", ocrRequestParams.getToken());
        requestParams.put("CertifyData", ocrRequestParams.getBizNo());

        JSONObject extInfo = new JSONObject();
        if (null != ocrRequestParams.getOcrInfo()) {
            extInfo.put("confirmCertName", ocrRequestParams.getOcrInfo().name);
            extInfo.put("confirmCertNo", ocrRequestParams.getOcrInfo().num);
        }
        // The video name and checksum fields are sent only together, and only when the getLanguage
        // value is non-empty.
        if (! TextUtils.isEmpty(ocrRequestParams.getLanguage())) {
            extInfo.put("videoFileName", ocrRequestParams.getLanguage());
            extInfo.put("videoFileMd5", ocrRequestParams.getAppId());
        }

        // finalBucket is always present in ExtInfo and comes from FaceVerifyManager's getLanguage.
        extInfo.put("finalBucket", FaceVerifyManager.getInstance().getLanguage());

        String metaInfo = ocrRequestParams.getDeviceId();
        if (!TextUtils.isEmpty(metaInfo)) {
            extInfo.put("metaInfo", metaInfo);
        }
        final AndroidClientConfig androidClientConfig = FaceVerifyManager.getInstance().getAndroidClientConfig();
        // Only when the client config asks for the rare-character UI are cert_name and cert_no
        // sent, from getBizType and getApiVersion. Both are then cleared to "", so a later verify
        // call sends empty values instead of repeating them.
        if (androidClientConfig != null
            && androidClientConfig.getNavi() != null
            && androidClientConfig.getNavi().isNeedRareCharUi()) {

            extInfo.put("cert_name", FaceVerifyManager.getInstance().getBizType());
            FaceVerifyManager.getInstance().setBizType("");
            extInfo.put("cert_no", FaceVerifyManager.getInstance().getApiVersion());
            FaceVerifyManager.getInstance().setApiVersion("");          
        }
        
        // A null ossErrorRetry counts as false.
        if (bRetry != null && bRetry.booleanValue()) {

            JSONObject base64Info = new JSONObject();
            ArrayList<OssUploadManager.UploadFile> allFiles = OssUploadManager.getInstance().getAllFiles();
            if (allFiles != null && !allFiles.isEmpty()) {
                for (int i = 0; i < allFiles.size(); i++) {
                    int sequence = allFiles.get(i).sequence;
                    // Only files with sequence 0, 3 or 4 whose name ends in ".jpeg" are encoded,
                    // keyed by file name, so a repeated name keeps the last one. For files (0,
                    // "a.jpeg"), (1, "b.jpeg") and (3, "c.png"), only a.jpeg is sent.
                    if (sequence == 0 || sequence == 3 || sequence == 4) {

                        String fileName = allFiles.get(i).fileName;
                        if (fileName != null && fileName.endsWith(".jpeg")) {
                            base64Info.put(allFiles.get(i).fileName, CommonUtils2.encodeBase64(allFiles.get(i).content));
                        }
                    }
                }

                // Added whenever the file list is non-empty, even if no file matched, in which
                // case it is an empty JSON object. A null or empty list leaves base64Info out.
                requestParams.put("base64Info", base64Info.toJSONString()); // 关键图片base64信息
            }
        }
                                  
        requestParams.put("ExtInfo", extInfo.toJSONString());

        PopNetHelper.HOST = networkEnv.safHost;
        PopNetHelper.appKey = networkEnv.appKey;
        PopNetHelper.appSecret = networkEnv.appSecret;

        String actionName;

        // Same action choice as in handleRequest, keyed on the token.
        if (!PopNetHelper.isNormalCertifyId(ocrRequestParams.getToken())) {
            requestParams.put("AppVersion", "2021-07-01");
            actionName = "VerifyDeviceSecurity";
        } else {
            actionName = "VerifyDevice";
        }

        final long startTime = System.currentTimeMillis();
        try {
            if (LogUtils.needLog()) {
                LogUtils.save(ocrRequestParams.getToken(), actionName, requestParams.toString());
            }
        } catch (Throwable th) {
        }

        final String finalActionName = actionName;
        PopNetHelper.sendAsynRequest(networkEnv, actionName, "2019-03-07", requestParams, null, new a() {            
            public void onError(int i, String str, Object obj, String str2) {
                if (null != apiCallback) {
                    apiCallback.onError(String.valueOf(i), str, null);
                }
            }

            public void onSuccess(int i, String jsonText, Object obj, String str2) {

                long currentTimeMillis = System.currentTimeMillis() - startTime;
                RecordService instance = RecordService.getInstance();
                // Unlike the init call, the full reply text is recorded in the event.
                instance.recordEvent(
                    2, "VerifyDeviceResOK", "status", "true", "content", jsonText, "verifyCost", String.valueOf(currentTimeMillis));

                try {
                    if (LogUtils.needLog()) {
                        LogUtils.save(ocrRequestParams.getToken(), finalActionName, jsonText);
                    }
                } catch (Throwable th) {
                }

                ZimValidateRes parseJson = (ZimValidateRes) CommonUtils2.parseJson(jsonText, ZimValidateRes.class);
                
                // 2003 is checked first, as in handleRequest. An invalid reply here gives code
                // Z1043, with the fixed message second and the raw text as the third argument.
                if (parseJson != null && "2003".equals(parseJson.Code)) {
                    if (apiCallback != null) {
                        apiCallback.onError("2003", jsonText, "SERVER");                        
                    }
                } else if (parseJson == null || !parseJson.isValid()) {
                    if (apiCallback != null) {
                        apiCallback.onError("Z1043", "NET_RESPONSE_INVALID", jsonText);
                    }
                } else {
                    HashMap hashMap = new HashMap();
                    hashMap.put("data", JSON.toJSONString(parseJson.ResultObject));

                    // Stored in FaceVerifyManager before the callback is checked, so it happens
                    // even with a null callback.
                    FaceVerifyManager.getInstance().putCustomParam(parseJson.getRetCodeSub(), parseJson.getRetMessageSub());

                    if (apiCallback != null) {
                        apiCallback.onSuccess(hashMap);
                    }
                }
            }
        });
        return true;
    }
}
