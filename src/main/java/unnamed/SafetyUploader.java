/*
 * Turns order and device details into JSON request descriptions and hands them as strings to the
 * network service. For the event, data, ASR and model calls, domain, path and optional Host come
 * from the multi-cloud service under a fixed key; the description carries url, method, a body, an
 * aosSign object with a sign list of parameter names, and a headers object only when a host is
 * set. upload picks the event, data or ASR sender by the message's url field. uploadData and
 * uploadFile read a file on the background executor and send its bytes through binaryUpload, using
 * buildUploadJson for the description.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.valdevia.android.alc.api.IAlcService;
import com.valdevia.android.deviceid.api.IDeviceIdService;
import com.valdevia.android.map.api.IMapLocationService;
import com.valdevia.android.migrate.api.IBundleMigrateService;
import com.valdevia.android.multicloud.api.IMultiCloudService;
import com.valdevia.android.multicloud.api.bean.ApiRequestConfig;
import com.valdevia.android.network.api.IDownloadCallback;
import com.valdevia.android.network.api.INetworkService;
import com.valdevia.android.network.api.Result;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds and sends safety requests; every network call reports through the optional
 * OnFinishListener, and a null callback simply discards the result.
 */
public class SafetyUploader {

    /**
     * A null message is reported as code -1 when a callback is given; a url field that is null or
     * not one of the three kinds ends the call with no request and no callback.
     */
    public static void upload(final AppContext requestEnvironment, final OrderInfo3 message, final OnFinishListener callback) {

        if (message == null) {
            if (callback != null) {
                callback.onFinish(-1, "SecurityResult is null");
            }
            return;
        }

        if (TextUtils.equals(message.url, "EVENT")) {
            uploadEvent(requestEnvironment, message, callback);
        } else if (TextUtils.equals(message.url, "DATA")) {
            uploadData(requestEnvironment, message, callback);
        } else if (TextUtils.equals(message.url, "ASR")) {
            uploadAsr(requestEnvironment, message, callback);
        }
    }

    /**
     * Posts to the SAFETY_GET_MODEL endpoint the given config version, md5 and sdk version
     * together with device details: package name, tenant id, raw and normalized adcode, device id,
     * app version, OS release, model and total memory.
     */
    public static void fetchSafetyModel(final AppContext requestEnvironment, String configVersion, String md5sum, String version, final OnFinishListener callback) {
        JSONObject jsonObject = new JSONObject();
        ApiRequestConfig config = ((IMultiCloudService) ServiceLocator.getDefaultImpl(IMultiCloudService.class)).getApiRequestConfigByKey("SAFETY_GET_MODEL");
        String url = config.getDomain() + config.getPath();
        String host = config.getHost();

        // If a put throws, the fields added so far are still sent, since the fetch below runs in
        // any case.
        try {
            jsonObject.put("url", url);
            jsonObject.put("method", "post");

            JSONObject body = new JSONObject();
            body.put("sdkCode", "AED");
            body.put("sdkVersion", version);
            body.put("appKey", requestEnvironment.getApplication().getPackageName());
            body.put("tenantId", ((IBundleMigrateService) ServiceLocator.getDefaultImpl(IBundleMigrateService.class)).getYyeidUserDefult());
            String adcode = ((IMapLocationService) ServiceLocator.getDefaultImpl(IMapLocationService.class)).getAdCode();
            body.put("originalAdCode", adcode);
            body.put("configVersion", configVersion);
            body.put("md5", md5sum);
            body.put("adcode", normalizeAdCode(adcode));
            String deviceId = ((IDeviceIdService) ServiceLocator.getDefaultImpl(IDeviceIdService.class)).getDiu();
            // Falls back to getAdiu when getDiu gives null or an empty string.
            if (TextUtils.isEmpty(deviceId)) deviceId = ((IDeviceIdService) ServiceLocator.getDefaultImpl(IDeviceIdService.class)).getAdiu();
            body.put("diu", deviceId);
            body.put("appVersion", requestEnvironment.getConfig().getValue("versionName"));
            body.put("algorithmCode", "aed");
            body.put("sysType", 2);
            body.put("sysVersion", Build.VERSION.RELEASE);
            body.put("deviceType", Build.MODEL);
            // Either a long byte count or the Integer 0; see getTotalMemory.
            body.put("totalMem", getTotalMemory(requestEnvironment.getApplication()));
            jsonObject.put("body", body);

            JSONObject aosSign = new JSONObject();
            JSONArray signArray = new JSONArray();
            signArray.put("channel");
            signArray.put("tenantId");
            signArray.put("rid");
            aosSign.put("sign", signArray);
            jsonObject.put("aosSign", aosSign);

            // With no configured host, no headers object is sent at all.
            if (!TextUtils.isEmpty(host)) {
                JSONObject headers = new JSONObject();
                headers.put("Host", host);
                jsonObject.put("headers", headers);
            }

        } catch (JSONException e) {
        }

        ((INetworkService) ServiceLocator.getDefaultImpl(INetworkService.class))
                .fetch(jsonObject.toString(), result -> {
                    // A null callback drops the result; otherwise status code and response text
                    // are passed on unchanged.
                    if (callback == null) return;
                    callback.onFinish(result.getStatusCode(), result.getResponse());
                });
    }

    /**
     * Posts the segment to the SAFETY_ASR_ADD_SEGMENT endpoint or to an address carried in the
     * message, with only the normalized adcode, not the raw one.
     */
    public static void uploadAsr(final AppContext requestEnvironment, @NonNull final OrderInfo3 orderInfo3, final OnFinishListener callback) {

        ApiRequestConfig config = ((IMultiCloudService) ServiceLocator.getDefaultImpl(IMultiCloudService.class)).getApiRequestConfigByKey("SAFETY_ASR_ADD_SEGMENT");
        String url = config.getDomain() + config.getPath();
        String host = config.getHost();

        // For online ride-hailing with status other than 1, description replaces the configured
        // url; parseBoolean treats anything but a case-insensitive "true", null included, as
        // false.
        if (Boolean.parseBoolean(requestEnvironment.getConfig().getValue("isOnlineRideHailing"))
                && orderInfo3.status != 1)
            url = orderInfo3.description;
        // An empty url, from config or from description, ends the call without invoking the
        // callback.
        if (TextUtils.isEmpty(url))
            return;


        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("url", url);
            jsonObject.put("method", "post");

            JSONObject body = new JSONObject();
            String adcode = ((IMapLocationService) ServiceLocator.getDefaultImpl(IMapLocationService.class)).getAdCode();
            body.put("content", orderInfo3.merchantId);
            body.put("transfer", orderInfo3.enabled);
            // segmentIndex is sent only when enabled is false; the same flag always goes out as
            // transfer.
            if (!orderInfo3.enabled) {
                body.put("segmentIndex", orderInfo3.index);
            }

            body.put("adcode", normalizeAdCode(adcode));
            body.put("source", orderInfo3.name);

            String serviceType = orderInfo3.title;
            // serviceType and standardSource are left out of the body when null or empty rather
            // than sent blank.
            if (!TextUtils.isEmpty(serviceType))
                body.put("serviceType", serviceType);
            String standardSource = orderInfo3.message;
            if (!TextUtils.isEmpty(standardSource))
                body.put("standardSource", standardSource);
            body.put("itinerarySign", orderInfo3.count);
            body.put("nonsupportType", orderInfo3.level);
            body.put("orderId", orderInfo3.code);
            body.put("orderType", orderInfo3.type);

            body.put("ts", orderInfo3.timestamp);


            JSONObject aosSign = new JSONObject();
            JSONArray signArray = new JSONArray();
            signArray.put("_yy_eid");
            signArray.put("_yy_ts");
            signArray.put("channel");
            aosSign.put("sign", signArray);
            jsonObject.put("aosSign", aosSign);


            jsonObject.put("body", body);

            if (!TextUtils.isEmpty(host)) {
                JSONObject headers = new JSONObject();
                headers.put("Host", host);
                jsonObject.put("headers", headers);
            }

        } catch (JSONException e) {
        }

        ((INetworkService) ServiceLocator.getDefaultImpl(INetworkService.class))
                .fetch(jsonObject.toString(), result -> {
                    if (callback == null) return;
                    callback.onFinish(result.getStatusCode(), result.getResponse());
                });
    }


    // Reduces an adcode to its city-level form; municipalities map to "xx0100", out-of-range codes are returned as parsed.
    public static String normalizeAdCode(String adCode) {
        // Null or empty input gives null, as does any text Double.parseDouble rejects, caught
        // below.
        if (TextUtils.isEmpty(adCode)) {
            return null;
        }
        try {
            double adCodeInt = Double.parseDouble(adCode);
            // Values out of range come back as a double string, e.g. "100000" becomes "100000.0".
            if (adCodeInt < 110000 || adCodeInt > 829999) {
                return adCodeInt + "";
            }
            // The first two digits, e.g. 440305 gives 44.0.
            double floorCode = Math.floor(adCodeInt / 10000);
            // For any other prefix, e.g. 440305: 440305 / 100 = 4403.05, floor 4403, times 100 =
            // 440300.0, and splitting at the dot returns "440300".
            if (floorCode != 11
                    && floorCode != 12
                    && floorCode != 31
                    && floorCode != 50
                    && floorCode != 81
                    && floorCode != 82) {
                // A third and fourth character of "90" returns the input text as is, e.g.
                // "429004"; the check uses the original string, not the parsed number.
                if (TextUtils.equals(adCode.substring(2, 4), "90")) return adCode;
                adCodeInt = Math.floor(adCodeInt / 100);
                adCodeInt *= 100;
                return (adCodeInt + "").split("\\.")[0];
            }
            // For the listed prefixes, e.g. 310115: floor gives 31.0, "31.0" splits to "31", and
            // the result is "310100".
            return (floorCode + "").split("\\.")[0] + "0100";
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Any null argument returns at once with no listener call.
     */
    public static void downloadFile(String url, File destinationFile, final DownloadListener listener) {
        if (url == null || destinationFile == null || listener == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("url", url);
            jsonObject.put("file_path", destinationFile.getAbsolutePath());
        } catch (JSONException e) {
        }
        ((INetworkService) ServiceLocator.getDefaultImpl(INetworkService.class)).download(jsonObject.toString(), new IDownloadCallback() {
            @Override
            public void onError(int errCode, int statusCode) {
                listener.onError(errCode, statusCode);
            }

            // The Result is not handed on; the listener only learns that the download ended.
            @Override
            public void onFinish(Result result) {
                listener.onFinish();
            }

            @Override
            public void onProgressUpdate(long l, long l1) {
                listener.onProgressUpdate(l, l1);
            }

            // The header map is dropped; only the first long and the int reach the listener.
            @Override
            public void onStart(long l, Map<String, List<String>> map, int n) {
                listener.onStart(l, n);
            }
        });
    }

    /**
     * Returns null only for an empty url; otherwise a JSON string, even when a put fails, in which
     * case the exception is logged and the partly built object is returned.
     */
    public static String buildUploadJson(String url, Map<String, Object> paramMap, List<String> signKeys, String host) {
        if (TextUtils.isEmpty(url)) return null;
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("url", url);
            jsonObject.put("method", "post");
            jsonObject.put("retry_times", 1);

            JSONObject body = new JSONObject();
            if (paramMap != null) {
                // Entries are copied in map iteration order; with org.json a null value removes
                // the key rather than storing it.
                for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
                    body.put(entry.getKey(), entry.getValue());
                }
            }

            JSONObject aosSign = new JSONObject();
            JSONArray signArray = new JSONArray();

            // Null signKeys still yields an empty sign array rather than leaving the key out.
            if (signKeys != null) {
                for (String item : signKeys) {
                    signArray.put(item);
                }
            }

            aosSign.put("sign", signArray);
            aosSign.put("aos_params", true);
            aosSign.put("ent", false);
            aosSign.put("aos_params_inbody", false);
            jsonObject.put("body", body);
            jsonObject.put("aosSign", aosSign);
            jsonObject.put("bodytransfer", false);
            jsonObject.put("isNew", true);
            if (!TextUtils.isEmpty(host)) {
                JSONObject headers = new JSONObject();
                headers.put("Host", host);
                jsonObject.put("headers", headers);
            }
        } catch (JSONException e) {
            ImLog.logException(e);
        }

        return jsonObject.toString();
    }

    /**
     * Returns a boxed long of total RAM bytes from ActivityManager.MemoryInfo, or the Integer 0
     * when the service is null or any throwable occurs, which is why the return type is Object.
     */
    public static Object getTotalMemory(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            if (am != null) {
                am.getMemoryInfo(memoryInfo);
                return memoryInfo.totalMem;
            }
        } catch (Throwable t) {
            ImLog.logException(t);
        }
        return 0;
    }

    /**
     * Sends order fields as query parameters on the SAFETY_DATA_UPLOAD_SDKINFO url and the
     * encrypted contents of the file named by subtitle as the binary body.
     */
    public static void uploadData(final AppContext requestEnvironment, @NonNull final OrderInfo3 orderInfo3, final OnFinishListener callback) {
        ApiRequestConfig config = ((IMultiCloudService) ServiceLocator.getDefaultImpl(IMultiCloudService.class)).getApiRequestConfigByKey("SAFETY_DATA_UPLOAD_SDKINFO");
        String url = config.getDomain() + config.getPath();
        String host = config.getHost();

        StringBuilder sb = new StringBuilder();
        sb.append(url);
        // A null field is appended as the text "null".
        sb.append("?orderId=").append(orderInfo3.code)
                .append("&orderType=").append(orderInfo3.type)
                .append("&orderChannel=").append(orderInfo3.name)
                .append("&sdkCode=").append(orderInfo3.currency)
                .append("&uploadType=").append(orderInfo3.url)
                .append("&ts=").append(orderInfo3.timestamp)
                .append("&eventId=").append(orderInfo3.token)
                .append("&eventType=").append(orderInfo3.quantity);
        url = sb.toString();

        final String uploadUrl = url;
        final List<String> signKeys = new ArrayList<>();
        signKeys.add("channel");
        signKeys.add("_yy_eid");
        signKeys.add("rid");

        // File reading, encryption and upload run on the background executor, so the callback may
        // run off the calling thread.
        BackgroundExecutor.getInstance().execute(() -> {
            ((IAlcService) ServiceLocator.getDefaultImpl(IAlcService.class)).debug("paas.main", "native", "SecurityBridge#attachment: " + orderInfo3.subtitle);

            byte[] binaryData;
            File file = new File(orderInfo3.subtitle);
            // A missing file and a failed read both report -1, told apart only by the message
            // text.
            if (!file.exists()) {
                if (callback != null) callback.onFinish(-1, "result.file exists false");
                return;
            }

            binaryData = FileUtil2.readFileBytes(file);
            if (binaryData == null) {
                if (callback != null)
                    callback.onFinish(-1, "result.file binaryData is null");
                return;
            }

            // The encrypted bytes replace the raw ones; a null result ends the task without any
            // callback.
            binaryData = RsaEncryptor.rsaEncryptBase64(binaryData, requestEnvironment.getConfig().getValue("securityPublicKey"));
            if (binaryData == null) return;
            // An empty host makes buildUploadJson leave out the Host header.
            final String body = buildUploadJson(uploadUrl, null, signKeys, host);
            ((INetworkService) ServiceLocator.getDefaultImpl(INetworkService.class)).binaryUpload(body, binaryData, result -> {
                if (callback != null)
                    callback.onFinish(result.getStatusCode(), result.getResponse());
            });
        });
    }

    /**
     * Posts the file's bytes to the given upload address on the background executor; the listener
     * is only handed on, so a missing or unreadable file ends without a word.
     */
    public static void uploadFile(final String url, final File file, final FileUploadListener listener) {
        final List<String> signKeys = new ArrayList<>();
        signKeys.add("channel");
        BackgroundExecutor.getInstance().execute(() -> {
            // A null file or a failed read leaves binaryData null.
            byte[] binaryData = file == null ? null : FileUtil2.readFileBytes(file);
            String body = buildUploadJson(url, null, signKeys, null);
            // An empty url gives a null body, which ends the task as well.
            if (binaryData == null || body == null) return;
            ((INetworkService) ServiceLocator.getDefaultImpl(INetworkService.class)).binaryUpload(body, binaryData, result -> {
            });
        });
    }

    /**
     * Posts order and event fields as a JSON body to the SAFETY_EVENT_UPLOAD_SDKINFO endpoint,
     * with imagePath sent as data; retry_times is set to 1 here as in buildUploadJson, while
     * fetchSafetyModel and uploadAsr leave it out.
     */
    public static void uploadEvent(final AppContext requestEnvironment, @NonNull final OrderInfo3 orderInfo3, final OnFinishListener callback) {

        ApiRequestConfig config = ((IMultiCloudService) ServiceLocator.getDefaultImpl(IMultiCloudService.class)).getApiRequestConfigByKey("SAFETY_EVENT_UPLOAD_SDKINFO");
        String url = config.getDomain() + config.getPath();
        String host = config.getHost();

        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("url", url);
            jsonObject.put("method", "post");
            jsonObject.put("retry_times", 1);

            JSONObject body = new JSONObject();

            body.put("orderId", orderInfo3.code);
            body.put("orderType", orderInfo3.type);
            body.put("orderChannel", orderInfo3.name);
            body.put("sdkCode", orderInfo3.currency);
            body.put("uploadType", orderInfo3.url);
            body.put("ts", orderInfo3.timestamp);
            body.put("eventId", orderInfo3.token);
            body.put("eventType", orderInfo3.quantity);

            body.put("data", orderInfo3.imagePath);

            JSONObject aosSign = new JSONObject();
            JSONArray signArray = new JSONArray();
            signArray.put("channel");
            signArray.put("_yy_eid");
            signArray.put("rid");
            aosSign.put("sign", signArray);
            jsonObject.put("aosSign", aosSign);


            jsonObject.put("body", body);

            if (!TextUtils.isEmpty(host)) {
                JSONObject headers = new JSONObject();
                headers.put("Host", host);
                jsonObject.put("headers", headers);
            }

        } catch (JSONException e) {
        }

        ((INetworkService) ServiceLocator.getDefaultImpl(INetworkService.class)).fetch(jsonObject.toString(), result -> {
            if (callback != null)
                callback.onFinish(result.getStatusCode(), result.getResponse());
        });
    }

}
