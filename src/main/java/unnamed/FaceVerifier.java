/*
 * Starts a face liveness check through a detection SDK and reports how it went. startVerify checks
 * its inputs and the camera permission, asking for the permission first if needed. startDetect2
 * then logs the start, reads the host and vertical-detection settings from cloud config, builds
 * the SDK config and starts detection. The SDK listener turns each pre-detect and detect result
 * into a VerifyResult, passes it to the caller's callback when one is given, and hands it to
 * reportResult. reportResult writes an analytics log entry and, for any code other than 1000, also
 * raises an online alarm and a component error.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.media.projection.MediaProjection;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.valdevia.android.alc.api.IAlcService;
import com.valdevia.android.cloud.api.ICloudConfigService;
import com.valdevia.android.face.megvii.api.bean.VerifyResult;
import com.valdevia.android.face.megvii.api.inter.IFaceConfig;
import com.valdevia.android.face.megvii.api.inter.IFaceVerifyCallback;
import com.valdevia.android.permission.api.IPermissionService;
import com.valdevia.android.toast.api.IToastService;
import com.megvii.lv5.sdk.bean.MegliveLocalFileInfo;
import com.megvii.lv5.sdk.manager.MegLiveDetectConfig;
import com.megvii.lv5.sdk.manager.MegLiveDetectListener;
import com.megvii.lv5.sdk.manager.MegLiveManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceVerifier {

    /**
     * Entry point. It either fails early, asks for the camera permission, or starts detection
     * directly, and it never returns a result itself; the outcome arrives only through the
     * callback.
     */
    public static void startVerify(final Activity activity, final String bizToken, final IFaceVerifyCallback callback) {
        // A null callback is allowed here; startDetect2 checks it before each call.
        if (null == activity || null == bizToken) {
            // Pre-start error code 0 covers a missing activity or token, and the component error
            // is reported even when there is no callback.
            if (null != callback) callback.onPreStartError(0);
            ErrorReporter.reportComponentError("face", "face-megvii", "token is null", "-1");
            return;
        }
        IPermissionService service = ServiceLookup.getDefaultImpl(IPermissionService.class);
        if (!service.hasSelfPermission(Manifest.permission.CAMERA)) {
            // Detection resumes asynchronously from the permission result, so this method returns
            // before anything has started.
            requestCameraPermission(activity, bizToken, callback);
            return;
        }
        startDetect2(activity, bizToken, callback);
    }

    /**
     * Asks for the camera permission and continues to detection only when every requested
     * permission is accepted.
     */
    public static void requestCameraPermission(final Activity activity, final String bizToken, final IFaceVerifyCallback callback) {
        IPermissionService service = ServiceLookup.getDefaultImpl(IPermissionService.class);
        service.requestPermission(Manifest.permission.CAMERA,
                result -> {
                    if (result.isAllAccept()) {
                        startDetect2(activity, bizToken, callback);
                    } else {
                        // On denial, it builds a warning from the denied permissions, shows it as
                        // a long toast, then signals pre-start error code 2.
                        String notice = ((IPermissionService) ServiceLookup.getDefaultImpl(IPermissionService.class)).buildWarning(result.getDeniedPermission());
                        IToastService toastService = ServiceLookup.getDefaultImpl(IToastService.class);
                        toastService.showLongToast(notice);
                        if (null != callback) {
                            callback.onPreStartError(2);
                        }
                    }
                });

    }

    public static void startDetect2(final Activity activity, final String bizToken, final IFaceVerifyCallback callback) {
        // Logs a start entry with the token before any config is read, so a start is recorded even
        // if detection later fails.
        Map map = new ArrayMap();
        map.put("bizToken", bizToken);
        map.put("action", "ksStart");
        ((IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class)).addALCLog("kssdk", map);

        Pair<Integer, String> pair = loadDetectConfig();
        FaceVerifyConfig config = new FaceVerifyConfig();
        config.setBizToken(bizToken);
        // An empty or missing cloud host falls back to the built-in default host.
        String host = TextUtils.isEmpty(pair.second) ? "https://api.megvii.com" : pair.second;
        config.setHost(host);
        // The vertical-detection value is 2 unless cloud config supplies another.
        config.setVerticalDetection(pair.first);

        // buildDetectConfig copies only the fields set here plus the two booleans; every other SDK
        // option keeps the SDK's own default.
        MegLiveManager.getInstance().startDetect(activity, FaceVerifier.buildDetectConfig(config),
                new MegLiveDetectListener() {

                    @Override
                    public void onLivenessLocalFileCallBack(MegliveLocalFileInfo megliveLocalFileInfo) {
                    }

                    @Override
                    public void onDetectFinish(int errorCode, String errorMessage, String token) {
                        ImLog.logInfo("faceidv5", "onDetectFinish : errorCode="
                                + errorCode + ",errorMessage=" + errorMessage);
                        // The token stored on the result is the one the SDK passes back, not the
                        // one given to startVerify.
                        VerifyResult result = new VerifyResult();
                        result.setErrorCode(errorCode);
                        result.setErrorMessage(errorMessage);
                        result.setBizToken(token);
                        // A null callback is skipped; the result is still reported.
                        if (null != callback) callback.onDetectFinish(result);
                        // Step 2 makes reportResult log this as a scan outcome.
                        reportVerifyResult(bizToken, result, 2);
                    }

                    @Override
                    public void onPreDetectFinish(int errorCode, String errorMessage) {
                        ImLog.logInfo("faceidv5", "onPreDetectFinish : errorCode="
                                + errorCode + ",errorMessage=" + errorMessage);
                        // Unlike the final result, this pre-detect result carries no token.
                        VerifyResult result = new VerifyResult();
                        result.setErrorCode(errorCode);
                        result.setErrorMessage(errorMessage);
                        if (null != callback) callback.onPreDetectFinish(result);
                        // Step 1 makes reportResult log this as an init outcome.
                        reportVerifyResult(bizToken, result, 1);
                    }

                    @Override
                    public void onLivenessFileCallback(String s) {
                        ImLog.logInfo("faceidv5", "onLivenessFileCallback : livenessFilePath=" + s);
                    }
                });
    }

    /**
     * Thin wrapper that forwards straight to reportResult.
     */
    public static void reportVerifyResult(String token, @NonNull VerifyResult result, int step) {
        reportResult(token, result, step);
    }

    /**
     * Writes one analytics entry with the result's code as a string, its message, the token and
     * the given action name.
     */
    public static void addAlcLog(String token, @NonNull VerifyResult result, String act) {
        int errorCode = result.getErrorCode();
        Map map = new ArrayMap();
        map.put("code", errorCode + "");
        map.put("msg", result.getErrorMessage());
        map.put("bizToken", token);
        map.put("action", act);
        ((IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class)).addALCLog("kssdk", map);
    }

    /**
     * Picks the action name from the step and the code. For example, step 1 with code 1000 gives
     * "ksInit.success", while step 2 with code 2 gives "ksScan.failure" and also triggers the
     * online alarm and the component error. Any step other than 1 counts as a scan.
     */
    public static void reportResult(String token, @NonNull VerifyResult result, int step) {
        int errorCode = result.getErrorCode();
        addAlcLog(token, result,
                step == 1 ?
                        (errorCode == 1000 ? "ksInit.success" : "ksInit.failure")
                        : (errorCode == 1000 ? "ksScan.success" : "ksScan.failure"));
        reportOnlineAlarm(token, result);
        if (errorCode != 1000)
            ErrorReporter.reportComponentError("face", "face-megvii", result.getErrorMessage(), errorCode + "");
    }

    /**
     * Sends an online alarm with the token, code and message only for codes other than 1000.
     */
    public static void reportOnlineAlarm(String token, @NonNull VerifyResult result) {
        int errorCode = result.getErrorCode();

        if (1000 == errorCode) {
            return;
        }

        String errorMsg = result.getErrorMessage();

        // A JSONException while building the payload is logged and not rethrown, so no alarm is
        // sent in that case.
        JSONObject errorJson = new JSONObject();
        try {
            errorJson.put("bizToken", token);
            errorJson.put("code", errorCode);
            errorJson.put("msg", errorMsg);
            ((IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class)).onlineAlarm("ksFaceCode", errorJson, null);
        } catch (JSONException e) {
            ImLog.logException(e);
        }
    }

    /**
     * Reads a cloud config string, parses it as JSON, takes the "kuangShiDetectConfig" value as
     * another JSON string, and parses that in turn. If anything is missing or malformed, the
     * exception is logged and the defaults are returned: 2 for vertical detection and an empty
     * host.
     */
    public static Pair<Integer, String> loadDetectConfig() {
        int verticalDetection = 2;
        String hostURL = "";

        try {
            ICloudConfigService mCloudConfigService = (ICloudConfigService) ServiceLookup.getDefaultImpl(ICloudConfigService.class);
            String json = mCloudConfigService.getStrConfig("ajx_cloud_nativeDepend", "");
            JSONObject jsonObject1 = new JSONObject(json);
            json = jsonObject1.optString("kuangShiDetectConfig");
            jsonObject1 = new JSONObject(json);
            // Missing keys inside a readable inner object also fall back to the same defaults
            // through optInt and optString.
            verticalDetection = jsonObject1.optInt("verticalDetection", 2);
            hostURL = jsonObject1.optString("hostURL", "");
        } catch (Exception e) {
            ImLog.logException(e);
        }

        return new Pair<>(verticalDetection, hostURL);
    }

    /**
     * Copies the interface values into the SDK config, skipping empty strings, non-positive
     * numbers and a null projection so the SDK defaults remain. For example, a config from
     * startDetect2 passes only the token, host and vertical detection, along with showLogo and
     * autoAdjustVolume as false.
     */
    public static MegLiveDetectConfig buildDetectConfig(IFaceConfig detectConfig) {
        MegLiveDetectConfig megLiveDetectConfig = new MegLiveDetectConfig();
        megLiveDetectConfig.setBizToken(detectConfig.getBizToken());
        if (!TextUtils.isEmpty(detectConfig.getModelPath())) {
            megLiveDetectConfig.setModelPath(detectConfig.getModelPath());
        }
        if (!TextUtils.isEmpty(detectConfig.getHost())) {
            megLiveDetectConfig.setHost(detectConfig.getHost());
        }
        if (!TextUtils.isEmpty(detectConfig.getLanguage())) {
            megLiveDetectConfig.setLanguage(detectConfig.getLanguage());
        }
        // The two booleans are copied unconditionally, so their false defaults replace whatever
        // the SDK would use.
        megLiveDetectConfig.setShowLogo(detectConfig.isShowLogo());
        megLiveDetectConfig.setAutoAdjustVolume(detectConfig.isAutoAdjustVolume());
        // A suggested volume is passed only when automatic volume adjustment is on and the value
        // is positive.
        if (detectConfig.isAutoAdjustVolume() && detectConfig.getSuggestVolume() > 0) {
            megLiveDetectConfig.setSuggestVolume(detectConfig.getSuggestVolume());
        }
        if (detectConfig.getVerticalDetection() > 0) {
            megLiveDetectConfig.setVerticalDetection(detectConfig.getVerticalDetection());
        }
        if (detectConfig.getMediaProjection() != null) {
            megLiveDetectConfig.setMediaProjection(detectConfig.getMediaProjection());
        }
        if (!TextUtils.isEmpty(detectConfig.getPath1())) {
            megLiveDetectConfig.setPath1(detectConfig.getPath1());
        }
        if (!TextUtils.isEmpty(detectConfig.getPath2())) {
            megLiveDetectConfig.setPath2(detectConfig.getPath2());
        }
        if (detectConfig.getConfigReRequest() > 0) {
            megLiveDetectConfig.setConfig_re_request(detectConfig.getConfigReRequest());
        }
        if (detectConfig.getConfigMaxTime() > 0) {
            megLiveDetectConfig.setConfig_max_time(detectConfig.getConfigMaxTime());
        }
        return megLiveDetectConfig;
    }

    /**
     * Mutable value holder behind IFaceConfig. Only vertical detection, host and token have
     * setters; every other field is public and keeps its Java default of zero, false or null.
     */
    public static class FaceVerifyConfig implements IFaceConfig {
        public int verticalDetection;
        public String modelPath;
        public String host;
        public String language;
        public boolean showLogo;
        public boolean autoAdjustVolume;
        public int suggestVolume;
        public MediaProjection mediaProjection;
        public String path1;
        public String path2;
        public int configReRequest;
        public int configMaxTime;
        public String bizToken;

        @Override
        public int getVerticalDetection() {
            return verticalDetection;
        }

        @Override
        public String getModelPath() {
            return modelPath;
        }

        @Override
        public String getHost() {
            return host;
        }

        @Override
        public String getLanguage() {
            return language;
        }

        @Override
        public boolean isShowLogo() {
            return showLogo;
        }

        @Override
        public boolean isAutoAdjustVolume() {
            return autoAdjustVolume;
        }

        @Override
        public int getSuggestVolume() {
            return suggestVolume;
        }

        @Override
        public MediaProjection getMediaProjection() {
            return mediaProjection;
        }

        @Override
        public String getPath1() {
            return path1;
        }

        @Override
        public String getPath2() {
            return path2;
        }

        @Override
        public int getConfigReRequest() {
            return configReRequest;
        }

        @Override
        public int getConfigMaxTime() {
            return configMaxTime;
        }

        @Override
        public String getBizToken() {
            return bizToken;
        }

        public void setVerticalDetection(int verticalDetection) {
            this.verticalDetection = verticalDetection;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public void setBizToken(String bizToken) {
            this.bizToken = bizToken;
        }
    }
}
