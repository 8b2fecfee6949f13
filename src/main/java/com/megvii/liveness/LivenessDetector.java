/*
 * Sets up one face-liveness session and reports its outcome through callbacks, for either a cloud
 * config (FaceLivenessConfig) or a private config (PrivateLivenessConfig). init validates the
 * config, loads the native libraries, checks the model, camera and permission, logs start events,
 * and then fetches an encrypted license and config: through requestAuthAndConfig, or for cloud
 * mode 3 through grantAccess, which tries each configured host in turn. Responses are
 * Base64-decoded and decrypted natively in parseAuthResponse, which stores the settings through
 * applyLivenessConfig, installs the license, checks its expiry and starts the uploader. Outcomes
 * reach the caller through notifyInitResult, which clears the static initializing flag on any code
 * other than 1000 and 1006 so that init can run again; onDetectFinished also clears it.
 */
package com.megvii.liveness;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;

import com.evvemex.csg.lv5.lib.jni.FaceDelta;
import com.evvemex.csg.lv5.sdk.safe.NativeSafeDataUtil;
import com.evvemex.csg.lv5.sdk.safe.SafeConfigBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry point for the liveness detection SDK.
 * Handles initialization, license acquisition, model/lib verification,
 * and session lifecycle.
 */
public class LivenessDetector {

    // Guards against concurrent init calls
    public static volatile boolean initializing;
    /**
     * Monitor for the check-and-set of initializing in init, so that two threads calling init at
     * once cannot both see the flag as false.
     */
    public static volatile Object initLock = new Object();

    public Context context;
    public InitCallback initCallback;
    public ParamsCallback paramsCallback;
    public ResultCallback resultCallback;
    /** The loading page a mode-5 detection returns to when it exits (set by that page). */
    public ExitCallback exitCallback;
    /**
     * Receives onFinished exactly once in onDetectFinished, which then clears this field.
     */
    public DetectResult detectListener;
    /**
     * Holds the same object as liveConfig or privateConfig, whichever type init received.
     */
    public SessionConfig2 config;
    public FaceLivenessConfig liveConfig;
    public PrivateLivenessConfig privateConfig;
    /**
     * Caller-supplied transport that cloud mode 5 uses for the auth request and for delta uploads
     * in place of UploadManager; mode 5 init fails with ILLEGAL_PARAMETER when it is null.
     */
    public Uploader httpClient;
    public ConfigCallback configCallback;
    /**
     * Built by init only for cloud mode 3; grantAccess's error handler draws the next host from it
     * until none remain.
     */
    public HostSelector hostSelector;

    /**
     * Copied from config in init after every check passes; events are keyed by it, and cloud mode
     * 3 derives the decryption key from its first 32 characters.
     */
    public String bizToken;
    /**
     * Set from the decrypted response's api_key and handed to startUpload as the upload data.
     */
    public String apiKey;
    /**
     * Instance view of the config type; Constant.IS_PRIVATE is the static view, and init sets it
     * later from the same check.
     */
    public boolean isPrivateMode;

    /**
     * Timer for the private mode 2 request timeout; cancelTimeout cancels and discards it.
     */
    public Timer timeoutTimer = null;
    /**
     * Filled from encrypt_liveness_video_key by applyLivenessConfig, which runs before startUpload
     * copies it into uploadInfo.
     */
    public String encryptVideoKey = "";
    public FaceDetecter dataUploader = null;
    /**
     * Reused across sessions, so fields that a later call does not set keep their previous values.
     */
    public SessionConfig uploadInfo = new SessionConfig();
    /**
     * Taken from liveness_type when the config has one, otherwise left unchanged; it tags the
     * start_detect and failed_upload events.
     */
    public int livenessType = 0;

    /**
     * Number of failed auth requests in the current init; init resets it and handleResponse
     * compares it with retryLimit.
     */
    public int retryCount = 0;
    /**
     * Long-lived timer that carries the mode 5 timeout task; cancelTimeout does not touch it, so
     * that task is cancelled directly.
     */
    public Timer scheduler = new Timer();
    /**
     * Overwritten on each requestAuthAndConfig from the active config, so 30 is only the value
     * before the first request.
     */
    public int timeoutSeconds = 30;

    /** Returns the singleton instance. */
    public static LivenessDetector getInstance() {
        // The holder class is first initialised on this call, so the single instance is created
        // lazily and the JVM's class initialisation makes that creation thread-safe.
        return SingletonHolder.INSTANCE;
    }

    /**
     * Holder-class idiom: INSTANCE is built when this nested class is first loaded, which happens
     * only through getInstance.
     */
    public static final class SingletonHolder {
        public static final LivenessDetector INSTANCE = new LivenessDetector();
    }

    // Called when the license/config request succeeds
    public static void onAuthSuccess(LivenessDetector detector, String responseBody, String token) {
        // reportAuthSuccess
        EventLogger.logSource = "liveness-sdk";
        // The success event is logged before the body is parsed, so it appears even if decryption
        // later fails.
        EventReporter.report(
            EventLogger.Holder.INSTANCE.buildEvent("success_get_license_and_config", detector.bizToken, 4));
        try {
            // The result field holds the Base64 ciphertext; a missing field yields "", which
            // parseAuthResponse reports as response_result_is_null.
            JSONObject root = new JSONObject(responseBody);
            String encoded = root.optString("result");
            detector.parseAuthResponse(encoded, token);
        } catch (Throwable e) {
            // A malformed body or any exception from parsing ends initialisation with code 1005
            // and the exception's description.
            detector.notifyInitResult(1005, String.format("{%s}", SessionFactory.describe(e)));
        }
    }

    // Called when the response carries no result
    public final void handleAuthFailure(String errorBody) {
        try {
            // The error body is expected to be JSON carrying an "error" string; a non-JSON body
            // throws and ends in the catch with code 1005.
            JSONObject root = new JSONObject(new String(errorBody));

            // A missing error field becomes "", which matches no branch below and falls to
            // request_data_error.
            String err = root.optString("error", "");
            // reportAuthFailure
            EventLogger.logSource = "liveness-sdk";
            EventReporter.report(
                EventLogger.Holder.INSTANCE.buildEvent("fail_get_license_and_config:" + err, bizToken, 4));

            // The text after the first colon names the field, e.g. "BAD_ARGUMENTS: biz_token"
            // gives "ILLEGAL_PARAMETER:{ biz_token}" with the space kept; an error without a colon
            // throws on index 1 and is reported through the catch as 1005.
            if (err.contains("BAD_ARGUMENTS")) {
                String field = err.split(":")[1];
                notifyInitResult(1002, String.format("ILLEGAL_PARAMETER:{%s}", field));
            } else if (err.contains("MISSING_ARGUMENTS")) {
                String field = err.split(":")[1];
                notifyInitResult(1002, String.format("ILLEGAL_PARAMETER:{%s}", field));
            } else if (err.equals("API_NOT_FOUND")) {
                // Every branch here uses code 1002; only the message differs.
                notifyInitResult(1002, "API_NOT_FOUND");
            } else if (err.equals("INTERNAL_ERROR")) {
                notifyInitResult(1002, "INTERNAL_ERROR");
            } else {
                notifyInitResult(1002, String.format("ILLEGAL_PARAMETER:{%s}", "request_data_error"));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            notifyInitResult(1005, String.format("{%s}", SessionFactory.describe(e)));
        }
    }

    /**
     * Prepares the shared uploadInfo and starts a fresh FaceDetecter; it is called only after the
     * license has been installed and its expiry checked.
     */
    public final void startUpload(String apiKey) {
        uploadInfo.encryptKey = encryptVideoKey;
        uploadInfo.data = apiKey;
        uploadInfo.sdkVersion = config.sdkVersion;
        // In private mode the timeout, host and liveness type are left as uploadInfo already held
        // them.
        if (!Constant.IS_PRIVATE) {
            int timeout = liveConfig.timeout;
            // A negative configured timeout becomes 5, while 0 is kept as it is.
            uploadInfo.timeoutSeconds = timeout >= 0 ? timeout : 5;
            uploadInfo.host = liveConfig.host;
            uploadInfo.livenessType = liveConfig.mode;
        }
        // A new uploader is created on every call and replaces any previous reference.
        dataUploader = new FaceDetecter();
        dataUploader.uploader = this.httpClient;
        dataUploader.start(context);
    }

    public final void requestAuthAndConfig() {
        // Chooses the preferences file by deployment type and sets SessionFactory.isPrivate in the
        // same expression, so later preference writes go to the matching file.
        FileUtil2.prefsName = (SessionFactory.isPrivate = Constant.IS_PRIVATE) ? "facelive_data_pe" : "facelive_data";

        // 0 when the stored license still has time left and 1 otherwise; the flag is passed into
        // the request data.
        int expired = TokenProvider.remainingTime(context) > 0L ? 0 : 1;
        String contextMsg = "authAndConfig: nativeGetContext   Constant.IS_PRIVATE = " + Constant.IS_PRIVATE;

        String authCode = com.evvemex.csg.lv5.lib.jni.FaceAuth.nativeGetContext(UUID.randomUUID().toString(), "FaceliveStill 3.0.0A");
        // A fresh token for each request; the decryption in parseAuthResponse uses the same value
        // as its key, except in cloud mode 3.
        final String token = TokenProvider.generateId();
        final String requestBody = CryptoUtil.buildRequestData(context, config, privateConfig, token, expired, authCode);

        // Either config supplies the timeout; the chosen value is used only by the timed branches
        // below.
        timeoutSeconds = isPrivateMode ? privateConfig.timeoutSeconds : liveConfig.pollTimeoutSecs;
        // Cloud mode 5 sends the request through the caller's httpClient instead of direct HTTP.
        if (!isPrivateMode && liveConfig != null && liveConfig.mode == 5) {
            if (httpClient != null) {
                cancelTimeout();
                // The timeout task is scheduled on the shared scheduler rather than on this new
                // timer, so cancelTimeout alone would not stop it; the response handler cancels
                // the task itself.
                timeoutTimer = new Timer();
                final TimerTask timeoutTask = new TimerTask() {
                    @Override
                    public void run() {
                        cancelTimeout();
                        notifyError(CancelReason.NETWORK_TIME_OUT);
                    }
                };
                // Seconds are converted to milliseconds, e.g. a timeout of 30 fires
                // NETWORK_TIME_OUT after 30000 ms unless a response arrives first.
                scheduler.schedule(timeoutTask, timeoutSeconds * 1000L);
                httpClient.upload(bizToken, 1, requestBody, new HttpCallback() {
                    @Override
                    public void onResponse(int statusCode, String responseBody) {
                        timeoutTask.cancel();
                        cancelTimeout();
                        try {
                            JSONObject root = new JSONObject(responseBody);
                            String encoded = root.optString("result");
                            // An empty result means the server returned an error body, which
                            // handleAuthFailure maps to a message.
                            if (!TextUtils.isEmpty(encoded)) {
                                parseAuthResponse(encoded, token);
                            } else {
                                handleAuthFailure(responseBody);
                            }
                        } catch (Throwable e) {
                            notifyInitResult(1005, String.format("{%s}", SessionFactory.describe(e)));
                        }
                    }
                });
            } else {
                // Mode 5 cannot proceed without a transport, so initialisation fails with
                // ILLEGAL_PARAMETER.
                notifyError(CancelReason.ILLEGAL_PARAMETER);
                return;
            }
        } else if (requestBody != null) {
            if (Constant.IS_PRIVATE) {
                // Private mode 1 posts a JSON body to the caller's URL; its error and success
                // paths are the same handleResponse and onAuthSuccess that the cloud path uses.
                if (privateConfig.mode == 1) {
                    UploadManager qm = UploadManager.getInstance();
                    final Context ctx = context;
                    final String URL_PRIVATE = privateConfig.url;
                    final String BIZ_TOKEN = privateConfig.bizToken;
                    ResponseCallback b1 = new ResponseCallback() {
                        @Override
                        public void onError(int errorCode, byte[] errorBody) {
                            handleResponse(LivenessDetector.this, errorCode, errorBody);
                        }
                        @Override
                        public void onSuccess(String responseBody) {
                            onAuthSuccess(LivenessDetector.this, responseBody, token);
                        }
                    };
                    JSONObject body = new JSONObject();
                    try {
                        String tokenMsg = "preDetectPrivate: biztoken = " + BIZ_TOKEN;
                        // A missing biz token is replaced by the literal "default-token", so the
                        // field is always present in the body.
                        body.put("biz_token", FileUtil2.isEmpty(BIZ_TOKEN) ? "default-token" : BIZ_TOKEN);
                        body.put("data", requestBody);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    HashMap headers = new HashMap<>();
                    headers.put("User-Agent", new DeviceInfo(ctx).getUserAgent());
                    PrivateConfigRequest request = new PrivateConfigRequest(qm, URL_PRIVATE, body,
                            new PrivateConfigSuccessListener(qm, b1), new PrivateConfigErrorListener(qm, b1), headers);
                    // The shared queue's timeout is set to 2000 ms before the request is queued.
                    HttpRequestQueue.getInstance(ctx).timeoutMs = 2000;
                    HttpRequestQueue.getInstance(ctx).add(request);
                } else if (privateConfig.mode == 2) {
                    timeoutTimer = new Timer();
                    final TimerTask timer2 = new TimerTask() {
                        @Override
                        public void run() {
                            cancelTimeout();
                            notifyError(CancelReason.NETWORK_TIME_OUT);
                        }
                    };
                    // Because this task sits on timeoutTimer, the cancelTimeout in onSuccess also
                    // removes it.
                    timeoutTimer.schedule(timer2, timeoutSeconds * 1000L);
                    configCallback.fetchConfig(requestBody, new ConfigResponseListener() {
                        @Override
                        public void onSuccess(String responseObj) {
                            try {
                                cancelTimeout();
                                JSONObject root = new JSONObject(responseObj);
                                String inner = null;
                                // The result is looked up first as data.result and then at the top
                                // level, so either response shape is accepted.
                                if (root.has("data")) {
                                    JSONObject dataObj = root.optJSONObject("data");
                                    if (dataObj != null) {
                                        inner = dataObj.optString("result", null);
                                    }
                                }
                                if (TextUtils.isEmpty(inner)) {
                                    inner = root.optString("result", null);
                                }
                                if (!TextUtils.isEmpty(inner)) {
                                    parseAuthResponse(inner, token);
                                } else {
                                    handleAuthFailure(responseObj);
                                }
                            } catch (Throwable e) {
                                notifyInitResult(1005, String.format("{%s}", SessionFactory.describe(e)));
                            }
                        }
                    });
                } else {
                    // init only lets private modes 1 and 2 through, so this branch is reached only
                    // for any other mode.
                    notifyInitResult(1002, String.format("ILLEGAL_PARAMETER:{%s}", "request_data_is_null"));
                }
            } else {
                // Cloud path for modes other than 5: a POST to the configured host with the
                // request data as form parameters.
                UploadManager qm = UploadManager.getInstance();
                final Context ctx = context;
                final String URL = liveConfig.host;
                final String BIZ_TOKEN = liveConfig.bizToken;
                // A connect timeout of zero or less is replaced by 10 seconds and written back
                // into the config, so retries reuse it.
                if (liveConfig.connectTimeoutSecs <= 0) liveConfig.connectTimeoutSecs = 10;
                final int timeoutSecs = liveConfig.connectTimeoutSecs;
                ResponseCallback cb2 = new ResponseCallback() {
                    @Override
                    public void onError(int errorCode, byte[] errorBody) {
                        handleResponse(LivenessDetector.this, errorCode, errorBody);
                    }
                    @Override
                    public void onSuccess(String responseBody) {
                        onAuthSuccess(LivenessDetector.this, responseBody, token);
                    }
                };
                HashMap params = new HashMap<>();
                // The biz_token parameter is left out entirely when the config has none.
                if (BIZ_TOKEN != null) {
                    params.put("biz_token", BIZ_TOKEN);
                }
                params.put("data", requestBody);
                HashMap headers = new HashMap<>();
                headers.put("User-Agent", new DeviceInfo(ctx).getUserAgent());
                qm.post(ctx, URL + "/faceid/v5/sdk/internal/get_license_and_config", timeoutSecs * 1000, params, headers, cb2);
            }
        }
    }

    /**
     * Error path for the auth request. Private mode reports at once; cloud mode reruns the whole
     * requestAuthAndConfig until retryCount reaches retryLimit, e.g. with the default limit of 2
     * the first failure retries once and the second is reported through handleHttpError.
     */
    public static void handleResponse(LivenessDetector detector, int errorCode, byte[] errorBody) {
        try {
            if (Constant.IS_PRIVATE) {
                detector.handleHttpError(errorCode, errorBody);
            } else {
                detector.retryCount += 1;
                // A limit of zero or less is replaced by 2 and written back into the config.
                if (detector.liveConfig.retryLimit <= 0) detector.liveConfig.retryLimit = 2;
                if (detector.retryCount < detector.liveConfig.retryLimit) {
                    detector.requestAuthAndConfig();
                } else {
                    detector.handleHttpError(errorCode, errorBody);
                }
            }
        } catch (Throwable e) {
            // If error handling itself throws in private mode, the same count and limit decide
            // whether to retry instead of failing with 1005.
            if (Constant.IS_PRIVATE) {
                detector.retryCount += 1;
                if (detector.liveConfig.retryLimit <= 0) detector.liveConfig.retryLimit = 2;
                if (detector.retryCount < detector.liveConfig.retryLimit) {
                    detector.requestAuthAndConfig();
                    return;
                }
            }
            e.printStackTrace();
            detector.notifyInitResult(1005, String.format("{%s}", SessionFactory.describe(e)));
        }
    }

    /**
     * Turns a failed HTTP status or a transport error code into a caller-visible result, logging a
     * fail_get_license_and_config event on every path.
     */
    public final void handleHttpError(int errorCode, byte[] errorBody) {
        // A 400 body names the rejected argument; the biz token and the bundle id or auth message
        // get dedicated cancel reasons, and anything else becomes request_data_error.
        if (errorCode == 400) {
            try {
                JSONObject errJson = new JSONObject(new String(errorBody));
                String apiErr = errJson.optString("error", "");
                // reportAuthFailure
                EventLogger.logSource = "liveness-sdk";
                EventReporter.report(
                    EventLogger.Holder.INSTANCE.buildEvent("fail_get_license_and_config:" + apiErr, bizToken, 4));
                if ("BAD_ARGUMENTS: biz_token".equals(apiErr)) {
                    notifyError(CancelReason.BIZ_TOKEN_DENIED);
                } else if ("BAD_ARGUMENTS: bundle_id".equals(apiErr) || "BAD_ARGUMENTS: auth_msg".equals(apiErr)) {
                    notifyError(CancelReason.INVALID_BUNDLE_ID);
                } else {
                    notifyInitResult(1002, String.format("ILLEGAL_PARAMETER:{%s}", "request_data_error"));
                }
                return;
            } catch (Throwable e) {
                e.printStackTrace();
                notifyInitResult(1005, String.format("{%s}", SessionFactory.describe(e)));
                return;
            }
        } else if (errorCode < 0) {
            // The negative codes -1001 and -1003 map to NETWORK_TIME_OUT and NETWORK_ERROR; other
            // negative codes fall through to INTERNAL_ERROR.
            if (errorCode == -1001) {
                EventLogger.logSource = "liveness-sdk";
                EventReporter.report(
                    EventLogger.Holder.INSTANCE.buildEvent("fail_get_license_and_config:" + "NETWORK_TIME_OUT", bizToken, 4));
                notifyError(CancelReason.NETWORK_TIME_OUT);
                return;
            } else if (errorCode == -1003) {
                EventLogger.logSource = "liveness-sdk";
                EventReporter.report(
                    EventLogger.Holder.INSTANCE.buildEvent("fail_get_license_and_config:" + "NETWORK_ERROR", bizToken, 4));
                notifyError(CancelReason.NETWORK_ERROR);
                return;
            }
            EventLogger.logSource = "liveness-sdk";
            EventReporter.report(
                EventLogger.Holder.INSTANCE.buildEvent("fail_get_license_and_config:" + "INTERNAL_ERROR", bizToken, 4));
        } else {
            EventLogger.logSource = "liveness-sdk";
            EventReporter.report(
                EventLogger.Holder.INSTANCE.buildEvent("fail_get_license_and_config:" + "INTERNAL_ERROR", bizToken, 4));
        }
        // Reached only by other negative codes and non-400 statuses, which all end as code 1008.
        notifyInitResult(1008, "INTERNAL_ERROR");
    }

    /**
     * Cloud mode 3 flow: the config comes locally from liveConfig.configData and only the license
     * comes from the grant_access endpoint at the given host; the error handler calls this again
     * with the next host.
     */
    public final void grantAccess(final SessionConfig2 payload, final String URL) {
        int expired;
        if (TokenProvider.remainingTime(context) > 0L) {
            expired = 0;
        } else {
            expired = 1;
        }
        String authCode = com.evvemex.csg.lv5.lib.jni.FaceAuth.nativeGetContext(UUID.randomUUID().toString(), "FaceliveStill 3.0.0A");
        final String token = TokenProvider.generateId();
        final String requestBody = CryptoUtil.buildRequestData(context, payload, privateConfig, token, expired, authCode);
        if (requestBody != null) {
            // The whole preferences file is cleared before the local config is applied, so nothing
            // from an earlier session remains.
            Context prefContext = context;
            if (prefContext != null) {
                SharedPreferences pref = prefContext.getSharedPreferences(FileUtil2.prefsName, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.clear();
                editor.commit();
            }
            // Forces the cloud preference naming, since this flow runs only for cloud configs.
            SessionFactory.isPrivate = false;
            FileUtil2.prefsName = "facelive_data";
            // In mode 3, parseAuthResponse decrypts configData with the key derived from the biz
            // token and returns true after storing the config, before any license step; a false
            // result has already been reported.
            if (!parseAuthResponse(liveConfig.configData, null)) {
                return;
            }
            UploadManager qm = UploadManager.getInstance();
            final Context ctx = context;
            String bizToken = payload.bizToken;
            // Captured so the error handler can still finish on the stored license when it had not
            // expired.
            final int expired0 = expired;
            ResponseCallback cb3 = new ResponseCallback() {
                @Override
                public void onSuccess(String responseBody) {
                    String encodedLicense = "";
                    int isUpdate = 1;
                    try {
                        JSONObject root = new JSONObject(responseBody);
                        String encoded = root.optString("result");
                        byte[] sbk = Base64.decode(encoded, Base64.DEFAULT);
                        // The grant response is decrypted with this request's token, not with the
                        // key derived from the biz token.
                        byte[] secret = FaceDelta.decodeParameter(false, token, sbk);
                        String decrypted = new String(secret);
                        String dstMsg = "grantAccess onSuccess: responseBody dst= " + decrypted;
                        JSONObject json = new JSONObject(decrypted);
                        encodedLicense = json.optString("license");
                        isUpdate = json.optInt("is_update_license", 1);
                    } catch (JSONException e) {
                        notifyInitResult(1002, String.format("ILLEGAL_PARAMETER:{%s}", "jsonexception_200"));
                        return;
                    }

                    // The license is installed only when is_update_license is 1, which is also the
                    // default when the field is missing; 0 keeps the license the native layer
                    // already holds.
                    if (isUpdate == 1) {
                        int ret = com.evvemex.csg.lv5.lib.jni.FaceAuth.nativeSetLicence(encodedLicense);
                        if (ret != 0) {
                            notifyInitResult(1003, String.format("AUTHENTICATION_FAIL{%s}", errorCodeToString(ret)));
                            return;
                        }
                    }
                    // The native expiry is stored multiplied by 1000, and remainingTime then reads
                    // it back to confirm the license is still valid.
                    long expire = com.evvemex.csg.lv5.lib.jni.FaceAuth.nativeGetExpireTime("FaceliveStill 3.0.0A");
                    FileUtil2.putPref(context, "face_liveness_expiretime", expire * 1000L);
                    if (!(TokenProvider.remainingTime(context) > 0L)) {
                        notifyInitResult(1003, String.format("AUTHENTICATION_FAIL{%s}", "expire"));
                        return;
                    }
                    startUpload(apiKey);
                }
                @Override
                public void onError(int errorCode, byte[] errorBody) {
                    try {
                        // Each configured host is tried before any failure is reported; only after
                        // the last host fails does handleGrantError decide the outcome.
                        if (hostSelector.hasHost()) {
                            grantAccess(liveConfig, hostSelector.nextHost());
                        } else {
                            handleGrantError(LivenessDetector.this, errorCode, errorBody, expired0);
                        }
                    } catch (Throwable e) {
                        if (hostSelector.hasHost()) {
                            grantAccess(liveConfig, hostSelector.nextHost());
                        } else {
                            notifyInitResult(1005, String.format("{%s}", SessionFactory.describe(e)));
                        }
                    }
                }
            };
            SdkLog.debug("grantAccess", "bizToken = " + bizToken);
            SdkLog.debug("grantAccess", "data = " + requestBody);
            String grantUrl = URL + "/faceid/v5/sdk/internal/grant_access";
            SdkLog.debug("grantAccess", "URL = " + grantUrl);
            HashMap params = new HashMap<>();
            params.put("biz_token", bizToken);
            params.put("data", requestBody);
            HashMap headers = new HashMap<>();
            headers.put("User-Agent", new DeviceInfo(ctx).getUserAgent());
            // The grant request uses a fixed 2000 ms timeout, independent of the config.
            qm.post(ctx, URL + "/faceid/v5/sdk/internal/grant_access", 2000, params, headers, cb3);
        } else {
            notifyInitResult(1002, String.format("ILLEGAL_PARAMETER:{%s}", "request_data_is_null"));
        }
    }

    // Handles an HTTP error response from the grant_access call
    public static void handleGrantError(LivenessDetector ld, int errorCode, byte[] errorBody, int expired0) {
        if (errorCode == 400) {
            try {
                JSONObject errJson = new JSONObject(new String(errorBody));
                String apiErr = errJson.optString("error", "");
                if ("BAD_ARGUMENTS: biz_token".equals(apiErr)) {
                    ld.notifyError(CancelReason.BIZ_TOKEN_DENIED);
                    return;
                } else if ("BAD_ARGUMENTS: bundle_id".equals(apiErr) || "BAD_ARGUMENTS: auth_msg".equals(apiErr)) {
                    ld.notifyError(CancelReason.INVALID_BUNDLE_ID);
                    return;
                } else {
                    ld.notifyInitResult(1002, String.format("ILLEGAL_PARAMETER:{%s}", "request_data_error"));
                    return;
                }
            } catch (Throwable e) {
                ld.notifyInitResult(1005, String.format("{%s}", SessionFactory.describe(e)));
                return;
            }
        }
        CancelReason reason;
        if (errorCode < 0) {
            if (errorCode == -1001) {
                reason = CancelReason.NETWORK_TIME_OUT;
            } else if (errorCode == -1003) {
                reason = CancelReason.NETWORK_ERROR;
            } else {
                reason = CancelReason.INTERNAL_ERROR;
            }
        } else {
            reason = CancelReason.INTERNAL_ERROR;
        }
        // With expired0 == 0, e.g. a timeout while the stored license is still valid, the session
        // continues to startUpload instead of failing.
        ld.completeOrFail(expired0, reason);
    }

    /**
     * tokenState is the expired flag taken before the request: 0 continues with the existing
     * license and anything else reports the reason's code and message.
     */
    public final void completeOrFail(int tokenState, CancelReason reason) {
        if (tokenState == 0) {
            startUpload(apiKey);
        } else {
            notifyInitResult(reason.code, reason.message);
        }
    }

    /**
     * Handles an init call that arrives while another is still running. It records device info,
     * start_init and fail_init:REQUEST_FREQUENTLY for the rejected config's token, sends them as a
     * delta for qualifying cloud configs, and finally reports REQUEST_FREQUENTLY.
     */
    public final void reportRequestFrequency(SessionConfig2 oldConfig) {
        FaceLivenessConfig cfg = null;
        boolean allowRequest = false;
        if (oldConfig instanceof FaceLivenessConfig) {
            cfg = (FaceLivenessConfig) oldConfig;
            allowRequest = false;
        } else if (oldConfig instanceof PrivateLivenessConfig) {
            allowRequest = true;
        }
        // Private configs always record events; cloud configs do so only when their token is
        // non-empty, differs from the running session's token, and the host is non-empty.
        if (allowRequest || (!allowRequest && !TextUtils.isEmpty(oldConfig.bizToken) && !oldConfig.bizToken.equals(bizToken) && !TextUtils.isEmpty(cfg.host))) {
            synchronized (EventReporter.class) {
                // The pending queue is replaced under the class lock, so only this rejected call's
                // three events are in it.
                EventReporter.pendingEvents = new JSONArray();
            }
            EventReporter.sessionId = "";
            Map<String, Object> info = new DeviceInfo(context).collectInfo(oldConfig.bizToken);
            info.put("index", 0);
            EventLogger.logSource = "liveness-sdk";
            EventLogger logger = EventLogger.Holder.INSTANCE;
            // The trailing 1 and 2 on the later events number them after the device-info event,
            // which is given index 0.
            EventReporter.add(logger.buildEvent(info));
            EventLogger.logSource = "liveness-sdk";
            EventReporter.add(logger.buildEvent("start_init", oldConfig.bizToken, 4, 1));
            EventLogger.logSource = "liveness-sdk";
            EventReporter.add(logger.buildEvent("fail_init:REQUEST_FREQUENTLY", oldConfig.bizToken, 4, 2));
        }
        if (!allowRequest && context != null && cfg != null) {
            String bizToken = cfg.bizToken;
            String host = cfg.host;
            if (host != null && bizToken != null) {
                DetectConfig dc = SessionFactory.loadDetectConfig(context);
                // Mode 3 configs and a loaded config with cameraCheck 0 send no delta.
                if (cfg.mode != 3 && dc.cameraCheck != 0) {
                    // Uses the same fixed arguments as sendFaceDelta, so both failure deltas carry
                    // the same action list.
                    String actionList = CryptoUtil.encodeRequest(4, 3003, null, null, 0, 0.0F, null, 0, null);
                    String vid;
                    synchronized (EventReporter.class) {
                        JSONArray pending = EventReporter.pendingEvents;
                        // The queued events are serialised and also stored as the session id; an
                        // empty queue is sent as "[]".
                        if (pending != null && pending.length() > 0) {
                            vid = EventReporter.pendingEvents.toString();
                            EventReporter.sessionId = vid;
                        } else {
                            vid = new JSONArray().toString();
                        }
                    }
                    byte[] deltaData = FaceDelta.getDeltaWithoutVideo(isPrivateMode, vid, actionList, "");
                    // Mode 5 sends the delta Base64-encoded through the caller's httpClient; other
                    // modes post the raw bytes through UploadManager.
                    if (cfg.mode == 5) {
                        String b64 = Base64.encodeToString(deltaData, Base64.DEFAULT);
                        if (httpClient != null) {
                            httpClient.upload(this.bizToken, 2, b64, new DeltaUploadCallback(this));
                        }
                    } else {
                        UploadManager.getInstance().sendDelta(context, host, bizToken, 2, deltaData, null);
                    }
                }
            }
        }
        // Runs on every path; notifyInitResult then clears initializing and the one-shot
        // resultCallback, which init restores afterwards.
        notifyError(CancelReason.REQUEST_FREQUENTLY);
    }

    // Decrypts the license/config response, applies the config and sets the license when required
    public final boolean parseAuthResponse(String encoded, String token) {
        String licenseStr = null;
        int isUpdate = 1;
        try {
            // null and "" are treated the same: init ends with response_result_is_null.
            if (encoded == null || "".equals(encoded)) {
                notifyInitResult(1002, String.format("ILLEGAL_PARAMETER:{%s}", "response_result_is_null"));
                return false;
            }
            String orgMsg = "authAndConfig onSuccess: responseBody org= " + encoded;
            byte[] encBytes = Base64.decode(encoded, Base64.DEFAULT);
            // Cloud mode 3 replaces the request token with a key derived from the biz token; the
            // biz token must have at least 32 characters, otherwise substring throws and the catch
            // reports 1005.
            if (!Constant.IS_PRIVATE && liveConfig.mode == 3) {
                // Key is derived from the first 32 characters of the biz token
                String key32 = bizToken.substring(0, 32);
                StringBuilder sbk = new StringBuilder(key32);
                for (int i = 0; i < 32; ++i) {
                    // Each character is XORed with 1, reduced modulo 62 and used as an index into
                    // the alphabet, e.g. 'a' (97) gives 96, then 34, which is 'y'.
                    sbk.setCharAt(i, "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNWPQRSTUVWXYZ".charAt((sbk.charAt(i) ^ 0X01) % 62));
                }
                token = sbk.toString();
            }
            byte[] decBytes = FaceDelta.decodeParameter(Constant.IS_PRIVATE, token, encBytes);
            String decrypted = new String(decBytes);
            String dstMsg = "authAndConfig onSuccess: responseBody dst= " + decrypted;
            JSONObject root = new JSONObject(decrypted);
            licenseStr = root.optString("license");
            if (!Constant.IS_PRIVATE) {
                // Private mode leaves isUpdate at 1, so the license from a private response is
                // always installed.
                isUpdate = root.optInt("is_update_license", 1);
            }
            String updateMsg = "License::: 11111isUpdateLicense = " + isUpdate;
            String licenseMsg = "License::: license string = " + licenseStr;
            String bundleId = root.optString("bundle_id", "");
            apiKey = root.optString("api_key", "");
            FileUtil2.putPref(context, "face_liveness_bundle_id", bundleId);
            // The current time in milliseconds is stored under a key equal to the bundle id
            // itself.
            FileUtil2.putPref(context, bundleId, System.currentTimeMillis());
            String isUpdateMsg = "onSuccess: isUpdateLicense" + isUpdate;
            int optCode = 0;
            // option_code is stored either way, with 0 when the response lacks it, so a value from
            // an earlier session is overwritten.
            if (root.has("option_code")) {
                optCode = root.optInt("option_code", 0);
                FileUtil2.putPref(context, "face_liveness_option_code", optCode);
            } else {
                FileUtil2.putPref(context, "face_liveness_option_code", optCode);
            }
            if (!applyLivenessConfig(root)) {
                return false;
            }
            FileUtil2.putPref(context, "face_liveness_bizToken", bizToken);
            EventLogger.logSource = "liveness-sdk";
            EventReporter.report(
                EventLogger.Holder.INSTANCE.buildEvent("start_detect", bizToken, livenessType));
            // Cloud modes other than 0 and 5 skip setting the license here
            if (!Constant.IS_PRIVATE && liveConfig.mode != 0 && liveConfig.mode != 5) {
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            notifyInitResult(1005, String.format("{%s}", SessionFactory.describe(e)));
            return false;
        }
        try {
            if (isUpdate == 1) {
                // A non-zero native result is reported as AUTHENTICATION_FAIL with its name, e.g.
                // 101 gives "AUTHENTICATION_FAIL{expire}".
                int setRet = com.evvemex.csg.lv5.lib.jni.FaceAuth.nativeSetLicence(licenseStr);
                if (setRet != 0) {
                    notifyInitResult(1003, String.format("AUTHENTICATION_FAIL{%s}", errorCodeToString(setRet)));
                    return false;
                }
            }
            long expire = com.evvemex.csg.lv5.lib.jni.FaceAuth.nativeGetExpireTime("FaceliveStill 3.0.0A");
            FileUtil2.putPref(context, "face_liveness_expiretime", expire * 1000L);
            // A license that was installed but has already run out still fails init here, with the
            // reason "expire".
            if (!(TokenProvider.remainingTime(context) > 0L)) {
                notifyInitResult(1003, String.format("AUTHENTICATION_FAIL{%s}", "expire"));
                return false;
            }
            startUpload(apiKey);
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            notifyInitResult(1005, String.format("{%s}", SessionFactory.describe(e)));
            return false;
        }
    }

    // Reads the "liveness_config" block and sets up all config values for the detection session
    public final boolean applyLivenessConfig(final JSONObject config) throws JSONException {
        JSONObject livenessConfig = null;
        if (!config.has("liveness_config")) {
            notifyInitResult(1002, String.format("ILLEGAL_PARAMETER:{%s}", "configData"));
            return false;
        }
        livenessConfig = config.getJSONObject("liveness_config");
        String configStr = livenessConfig.toString();
        String logMsg = "onSuccess: livenessConfig = " + configStr;
        // In private mode the server's action count must match the local config, which init has
        // already normalised, e.g. liveness_type 2 with liveness_action_count 3 requires
        // activeCount 3.
        if (Constant.IS_PRIVATE) {
            PrivateLivenessConfig plc = privateConfig;
            int liveness_type = livenessConfig.optInt("liveness_type");
            boolean ok = true;
            if (liveness_type == 2) {
                int liveness_action_count = livenessConfig.optInt("liveness_action_count");
                Integer configCount = plc.getActionConfig().activeCount;
                boolean match = configCount == liveness_action_count;
                ok = match;
            } else if (liveness_type == 5) {
                // For liveness_type 5 the length of the action queue is compared with flashCount,
                // and a missing queue counts as 0.
                JSONArray actiontotalarray = livenessConfig.optJSONArray("liveness_action_queue");
                int total = 0;
                if (actiontotalarray == null) {
                    total = 0;
                } else {
                    total = actiontotalarray.length();
                }
                Integer configCount = plc.getActionConfig().flashCount;
                boolean match = configCount == total;
                ok = match;
            }
            if (!ok) {
                notifyInitResult(1002, String.format("ILLEGAL_PARAMETER:{%s}", "INCORRECT_ACTION_SEQUENCE"));
                return false;
            }
        }
        // Declared final so that the background task below can read it; it stays null when the
        // block has no device_risk_config.
        final JSONObject deviceRiskConfig;
        if (!livenessConfig.has("device_risk_config")) {
            deviceRiskConfig = null;
        } else {
            deviceRiskConfig = livenessConfig.optJSONObject("device_risk_config");
        }
        // Builds SafeConfigStore.current off the calling thread, so it may still be unset when
        // this method returns; any failure is only printed.
        Runnable r = new Runnable() {
            public void run() {
                try {
                    JSONObject configJSONObject = null;
                    if (!Constant.IS_PRIVATE) {
                        // Cloud mode decrypts this built-in config through
                        // FaceDelta.decodeParameter; in private mode configJSONObject stays null
                        // and null is passed for it below.
                        String originConfig = "Cz6Q+VKmVu9eLSNoiRb+J6gBTzEG9XSsjlrYaexySVd1kC39QtPPTKLagRCvOySrmwvaPW5UAkfq\nT7fJoehzKQEMPOjGbZDkUBLflL0sEw9qiE/ekE/2C/s9RLeJHCDuLKwsRYQYCNDRT7WRk5V51O93\nYwu/k7YzQnv3DxH3h6gHTU8Crxw6h6e6WcPxeCOk8Zz8K7n4rJcVZ2b9I6ldkes+jjwn8f8REzvR\nmfAMpLx0t2iQqOrpktQk5j3Nn9cAhuEWvFJq1A8uApICCblvUNv8Ri46kgeN1VaWAQYTAvIlUVYP\nOJXDQOuqmbQj68WgdiiEznMDVNrM68H+0VjR98tUUiqO42b7TTAep6VoAb0wTRNG87TAqVp2xODZ\nWPKlhyc0ngh2230ACPkUIhzLRHLcJMo67TVDjb/YJ+lsUZ8p4pSNhEXYiO7Z3hEro3x5YCWn0dR0\nkg699+3b9CzAHj1y4gRwOjeggNSrSNCrpNKvmZAEa1erMkwuLk0esxupA1O8gVDrWNRvPh873mEY\n0xAI8eXyINd5/ZGzcqZqmvVQIPHx3MwsdCW8nUPrQiOFHmpUYdW8UeCGoq2+KmbvaANP+CkxUvvi\nyQ+VpZ4JjkTK89X/L39SRkoVdYHFJkO7NxwIxy/+vAnzPe3gYoEwFplA+y0Rx4xAxWtm8yVKv6Je\nNLtUxFk5Om1PvFNK+B1+uRyqLpxHLLqWsegknbs2XKrjpb4725PpV7F7lrfzOUXShpw30ThLPIgH\nu9gNo9vWb3TRuDcauej7/gIYLX0dxQaRPH+lCXJ15fOsvFfL9gVp21soLIZ2Uxz+I1PBFQns4SBH\nu0/hXvG/+o8dc4tqfqqkpMFGaj8ldeTw88vpv22uREmNhq5IQwSU3T+X/oqKs/ZaxuuyqVLhiDf3\nrXvSWp+aMygscH3LsjcXgdtJpookUciEtMDAF4NSXNsHhz+vC/QpYwNCP2qHWyhhIiRRCw9hxwo3\nhnTCvocZJMdcnpqVbyrDev8bDaQVNGNGggB01tgIk+HV5zmnMqZ8xhqDzs8zmnqFWE3af51wwabH\ngVUX/E4e91yuHDs1L952aNcXzz6XZXiPEcwmwXfk3p0xziXHjgQ1rQzmLzNmr1b0rYPHW1+lik4Q\nBIr07o7LhAmdxoSlgB74NY+YyDaCyIwkgCvz0aSrlz674lSZMNdyxmb9c3rdDGnCmdFwXzK9JgyN\nW4gpiWtz500fpF0f1eVxSVBLTVKl2qDU9TjsQ3lk5W/M6asloY8EulJfGi3LNgCFVh8RpQgOydHj\nspdPKnIVZqRMLz9Z0omvNnP4eDMK+MEUoLuoU8Zq0eMWwA+Dm0rQlAdNhLoZ4nI+6zc3l5Azru0f\nWjSUQJAywrVFTjFoX1QXd2EUBwYtWbMS+/ZAEIrWkcmkJO3BzNf9qvzYvLstRTxtZAKrN/+YpUmP\n8w4rkVHaJAKW+XlypX+iyN3mt25d8gWSTJkoQN/78laJqjZeZfeWUiSbc1NltJfitdifl0+sAz3z\n7MZXwJazJ6H+eQJmCCryZ4x3G965jVLvVW0qQ1lpZvEs/U+04IEH/o+sCZEn1uE1xM6cJg5lDH/a\nUOlj39Z2pUopQ37M4jheypoLtwQ4QQF0Dv+MvFH4a5LUGZVzD7K573rhzGm+pM1VWg49cEbhGlVN\neUi3dcTAtYLvaNf5Y7MxCge5Bz6BSpCqE8LCWKSaYcpr7GTstk9G1tFJoyyQrp1zz6CV9/MO9Ppq\nOxReHIr3pCKO4K9rQCA2p4s8Rcg5sy4IH5et2fXKfAlr7y1kqng4Y86d6ZtI74GOz72yV9c9OwOL\nf1tCbivbCjJ5Am2QqXidGi2X+l51LOGtsUM0YrE8Dy9JxxvIHH5AUXWUVDpjYiEq6MzmglCY5dXz\nOX3q7DpH/TwPl5AtQVsefcmt0fF8/6okDbQQV65aj0/lZAKD1wIPm81vBtlnekmW9dW90bsVdnn3\nzwywyWq2iwVNGBVzxkpDhJaGSolg/7i6T8FFsn1V+7FcZ32cZ3UPVAentwehH0LeHuPjHrnKfCwl\nIVf3mMt8JKrlhZUY6HyNyULam4RFzZmQZA9sxQHAi+maRzGXSfSi29sfRp5D0unir3mfGTPTAGsM\ndDJP9FADG711VHMyEGCt9JiYqcj2ZMxQA1FwOK0BdNJgSszvkIPbTac4NgVJilVtIsplSd68PMsX\nyaJmenkCS1YVigUjvfvQ1nVMoIXlQ7mBgvpCLh9Ht1bfrKeXriauqcNNFMNoN/Ury5PA7W+11+qp\n9nhc0uh3piHbO4hLl4GKZfGLVBUpuLU2FBzd8dB1RZWyo+9zzJ/02BNzKwpp8EnlB1xkZz+9yw6r\n+ra32dwrW2Eg91544HBmOo26VU8ROyBQbxolBKOitf0IU5SmXRAiR8a7cwW9ERb6pHQ+h4Z4ve6Y\nJUbqg+xVzDondDfunqmb27s0nUBaREIH3+UAZsecIixZ23UJ1TRAwfwCjiGae+USEWFd+Lyq/CGH\nyL4ph/cljdOTDU+NX9g0OPO1ODZdcSn++YAutD/2/QlAcE2sYWDCtKtOTVFLMmPNENgM1RXLJQsq\nDzRZ9PVqSmrFxocDrFgb9CBODmn9bbivQKpsPOFnJbc4NJZG6F5zX8279WoTKXIbLwuXKh4fQdhS\nv3q+yy/VTl/53cT7JzhERRgy0JQbS72OMAoFp60Be6cdiEaIKQyrIJX6VZHDL4MENjROWmsFIGQF\nlagjU9AV3sng6V68A+Z/dcpzxNUPpKdNVoG5GIMIOX2KSX7LNoe7rGt5o8CtG4PFLq9lN/NCWrgB\nXqphoLwqDj6nSXa2Qh8+hmK1qPBFZHaXaZmsKOCu9HjH61Ass9PJqp6ySkyg6CbG8dHLvUAXpouW\nExSkD4CbzlXuKzwA1KaYUcrKkuv/3kQmLL5oDUZCo3E00ruzx1aTN0Y7i1HLpSBo2dZkioOKg/ei\nzNWeB3vdcV/259qbYgnrdY/vuZEFJTUYcoikdE9o+Ne5r7NKiOGxP9XEw31PCKZQdVY3YTV2RtlC\n9qzy3f2zm1AbGV7n/Imbc3WqSMox6htXBILUBwjux1RHy7NtaVy4dCrvH2qXUUs+/7rqtPivCXj/\nXKgEvV07xUPZ8VJFUhTteEEUmjUqAV36uFdkBWxk4rCbOXkyh1UFQVl9m4CXG+5JyycjlxLxoHpT\nV9HAGrTOuzUN3nIVaZvFSvFJrxYMWEuNQddI4rRVGHkRat3Is7bL/ADAI7pSheF2DoOBooAg4R3S\n3DKNH20Ds+T1hHjmBQC+x/CJMHckDJaSi1IGD4RwP5XUiSGHxQypnE0eWJovRIsWj/ZfTB+x/n3B\nCg6YJ8WSyzzNxHGKYWEPHk4/a+54GSeZnQvpRtqNzgrgw+727Xx0JfseUwTTE0YUCAvWW+x5Jebk\n162KS0iMjpj1JypgtAQti8E6F8Sbcl3VnJgi0jQ7e0QBol4pk6Gjg7IlJrXTB4lrRXtIt2oHng+3\nGtp3Uyh1MXrRuKRO/Xi46Ou6dCYH/LHSt+Q0a6PIBlymZQeqJH6SVSJc5sjIl8jGjSVtHAj89dUt\n4aNpX/zM9sIlaiv9Dsb7Wl3JGxu6H5yXs1VVGeg30lNm+uryt6VqBleU+c2v6UH81nDTj3S3RtWN\n8MrgZ3jV7M/pZm5W8TD/Zz4WdIEGVz/bQbD7/b5kt/dtjuDghqgHQp6YvD+e94QjWMsoTjIi0q8b\nPsfu3j179YAXeUhgoCSDVM1yHs/QfGoK/TUrrcMZVusk08FjOqA2f02LRsslbO3IZLjXvJsLy5Yw\n4spUj1veJLWV+JO4AkucXRqDyQIZTp8pKuKyYS5zeb29YJKG2qpp+6JVPXmJESUPMb27E7QHH15C\nKep4/Gf8Hp+9Eda272OqX+aZdINxWVxh/zlD7u4WQDzohbNxziFWRZoEK5om+u9kvueHmXhZ+2wz\n2qszql95e+hOoB21Vu4XIQEuN3VYdYUqFpAUbANYwk674AdBBdriDuxlbDK3zQimdI3vjo83Kpl8\ngYhbXE8hXQwd0jVmScl4gr1gjVPXaedNHnq4H7Vzr4nP/6STes9eh6DGxk3t4877DR0W7ywI2OoW\n821mnbv67sZfsCEIPr2Qdet1WKnVv9mhJ+FuSF2CEl9CHS3Jh/toRaKAQjLurIJArm8zrKsmTcjZ\naA84KVL+0ZhVj1+9HdzoIoz4doome/zinDiaeKo6OsFLDrQLaCiiFAekYSiDp7MhXGxvbsCl7Eyl\nWwDFapGk1an0QhAjo7WKcPYDeYRgNcg+wgVCcaaQdRVlIuTNZ54Edw==\n";
                        byte[] dec = FaceDelta.decodeParameter(false, "", Base64.decode(originConfig.getBytes(), Base64.DEFAULT));
                        configJSONObject = new JSONObject(new String(dec));
                    }
                    String configJsonString = toCleanJsonString(configJSONObject);
                    String configDescJsonString = toCleanJsonString(deviceRiskConfig);
                    SafeConfigBean bean = NativeSafeDataUtil.decodeNative(configJSONObject == null ? null : configJsonString, deviceRiskConfig == null ? null : configDescJsonString, false);
                    boolean usb = false;
                    // The presence of a CHECK_USB_CONNECT entry switches the static
                    // NativeSafeDataUtil.enabled on; this code never switches it back off.
                    for (SafeConfigBean.ExecBean exec : bean.getExec()) {
                        if ("CHECK_USB_CONNECT".equals(exec.getName())) {
                            usb = true;
                        }
                    }
                    if (usb) {
                        NativeSafeDataUtil.enabled = true;
                    }
                    SafeConfigStore.current = SafeConfigStore.build(context, bean);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        };
        new Thread(r).start();
        // When liveness_type is absent, the value from the previous session is kept.
        if (livenessConfig.has("liveness_type")) {
            livenessType = livenessConfig.optInt("liveness_type");
        }
        // Each camera tuning key below is written in both branches, with false or "" when absent,
        // so values from an earlier config never remain.
        if (livenessConfig.has("new_whitebalance_open")) {
            int newWhitebalanceOpen = livenessConfig.optInt("new_whitebalance_open", 0);
            FileUtil2.putPref(context, "white_balance_status", newWhitebalanceOpen == 1);
        } else {
            FileUtil2.putPref(context, "white_balance_status", false);
        }
        if (livenessConfig.has("white_balance")) {
            JSONObject whiteBalance = livenessConfig.optJSONObject("white_balance");
            FileUtil2.putPref(context, "white_balance_info", whiteBalance.toString());
        } else {
            FileUtil2.putPref(context, "white_balance_info", "");
        }
        if (livenessConfig.has("new_exposure_open")) {
            int newExposureOpen = livenessConfig.optInt("new_exposure_open", 0);
            FileUtil2.putPref(context, "exposure_status", newExposureOpen == 1);
        } else {
            FileUtil2.putPref(context, "exposure_status", false);
        }
        if (livenessConfig.has("exposure")) {
            JSONObject exposure = livenessConfig.optJSONObject("exposure");
            FileUtil2.putPref(context, "exposure_info", exposure.toString());
        } else {
            FileUtil2.putPref(context, "exposure_info", "");
        }
        if (livenessConfig.has("native_camera_open")) {
            boolean nativeCamera = livenessConfig.optInt("native_camera_open", 0) == 1;
            FileUtil2.putPref(context, "native_camera_open", nativeCamera);
        } else {
            FileUtil2.putPref(context, "native_camera_open", false);
        }
        // An absent key yields "", which startUpload passes on as the encryption key.
        encryptVideoKey = livenessConfig.optString("encrypt_liveness_video_key", "");
        String keyMsg = "onSuccess: encrypt_liveness_video_key=" + encryptVideoKey;
        String threadMsg = "auth: thread id = " + Thread.currentThread().getId();
        // The full block is stored so that later stages can read the whole server config from
        // preferences.
        FileUtil2.putPref(context, "face_liveness_config", livenessConfig.toString());
        return true;
    }

    /**
     * Main entry point. Results are reported through the callbacks.
     */
    public void init(Context context, SessionConfig2 oldConfig, InitCallback initCallback, ResultCallback resultCallback, ConfigCallback configCallback) {
        // Without both callbacks there is nothing to report to, so init returns silently.
        if (initCallback == null || resultCallback == null) {
            return;
        }
        // Kept so that a rejected concurrent call can give the running session its callbacks back.
        InitCallback runningInitCallback = this.initCallback;
        ResultCallback runningResultCallback = this.resultCallback;
        this.initCallback = initCallback;
        this.resultCallback = resultCallback;
        // From here on, errors go to the callbacks just passed in.
        if (context == null) {
            notifyInitResult(1002, String.format("ILLEGAL_PARAMETER:{%s}", "Context"));
            return;
        }

        this.context = context;

        if (oldConfig == null) {
            notifyInitResult(1002, String.format("ILLEGAL_PARAMETER:{%s}", "FaceLivenessPrivateConfig"));
            return;
        }
        // Guard against concurrent calls
        synchronized (initLock) {
            // notifyError inside reportRequestFrequency clears initializing and resultCallback, so
            // both callbacks and the flag are restored for the session that is still running.
            if (initializing) {
                reportRequestFrequency(oldConfig);
                this.initCallback = runningInitCallback;
                this.resultCallback = runningResultCallback;
                initializing = true;
                return;
            }
            initializing = true;
        }
        if (oldConfig instanceof FaceLivenessConfig) {
            isPrivateMode = false;
            liveConfig = (FaceLivenessConfig) oldConfig;
        } else if (oldConfig instanceof PrivateLivenessConfig) {
            isPrivateMode = true;
            privateConfig = (PrivateLivenessConfig) oldConfig;
        }
        this.config = oldConfig;

        // Load native libraries
        try {
            // Libraries are loaded by name first; on failure, cloud configs may instead supply
            // absolute paths.
            System.loadLibrary("csgface");
            System.loadLibrary("finauthlivenessv5Ex");
        } catch (Throwable e) {
            if (isPrivateMode) {
                notifyError(CancelReason.LOAD_LIB_FAILED);
                return;
            } else {
                try {
                    if (TextUtils.isEmpty(liveConfig.csgfaceLib) || TextUtils.isEmpty(liveConfig.finauthLib)) {
                        notifyError(CancelReason.LOAD_LIB_FAILED);
                        return;
                    }
                    String lib1;
                    String lib2;
                    // Whichever configured path contains "csgface" is loaded first, so swapping
                    // the two config fields has no effect, e.g. csgfaceLib ".../libfinauth.so" and
                    // finauthLib ".../libcsgface.so" still load libcsgface first.
                    if (liveConfig.csgfaceLib.contains("csgface")) {
                        lib1 = liveConfig.csgfaceLib;
                        lib2 = liveConfig.finauthLib;
                    } else {
                        lib1 = liveConfig.finauthLib;
                        lib2 = liveConfig.csgfaceLib;
                    }
                    System.load(lib1);
                    System.load(lib2);
                } catch (Throwable ex) {
                    notifyError(CancelReason.LOAD_LIB_FAILED);
                    return;
                }
            }
        }

        // Each new init starts with a fresh retry budget for handleResponse.
        retryCount = 0;

        if (isPrivateMode) {
            ActionConfig ac = privateConfig.getActionConfig();
            ActionType at = privateConfig.actionType;
            // Flash mode: without a sequence, an unset count defaults to 1; with a sequence, the
            // sequence must be valid and the count must equal its length or is filled from it,
            // e.g. sequence {1,2,3} with count null gives 3 and with count 2 fails.
            if (at == ActionType.Initiative_Flash) {
                Integer flashCount = ac.flashCount;
                int[] flashSeq = ac.flashSequence;
                if (flashSeq == null || flashSeq.length <= 0) {
                    if (flashCount == null || flashCount == 0) {
                        flashCount = 1;
                        ac.setFlashCount(flashCount);
                    }
                } else if (!TokenProvider.isValidSequence(flashSeq)) {
                    notifyInitResult(1002, String.format("ILLEGAL_PARAMETER:{%s}", "configItem"));
                    return;
                } else if (flashCount != null && flashCount != 0) {
                    if (flashCount != flashSeq.length) {
                        notifyInitResult(1002, String.format("ILLEGAL_PARAMETER:{%s}", "configItem"));
                        return;
                    }
                } else {
                    flashCount = flashSeq.length;
                    ac.setFlashCount(flashCount);
                }
            } else if (at == ActionType.Active) {
                // Active mode uses the same rules with a default count of 3.
                Integer activeCount = ac.activeCount;
                int[] activeSeq = ac.activeSequence;
                if (activeSeq == null || activeSeq.length <= 0) {
                    if (activeCount == null || activeCount == 0) {
                        activeCount = 3;
                        ac.setActiveCount(activeCount);
                    }
                } else if (!TokenProvider.isValidSequence(activeSeq)) {
                    notifyInitResult(1002, String.format("ILLEGAL_PARAMETER:{%s}", "configItem"));
                    return;
                } else if (activeCount != null && activeCount != 0) {
                    if (activeCount != activeSeq.length) {
                        notifyInitResult(1002, String.format("ILLEGAL_PARAMETER:{%s}", "configItem"));
                        return;
                    }
                } else {
                    activeCount = activeSeq.length;
                    ac.setActiveCount(activeCount);
                }
            }
            // Private mode 1 needs a URL; any mode other than 1 must be 2 and must come with a
            // ConfigCallback.
            if (privateConfig.mode == 1) {
                if (TextUtils.isEmpty(privateConfig.url)) {
                    notifyInitResult(1002, String.format("ILLEGAL_PARAMETER:{%s}", "FaceLivenessPrivateConfig:url"));
                    return;
                }
            } else {
                if (privateConfig.mode != 2) {
                    notifyInitResult(1002, String.format("ILLEGAL_PARAMETER:{%s}", "FaceLivenessPrivateConfig:mode"));
                    return;
                }
                if (configCallback == null) {
                    notifyInitResult(1002, String.format("ILLEGAL_PARAMETER:{%s}", "getConfigCallback"));
                    return;
                }
                this.configCallback = configCallback;
            }
        } else {
            if (TextUtils.isEmpty(liveConfig.bizToken)) {
                notifyInitResult(1002, String.format("ILLEGAL_PARAMETER:{%s}", "FaceLivenessConfig:bizToken"));
                return;
            }
            // Mode 5 sends through httpClient and so needs no host; other modes need a host
            // beginning with "http".
            if (liveConfig.mode != 5 && (TextUtils.isEmpty(liveConfig.host) || !liveConfig.host.startsWith("http"))) {
                notifyInitResult(1002, String.format("ILLEGAL_PARAMETER:{%s}", "FaceLivenessConfig:host"));
                return;
            }
            int mode = liveConfig.mode;
            if (mode != 0 && mode != 3 && mode != 5) {
                notifyInitResult(1002, String.format("ILLEGAL_PARAMETER:{%s}", "FaceLivenessConfig:mode"));
                return;
            } else if (mode == 3 && TextUtils.isEmpty(liveConfig.configData)) {
                notifyInitResult(1002, String.format("ILLEGAL_PARAMETER:{%s}", "FaceLivenessConfig:configData"));
                return;
            }
        }

        // Either a caller-supplied model path is checked, or the raw resource facelivemodel is
        // looked up in ThemeResources' package and its bytes are checked.
        if (!TextUtils.isEmpty(oldConfig.modelPath)) {
            if (!TokenProvider.checkModel(this.context, oldConfig.modelPath, null)) {
                notifyInitResult(1002, String.format("ILLEGAL_PARAMETER:{%s}", "FaceLivenessConfig:modelPath"));
                return;
            }
        } else {
            Context actualContext = ThemeResources.getInstance(this.context).context;
            String modelPkg = ThemeResources.packageName;
            int resId = actualContext.getResources().getIdentifier("facelivemodel", "raw", modelPkg);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            InputStream is = null;
            byte[] modelBytes = null;
            try {
                is = context.getResources().openRawResource(resId);
                byte[] buf = new byte[1024];
                int count = -1;
                // Reads the resource in 1 KB chunks until read returns -1.
                while ((count = is.read(buf)) != -1) {
                    bos.write(buf, 0, count);
                }
                bos.close();
                modelBytes = bos.toByteArray();
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (!TokenProvider.checkModel(this.context, null, modelBytes)) {
                notifyInitResult(1002, String.format("ILLEGAL_PARAMETER:{%s}", "facelivemodel"));
                return;
            }
        }
        // verticalDetection must be 1, 2 or 3.
        if (oldConfig.verticalDetection <= 0 || oldConfig.verticalDetection >= 4) {
            notifyInitResult(1002, String.format("ILLEGAL_PARAMETER:{%s}", "FaceLivenessConfig:verticalDetection"));
            return;
        }
        // suggestVolume is accepted from 0 to 100 inclusive.
        if (oldConfig.suggestVolume < 0 || oldConfig.suggestVolume > 100) {
            notifyInitResult(1002, String.format("ILLEGAL_PARAMETER:{%s}", "FaceLivenessConfig:suggestVolume"));
            return;
        }
        boolean isCameraReady = false;

        PackageManager pm = this.context.getPackageManager();
        // Needs both a camera and a front camera, and API level 18 or above.
        if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)
                && pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)
                && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            isCameraReady = true;
        }

        if (!isCameraReady || !TokenProvider.isCameraReady()) {
            notifyError(CancelReason.DEVICE_NOT_SUPPORT);
            return;
        }

        boolean isPermissionOK = false;
        Context appContext = this.context;
        // From API 23 the runtime permission is checked; earlier releases check the install-time
        // permission through the package manager.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (PackageManager.PERMISSION_GRANTED == appContext.checkSelfPermission(Manifest.permission.CAMERA)) {
                isPermissionOK = true;
            }
        } else {
            if (PackageManager.PERMISSION_GRANTED == appContext.getPackageManager().checkPermission(
                    Manifest.permission.CAMERA, appContext.getPackageName())) {
                isPermissionOK = true;
            }
        }

        if (!isPermissionOK) {
            notifyError(CancelReason.NO_CAMERA_PERMISSION);
            return;
        }

        bizToken = config.bizToken;

        // Clears the reported-event state under the class lock before the new session's events are
        // logged.
        EventReporter.reportedSessionId = "";
        synchronized (EventReporter.class) {
            EventReporter.reportedEvents = new JSONArray();
        }
        EventLogger.logSource = "liveness-sdk";
        EventLogger logger = EventLogger.Holder.INSTANCE;
        Context infoContext = this.context;
        String bizToken = this.bizToken;
        EventLogger.reportEnabled = false;
        // The counter restarts at 0, so the device-info event below gets index 1.
        EventLogger.counter = 0;
        Map<String, Object> info = new DeviceInfo(infoContext).collectInfo(bizToken);
        EventLogger.logSource = "liveness-sdk";
        int index = EventLogger.counter + 1;
        info.put("index", index);
        EventLogger.logSource = "liveness-sdk";
        if (index == 0) {
            EventLogger.reportEnabled = false;
        }
        EventLogger.counter = index;
        EventReporter.report(logger.buildEvent(info));
        EventLogger.logSource = "liveness-sdk";
        EventReporter.report(logger.buildEvent("start_init", bizToken, 4));
        EventLogger.logSource = "liveness-sdk";
        EventReporter.report(logger.buildEvent("start_get_license_and_config", oldConfig.bizToken, 4));

        {
            // The native layer keeps its license under files/tmp_data; the path is "" only without
            // a context, which init has already ruled out.
            Context fp = this.context;
            String absolutePath;
            if (fp == null) {
                absolutePath = "";
            } else {
                File parent = fp.getFilesDir();
                File filesDir = new File(parent, "tmp_data");
                absolutePath = filesDir.getAbsolutePath();
            }
            com.evvemex.csg.lv5.lib.jni.FaceAuth.nativeSetLicencePath(absolutePath);
        }

        // The static flag must be set before requestAuthAndConfig, parseAuthResponse and the
        // upload code read it.
        if (config instanceof FaceLivenessConfig) {
            Constant.IS_PRIVATE = false;
        } else if (config instanceof PrivateLivenessConfig) {
            Constant.IS_PRIVATE = true;
        }
        com.evvemex.csg.lv5.lib.jni.FaceAuth.nativeSetCloudPubkey(Constant.IS_PRIVATE ? 0 : 1);
        Runnable r = new AuthTask(this);
        new Thread(r).start();

        // Mode 3 goes through grant_access, trying the configured hosts in turn
        if (isPrivateMode || liveConfig.mode != 3) {
            requestAuthAndConfig();
        } else {
            // The primary host comes first and any extra hosts follow; HostSelector hands them out
            // in that order as grant_access calls fail.
            ArrayList<String> hosts = new ArrayList<>();
            hosts.add(liveConfig.host);
            List<String> extraHosts = liveConfig.extraHosts;
            if (extraHosts != null && extraHosts.size() > 0) {
                hosts.addAll(liveConfig.extraHosts);
            }
            hostSelector = new HostSelector(hosts);
            if (hostSelector.hasHost()) {
                grantAccess(liveConfig, hostSelector.nextHost());
            }
        }
    }

    /**
     * Reports the final detection result to the listener.
     */
    public void onDetectFinished(CancelReason cancelReason, DetectInfo detectInfo, byte[] videoBytes, HashMap<String, byte[]> extras) {
        // An upload failure logs failed_upload and sends a failure delta before the listener is
        // told.
        if (cancelReason == CancelReason.DATA_UPLOAD_FAIL) {
            EventLogger.logSource = "liveness-sdk";
            EventReporter.report(EventLogger.Holder.INSTANCE.buildEvent("failed_upload", bizToken, livenessType));
            sendFaceDelta();
        }

        if (detectListener != null) {
            // The extra data is passed on only in cloud mode; in both modes the image_best entry
            // is sent as the best image.
            if (!isPrivateMode && extras != null) {
                detectListener.onExtraData(extras);
            }
            if (extras != null) {
                byte[] best = extras.get("image_best");
                detectListener.onFinished(cancelReason.code, cancelReason.message, detectInfo, videoBytes, best);
            } else {
                // Without extras the listener receives an empty byte array rather than null.
                detectListener.onFinished(cancelReason.code, cancelReason.message, detectInfo, videoBytes, "".getBytes());
            }
            // The listener is used once, and the session ends here, so another init may start.
            detectListener = null;
            initializing = false;
        }
    }

    /**
     * Notifies the caller about async init outcome (success or failure).
     */
    public void notifyInitResult(int code, String message) {
        // Code 1006 is forwarded without clearing the callback or the flag, so later results still
        // reach the caller.
        if (code == 1006) {
            if (resultCallback != null) {
                resultCallback.onResult(bizToken, code, message);
            }
            return;
        }

        // Any code other than 1000 is a failure: the flag is cleared so init may run again, and
        // cloud failures other than 4200 also send a failure delta.
        if (code != 1000) {
            initializing = false;
            EventLogger.logSource = "liveness-sdk";
            EventReporter.report(EventLogger.Holder.INSTANCE.buildEvent("fail_init:" + message, bizToken, 4));
            if (!isPrivateMode && code != 4200) {
                sendFaceDelta();
            }
        } else {
            EventLogger.logSource = "liveness-sdk";
            // On success (1000) initializing stays true until onDetectFinished clears it.
            EventReporter.report(EventLogger.Holder.INSTANCE.buildEvent("pass_init", bizToken, 4));
        }

        // The callback is one-shot and is cleared after use, so a second result without a new init
        // is dropped.
        if (resultCallback != null) {
            resultCallback.onResult(bizToken, code, message);
            resultCallback = null;
        }
    }

    public void notifyError(CancelReason reason) {
        notifyInitResult(reason.code, reason.message);
    }

    /**
     * Removes JSON escaping from the serialised text, e.g. an escaped quote \" becomes a plain
     * quote and the escapes \n and \t become real newline and tab characters. Null input returns
     * null and an exception returns "".
     */
    public static String toCleanJsonString(JSONObject obj) {
        if (obj == null) return null;
        String s = null;
        try {
            s = obj.toString();
            s = s.replace("\\\"", "\"");
            s = s.replace("\\n", "\n");
            s = s.replace("\\t", "\t");
            return s;
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Names a native license status for error messages; any code not listed, including 0, gives
     * "".
     */
    public final String errorCodeToString(int code) {
        if (code == 1) return "illegal_param";
        if (code == 2) return "illegal_handle";
        if (code == 3) return "illegal_index";
        if (code == 101) return "expire";
        if (code == 102) return "bundleid_error";
        if (code == 103) return "license_error";
        if (code == 104) return "model_error";
        if (code == -1) return "algo_error";
        if (code == 201) return "opengl_context_error";
        return "";
    }

    // Cancels the HTTP timeout timer if it's running
    public final void cancelTimeout() {
        // Timer.cancel discards every task scheduled on this timer; nulling the field makes
        // repeated calls do nothing.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    public Context getContext() {
        return context;
    }

    public DetectResult getDetectListener() {
        // Reads the listener under the instance lock.
        synchronized (this) {
            String msg = "getDetectListener: " + Thread.currentThread().getName();
            return detectListener;
        }
    }

    // Sends a delta without video to report a failed session
    public final void sendFaceDelta() {
        // Sends nothing without a context, a cloud config with a host, or a biz token.
        if (context == null || liveConfig == null || liveConfig.host == null || bizToken == null) {
            return;
        }
        DetectConfig dc = SessionFactory.loadDetectConfig(context);
        // Mode 3 and a loaded config with cameraCheck 0 send no delta.
        if (liveConfig.mode == 3 || dc.cameraCheck == 0) {
            return;
        }
        String actionList = CryptoUtil.encodeRequest(4, 3003, null, null, 0, 0.0F, null, 0, null);
        // The delta carries a snapshot of the reported events, built with the same fixed action
        // arguments as in reportRequestFrequency.
        String vid = EventReporter.snapshot();
        byte[] deltaData = FaceDelta.getDeltaWithoutVideo(isPrivateMode, vid, actionList, "");
        // Mode 5 sends the Base64 form through httpClient and ignores the response; other modes
        // post the raw bytes to the configured host.
        if (liveConfig.mode == 5) {
            String b64 = Base64.encodeToString(deltaData, Base64.DEFAULT);
            if (httpClient != null) {
                httpClient.upload(bizToken, 2, b64, new HttpCallback() {
                    @Override
                    public void onResponse(int statusCode, String responseBody) {
                    }
                });
            }
            return;
        }
        UploadManager.getInstance().sendDelta(context, liveConfig.host, bizToken, 2, deltaData, null);
    }
}
