/*
 * Connects a speech service configuration to host services and builds its network requests.
 * initialize stores the host context in a static field and passes the result of buildCroService to
 * CroManager; the callbacks in that configuration read the stored context only when they run.
 * Cloud settings are read through ICloudConfigService, and getPerfConfig and isMemOptEnabled feed
 * getRecordConfig, which the encoder callback returns. The validator callbacks route segment,
 * model and file requests to requestAddSegment, requestModel and downloadFile. Those helpers
 * serialize a JSON request for INetworkService and relay the status code and response to a
 * FinishCallback, or the progress events to a ProgressCallback.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.valdevia.android.alc.api.IAlcService;
import com.valdevia.android.cloud.api.ICloudConfigService;
import com.valdevia.android.deviceid.api.IDeviceIdService;
import com.valdevia.android.localstorage.api.interfaces.ILocalStorage;
import com.valdevia.android.localstorage.api.interfaces.ILocalStorageService;
import com.valdevia.android.localstorage.api.namespace.SharePreferenceName;
import com.valdevia.android.map.api.IMapLocationService;
import com.valdevia.android.migrate.api.IBundleMigrateService;
import com.valdevia.android.multicloud.api.IMultiCloudService;
import com.valdevia.android.multicloud.api.bean.ApiRequestConfig;
import com.valdevia.android.network.api.ICommonCallback;
import com.valdevia.android.network.api.IDownloadCallback;
import com.valdevia.android.network.api.INetworkService;
import com.valdevia.android.network.api.Result;
import com.valdevia.android.record.api.AudioRecordLifecycleCallback;
import com.valdevia.android.record.api.IRecordService;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cro 服务配置与请求帮助类
 */
public class AsrRequestHelper {

    /**
     * Null until initialize assigns it; the callbacks built in buildCroService dereference it when
     * invoked, so they depend on initialize having run.
     */
    public static AppContext hostApp;

    /**
     * Returns the perfConfig string from the ajx_cloud_nativeDepend cloud JSON. It returns null
     * when that config is empty or fails to parse (the error is logged), and an empty string when
     * the JSON lacks perfConfig, since optString defaults to empty.
     */
    public static String getPerfConfig() {
        String perfConfig = null;
        try {
            String cloudConfig = ((ICloudConfigService) ServiceLookup.getDefaultImpl(ICloudConfigService.class))
                    .getStrConfig("ajx_cloud_nativeDepend", "");

            if (TextUtils.isEmpty(cloudConfig)) {
                return null;
            }
            JSONObject jsonObject = new JSONObject(cloudConfig);
            perfConfig = jsonObject.optString("perfConfig");
        } catch (Exception e) {

            Logger7.logException(e);
        }
        return perfConfig;
    }

    /**
     * Parses the perfConfig string as JSON and reads its enable flag; null, an empty string,
     * invalid JSON or a missing flag all yield false, and parse errors are swallowed without
     * logging.
     */
    public static boolean isMemOptEnabled() {
        String perfConfig = getPerfConfig();
        if (!TextUtils.isEmpty(perfConfig)) {
            try {
                JSONObject jsonObject = new JSONObject(perfConfig);
                return jsonObject.optBoolean("enable", false);
            } catch (JSONException ex) {

            }
        }
        return false;
    }

    /**
     * Builds and sends the add-segment request. The endpoint comes from the ASR_ADD_SEGMENT entry
     * as domain plus path, and Host is sent as a header only when it is non-empty; a null callback
     * drops the result.
     */
    public static void requestAddSegment(AppContext environment, FontTaskState taskState,
                                         FinishCallback callback) {
        ApiRequestConfig apiRequestConfig =
                ((IMultiCloudService) ServiceLookup.getDefaultImpl(IMultiCloudService.class)).getApiRequestConfigByKey(
                        "ASR_ADD_SEGMENT");

        String host = apiRequestConfig.getHost();
        String url = apiRequestConfig.getDomain() + apiRequestConfig.getPath();


        // When the config value isOnlineRideHailing parses as true and the task priority is
        // anything but 1, taskState.filePath replaces the configured URL; Boolean.parseBoolean
        // gives false for a missing or non-"true" value.
        boolean isOnlineRidehailing = Boolean.parseBoolean(environment.getConfig().getString("isOnlineRideHailing"));
        if (isOnlineRidehailing && taskState.priority != 1) {
            url = taskState.filePath;
        }
        // An empty URL ends the call without sending anything and without invoking callback.
        if (TextUtils.isEmpty(url)) return;

        JSONObject jsonObject = new JSONObject();

        // Any JSONException is ignored, so the request is still sent with whatever fields were
        // added before the failure.
        try {
            // url
            jsonObject.put("url", url);
            jsonObject.put("method", "post");

            String alc = ((IMapLocationService) ServiceLookup.getDefaultImpl(IMapLocationService.class)).getAdCode();
            // 请求体
            JSONObject body = new JSONObject();
            body.put("tenantId",
                    ((IBundleMigrateService) ServiceLookup.getDefaultImpl(IBundleMigrateService.class)).getYyeidUserDefult());
            body.put("adcode", alc);
            body.put("content", taskState.localPath);
            body.put("domainType", taskState.status);
            body.put("source", taskState.fontFamily);

            // serviceType and standardSource are added only when their source fields are
            // non-empty, so a null or empty value omits the key rather than sending an empty
            // string.
            String scene = taskState.fileMd5;
            if (!TextUtils.isEmpty(scene)) body.put("serviceType", scene);

            String orderId = taskState.fontUrl;
            if (!TextUtils.isEmpty(orderId)) body.put("standardSource", orderId);

            body.put("itinerarySign", taskState.downloadedSize);

            // When isFinished is true, transfer is sent as true and the orderId, segmentIndex and
            // nonsupportType keys are left out; when it is false, all three are added from
            // message, errorCode and retryCount.
            boolean isPartial = taskState.isFinished;
            body.put("transfer", isPartial);

            body.put("orderType", taskState.totalSize);

            if (!isPartial) {
                body.put("orderId", taskState.message);
                body.put("segmentIndex", taskState.errorCode);
                body.put("nonsupportType", taskState.retryCount);
            }

            // aosSign
            JSONObject aosSign = new JSONObject();
            JSONArray sign = new JSONArray("[\"tenantId\",\"_yy_ts\",\"channel\"]");
            aosSign.put("sign", sign);

            jsonObject.put("aosSign", aosSign);
            jsonObject.put("body", body);

            if (!TextUtils.isEmpty(host)) {
                JSONObject headers = new JSONObject();
                headers.put("Host", host);
                jsonObject.put("headers", headers);
            }

        } catch (JSONException e) {
            // do nothing
        }

        // 发送请求
        ((INetworkService) ServiceLookup.getDefaultImpl(INetworkService.class)).fetch(jsonObject.toString(),
                result -> {
                    if (callback == null) return;
                    callback.onFinish(result.getStatusCode(), result.getResponse());
                });
    }

    /**
     * Starts a download of url into savePath and adapts IDownloadCallback to ProgressCallback; it
     * returns without doing anything when any argument is null.
     */
    public static void downloadFile(String url, File savePath, ProgressCallback progressCallback) {
        if (url == null || savePath == null || progressCallback == null) return;
        JSONObject request = new JSONObject();
        try {
            request.put("url", url);
            request.put("file_path", savePath.getAbsolutePath());
        } catch (JSONException e) {
            // do nothing
        }
        ((INetworkService) ServiceLookup.getDefaultImpl(INetworkService.class)).download(request.toString(),
                new IDownloadCallback() {
                    @Override
                    public void onProgressUpdate(long progress, long max) {
                        progressCallback.onProgressUpdate(progress, max);
                    }

                    @Override
                    public void onFinish(@NonNull Result result) {
                        // The Result passed to onFinish is not forwarded;
                        // ProgressCallback.onFinish takes no arguments.
                        progressCallback.onFinish();
                    }

                    @Override
                    public void onError(int errorCode, int errorType) {
                        progressCallback.onError(errorCode, errorType);
                    }

                    @Override
                    public void onStart(long totalSize, Map<String, List<String>> map, int responseCode) {
                        // onStart is reported as onProgress with the total size and the HTTP
                        // response code; the response header map is dropped.
                        progressCallback.onProgress(totalSize, responseCode);
                    }
                });
    }

    /**
     * Stores environment before building the configuration, so the callbacks created in
     * buildCroService can reach it through getHostApp once CroManager starts using them.
     */
    public static void initialize(@NonNull AppContext environment) {
        hostApp = environment;
        ServiceConfig croService = buildCroService();
        CroManager.getInstance().init(environment, croService);
    }

    public static AppContext getHostApp() {
        return hostApp;
    }

    /**
     * Same value as getRecordConfig; the encoder callback in buildCroService calls this.
     */
    public static String getAudioConfig() {
        return getRecordConfig();
    }

    /**
     * Reads COMMON.audioRecordCROConfig from the ajx_cloud_nativeCloud cloud JSON and returns it
     * serialized. An empty cloud config, a missing COMMON or audioRecordCROConfig object, or a
     * parse failure (logged) all return an empty string, never null.
     */
    @NonNull
    public static String getRecordConfig() {
        String cloudConfig = ((ICloudConfigService) ServiceLookup.getDefaultImpl(ICloudConfigService.class))
                .getStrConfig("ajx_cloud_nativeCloud", "");

        String audioRecordCROConfig = "";
        if (TextUtils.isEmpty(cloudConfig)) {
            audioRecordCROConfig = "";
        } else {

            try {
                JSONObject jsonObject = new JSONObject(cloudConfig);
                JSONObject common = jsonObject.optJSONObject("COMMON");
                if (common != null) {
                    JSONObject recordConfig = common.optJSONObject("audioRecordCROConfig");
                    if (recordConfig != null) {
                        // enableMemOpt is filled from isMemOptEnabled only when it is absent, so a
                        // value set in the record config itself wins over the perfConfig flag.
                        if (!recordConfig.has("enableMemOpt")) {
                            recordConfig.put("enableMemOpt", isMemOptEnabled());
                        }
                        audioRecordCROConfig = recordConfig.toString();
                    } else {
                        audioRecordCROConfig = "";
                    }
                }
            } catch (Exception e) {

                Logger7.logException(e);
            }
        }
        return audioRecordCROConfig;
    }

    /**
     * Rounds a numeric code to a coarser form. Values outside 110000 to 829999 come back as a
     * double string, so "100000" gives "100000.0", and empty or non-numeric input returns null.
     */
    public static String normalizeAdCode(String adCode) {
        if (TextUtils.isEmpty(adCode)) return null;

        try {
            double d = Double.parseDouble(adCode);
            if (d < 110000 || d > 829999) {
                return String.valueOf(d);
            }

            // The leading two digits decide this case: for 110105, floor(11.0105) is 11, which is
            // in the list, so the result is "11" + "0100" = "110100".
            double code = Math.floor(d / 10000);
            if (code == 11 || code == 12 || code == 31 ||
                    code == 50 || code == 81 || code == 82) {
                return (code + "").split("\\.")[0] + "0100";
            }

            // Codes whose third and fourth characters are "90" are returned exactly as given, for
            // example "429004".
            if (TextUtils.equals(adCode.substring(2, 4), "90")) {
                return adCode;
            }

            // Otherwise the last two digits are cleared: 330106 becomes 330100.0, and the split on
            // the dot yields "330100".
            d = Math.floor(d / 100) * 100;
            return (d + "").split("\\.")[0];
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the device's total memory in bytes from ActivityManager.MemoryInfo, boxed as a Long.
     * The result is 0 when the service is unavailable or when any Throwable is caught (logged).
     */
    public static Object getTotalMemory(Context context) {
        long totalSize = 0;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(
                    Context.ACTIVITY_SERVICE);
            if (am != null) {
                ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(info);
                totalSize = info.totalMem;
            }
        } catch (Throwable e) {
            Logger7.logException(e);
        }
        return totalSize;
    }

    /**
     * Builds and sends the model request for the ASR_GET_MODEL endpoint. speaker goes out as md5
     * and style as sdkRequestBody, and the body also carries the raw and normalized adcode, device
     * and system details, and getTotalMemory. As in requestAddSegment, a JSONException leaves a
     * partial request that is still sent, and a null callback drops the result.
     */
    public static void requestModel(AppContext context, String speaker, String style,
                                    FinishCallback callback) {
        ApiRequestConfig apiRequestConfig =
                ((IMultiCloudService) ServiceLookup.getDefaultImpl(IMultiCloudService.class)).getApiRequestConfigByKey(
                        "ASR_GET_MODEL");

        String host = apiRequestConfig.getHost();
        String url = apiRequestConfig.getDomain() + apiRequestConfig.getPath();

        // url
        JSONObject request = new JSONObject();
        try {
            request.put("url", url);
            request.put("method", "post");

            // aosSign
            JSONObject aosSign = new JSONObject();
            JSONArray sign = new JSONArray("[\"channel\", \"tenantId\", \"rid\"]");
            aosSign.put("sign", sign);
            request.put("aosSign", aosSign);

            String originalAdCode =
                    ((IMapLocationService) ServiceLookup.getDefaultImpl(IMapLocationService.class)).getAdCode();
            JSONObject body = new JSONObject();
            body.put("tenantId",
                    ((IBundleMigrateService) ServiceLookup.getDefaultImpl(IBundleMigrateService.class)).getYyeidUserDefult());
            body.put("originalAdCode", originalAdCode);
            body.put("adcode", normalizeAdCode(originalAdCode));

            String diu = ((IDeviceIdService) ServiceLookup.getDefaultImpl(IDeviceIdService.class)).getDiu();
            // diu is preferred; the adiu value is used only when diu is null or empty.
            String deviceId = TextUtils.isEmpty(diu) ?
                    ((IDeviceIdService) ServiceLookup.getDefaultImpl(IDeviceIdService.class)).getAdiu() : diu;
            body.put("diu", deviceId);
            body.put("appVersion", context.getConfig().getString("versionName"));
            body.put("algorithmCode", "1.0.0");
            body.put("sysType", 2);
            body.put("sysVersion", Build.VERSION.RELEASE);
            body.put("deviceType", Build.MANUFACTURER);
            body.put("totalMem", getTotalMemory(context.getApplication()));
            body.put("sdkRequestBody", style);
            body.put("md5", speaker);

            request.put("body", body);

            if (!TextUtils.isEmpty(host)) {
                JSONObject headers = new JSONObject();
                headers.put("Host", host);
                request.put("headers", headers);
            }

        } catch (JSONException e) {
            // do nothing
        }

        // 发送请求
        ((INetworkService) ServiceLookup.getDefaultImpl(INetworkService.class)).fetch(request.toString(), new ICommonCallback() {
            @Override
            public void onResult(@NonNull Result result) {
                if (callback != null) {
                    callback.onFinish(result.getStatusCode(), result.getResponse());
                }
            }
        });

    }

    /**
     * Assembles the service configuration from anonymous adapters. Most of them look up their host
     * service on each call rather than caching it, so they see the current location, login state
     * and config.
     */
    @NonNull
    public static ServiceConfig buildCroService() {
        ServiceConfig.Builder serviceConfigBuilder = new ServiceConfig.Builder();

        serviceConfigBuilder.withEncoder(new Nameable() {

            @Override
            public String getName() {
                // Returns the record config freshly read from cloud settings on every call.
                return getAudioConfig();
            }
        });

        serviceConfigBuilder.withDecoder(new UserInfoProvider() {
            @Override
            public String getAdCode() {
                return ((IMapLocationService) ServiceLookup.getDefaultImpl(IMapLocationService.class)).getAdCode();
            }

            @Override
            public String getCityCode() {
                return ((IMapLocationService) ServiceLookup.getDefaultImpl(IMapLocationService.class)).getCityCode();
            }

            @Override
            public boolean isLogin() {
                ILocalStorage sharedPreferences = ((ILocalStorageService) ServiceLookup.getDefaultImpl(ILocalStorageService.class))
                        .get(SharePreferenceName.SharedPreferences.toString());

                // The user counts as logged in when login_token_key has a non-empty value in the
                // shared preferences store.
                return !TextUtils.isEmpty(sharedPreferences.getString("login_token_key", ""));
            }

            @Override
            public String getPublicKey() {
                return getHostApp().getConfig().getString("croPublicKey");
            }

            @Override
            public String getOrderId() {
                return OrderIdCache.getInstance().getOrderId();
            }
        });

        serviceConfigBuilder.withParser(new AppEnvironment() {
            @Override
            public boolean isInitialized() {
                String appMode = getHostApp().getConfig().getString("env");
                // True only when the env config equals "publish"; any other value or a missing
                // value gives false.
                return TextUtils.equals("publish", appMode);
            }

            @Override
            public boolean isDebug() {
                return getHostApp().getConfig().isDebug();
            }

            @Override
            public void setServerUrl(String url) {
                // Outside debug builds the URL is ignored; in debug it is passed to both the
                // install handler and the IAlcService debug call.
                if (getHostApp().getConfig().isDebug()) {
                    ((AppInstallHandler) ServiceLookup.getDefaultImpl(AppInstallHandler.class)).setDownloadPath("Security", url);
                    ((IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class)).debug("paas.main", "native", url);
                }
            }

            @Override
            public void setExtraParams(Map<String, String> extraParams) {
                ((IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class)).addALCLog("cro_service", extraParams);
            }
        });

        // Looked up once when the configuration is built and captured by the KeyValueStore below,
        // so every read and write shares this one save_cro_data store.
        ILocalStorage croDataStorage = ((ILocalStorageService) ServiceLookup.getDefaultImpl(ILocalStorageService.class))
                .get(SharePreferenceName.save_cro_data.toString());
        serviceConfigBuilder.withHandler(new KeyValueStore() {
            @Override
            public String getStoreName() {
                // Resolves an external directory from the application and the sdRoot config value
                // each time it is asked.
                return ExternalStorageUtils.getExternalDir(getHostApp().getApplication(), getHostApp().getConfig().getString("sdRoot"));
            }

            @Override
            public Map<String, ?> getAll() {
                return croDataStorage.getAll();
            }

            @Override
            public void putStringValue(String key, String value) {
                croDataStorage.putString(key, value);
            }

            @Override
            public void remove(String key) {
                croDataStorage.remove(key);
            }
        });

        serviceConfigBuilder.withValidator(new FileTransferListener() {
            @Override
            public void onResult(FontTaskState taskState, FinishCallback finishCallback) {
                // Each working validator callback hands off to a helper above with the stored host
                // context: onResult to requestAddSegment, onStatus to requestModel, and uploadFile
                // to downloadFile.
                requestAddSegment(getHostApp(), taskState, finishCallback);
            }

            @Override
            public void onPartUploaded(String s, String s1, String s2, long l,
                                       FinishCallback finishCallback) {
            }

            @Override
            public void onStatus(String speaker, String style, FinishCallback callback) {
                requestModel(getHostApp(), speaker, style, callback);
            }

            @Override
            public void uploadFile(String url, File savePath,
                                   ProgressCallback progressCallback) {
                downloadFile(url, savePath, progressCallback);
            }
        });

        serviceConfigBuilder.withInterceptor(new ResultCallback4() {
            @Override
            public void onSuccess(AudioDataCallback callback) {
                ((IRecordService) ServiceLookup.getDefaultImpl(IRecordService.class)).addPcmConsumer((iState, data, length) -> {
                    if (callback == null) return;
                    callback.onAudioData(data, length / 2);
                    });

            }

            @Override
            public void onFailure(AudioRecordListener listener) {
                ((IRecordService) ServiceLookup.getDefaultImpl(IRecordService.class)).registerAudioRecordLifecycleCallback(new AudioRecordLifecycleCallback() {
                    @Override
                    public void onAudioRecordStart(String tag) {
                        if (listener == null) return;
                        listener.onAudioRecordStart(tag);
                    }

                    @Override
                    public void onAudioRecordStop(String tag) {
                        if (listener == null) return;
                        listener.onAudioRecordStop(tag);
                    }
                });
            }
        });

        return serviceConfigBuilder.build();
    }

}
