/*
 * Supplies speech-service credentials to callbacks as JSON config strings, caching them encrypted
 * in shared preferences. loadStsAsync, which runs its work on a single-thread executor, and
 * getSpeechToken, which runs on the caller's thread, follow the same steps. Each decrypts and
 * parses its cached entry and reuses it when it is complete and its expiry is more than 300
 * seconds away. Otherwise it asks the network service, takes the "data" string from a response
 * whose code is 1, stores that string encrypted, and passes a config built from it to the
 * callback. Any failure passes null, and SingletonHolder provides the shared instance.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.valdevia.android.multicloud.api.IMultiCloudService;
import com.valdevia.android.multicloud.api.bean.ApiRequestConfig;
import com.valdevia.android.network.api.INetworkService;

import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeechAuthManager {

    /**
     * Returns the instance built when SingletonHolder is first loaded.
     */
    public static SpeechAuthManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Wraps a single-thread executor, which is where loadStsAsync sends its cache lookup.
     */
    public final Scheduler workExecutor;

    public SpeechAuthManager() {
        workExecutor = BackgroundExecutor.from(Executors.newSingleThreadExecutor());
        appInfo = AppIdentityHelper.getInstance();
    }

    /**
     * Provides the app key and device id for the built configs, and the encryption and decryption
     * for the cached entries.
     */
    public AppIdentityHelper appInfo;

    /**
     * Returns at once; the callback fires later, from the executor or from the network callback.
     */
    public void loadStsAsync(Context context, TokenCallback callback) {
        workExecutor.scheduleDirect(() -> loadStsToken(callback, context));
    }

    /**
     * Three outcomes are possible. If the cached credentials are complete and more than 300 s from
     * expiry, the callback gets them with no request. If the cache is empty, unparsable or stale,
     * a fresh request is made. If that request fails, the callback gets null.
     */
    private void loadStsToken(TokenCallback callback, Context context) {
        String encrypted = getTtsTicket();

        if (!TextUtils.isEmpty(encrypted)) {
            StsCredentials creds = StsCredentials.fromJson(
                    appInfo.decryptText(encrypted)
            );
            if (creds != null && !creds.isInvalid() && isExpired(creds.expiration)) {
                callback.onResult(buildStsJson(context, creds));
                return;
            }
        }
        requestStsCredentials(s -> handleStsTicket(callback, context, s));
    }

    /**
     * An empty json also covers a response with code 1 but no "data" field, because optString
     * returns "". Only complete credentials are cached, and what is cached is the raw JSON,
     * encrypted. Fresh credentials are passed on without an expiry check.
     */
    private void handleStsTicket(TokenCallback callback, Context context, String json) {
        if (json == null || json.isEmpty()) {
            callback.onResult(null);
            return;
        }
        StsCredentials creds = StsCredentials.fromJson(json);
        if (creds == null || creds.isInvalid()) {
            callback.onResult(null);
            return;
        }
        saveTtsTicket(appInfo.encryptText(json));

        callback.onResult(buildStsJson(context, creds));
    }

    /**
     * Both workspace and debug_path point at the TTS directory. A JSONException is logged, and the
     * fields set before it are still returned.
     */
    public final String buildStsJson(Context context, StsCredentials creds) {
        String workspace = TtsAssetManager.getTtsDir(context);


        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ak_id", creds.accessKeyId);
            jsonObject.put("ak_secret", creds.accessKeySecret);
            jsonObject.put("sts_token", creds.securityToken);
            jsonObject.put("app_key", appInfo.getAliTtsKey());
            jsonObject.put("device_id", appInfo.getDeviceId());
            jsonObject.put("sdk_code", "software_nls_tts_offline");
            jsonObject.put("workspace", workspace);
            jsonObject.put("debug_path", workspace);
            jsonObject.put("mode_type", "0");
        } catch (JSONException e) {
            Logger7.logException(e);
        }

        return jsonObject.toString();
    }

    // True while the expiry time (seconds) is more than 300 seconds ahead of now.
    public final boolean isExpired(long expireTimeSec) {
        // Example: with an expiry of 10000 s and a current time of 9600 s, 9700 > 9600 gives true,
        // so the cache is reused. At 9750 s it gives false and a new request follows.
        return expireTimeSec - 300 > System.currentTimeMillis() / 1000;
    }

    /**
     * Returns "" when nothing is stored; any stored value is the output of appInfo.encryptText.
     */
    public final String getTtsTicket() {

        return SharedPreferencesStorageHelper.getInstance().getString("tts_ticket", "");

    }

    /**
     * Overwrites any earlier ticket, and the caller must pass text that is already encrypted.
     */
    public void saveTtsTicket(String json) {
        SharedPreferencesStorageHelper.getInstance().putString("tts_ticket", json);
    }

    /**
     * Describes the request for the network service: the URL from the "TTS_GET_CREDENTIALS"
     * config, the POST method, the parameter names to sign under aosSign, and a Host header only
     * when the config has a host.
     */
    public final void requestStsCredentials(SpeechAuthCallback callback) {
        ApiRequestConfig signConfig = ServiceLocator
                .getDefaultImpl(IMultiCloudService.class)
                .getApiRequestConfigByKey("TTS_GET_CREDENTIALS");
        String url = signConfig.getDomain() + signConfig.getPath();
        String host = signConfig.getHost();
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("url", url);
            requestObj.put("method", "post");
            JSONObject aosSign = new JSONObject();
            JSONArray signArray = new JSONArray();
            signArray.put("_yy_eid");
            signArray.put("channel");
            aosSign.put("sign", signArray);
            requestObj.put("aosSign", aosSign);
            if (!TextUtils.isEmpty(host)) {
                JSONObject headers = new JSONObject();
                headers.put("Host", host);
                requestObj.put("headers", headers);
            }
        } catch (JSONException e) {
            // A build error is only logged; the request is still sent with whatever fields were
            // put before it.
            Logger7.error(e);
        }

        ((INetworkService) ServiceLocator.getDefaultImpl(INetworkService.class)).fetch(requestObj.toString(), (result) -> {
            // A result counts only with HTTP 200, a non-empty body and code 1. The body's code and
            // msg, or on HTTP failure the status and raw body, are reported as "requestSTS". A
            // missing code reads as 0, which gives null.
            int statusCode = result.getStatusCode();
            String resultStr = result.getResponse();
            if (statusCode == 200 && !TextUtils.isEmpty(resultStr)) {
                try {
                    JSONObject response = new JSONObject(resultStr);
                    int code = response.optInt("code");
                    String msg = response.optString("msg");
                    EventSender.getInstance().reportResult("requestSTS", code, msg);
                    if (code == 1) {
                        callback.onResult(response.optString("data"));
                    } else {
                        callback.onResult(null);
                    }
                } catch (JSONException e) {
                    Logger7.error(e);
                    callback.onResult(null);
                }
            } else {
                EventSender.getInstance().reportResult("requestSTS", statusCode, resultStr);
                callback.onResult(null);
            }
        });
    }


    /**
     * Follows the same cache-then-request steps as loadStsToken, but for the NLS token and on the
     * caller's thread. The callback can therefore fire before this method returns.
     */
    public void getSpeechToken(Context context, TokenCallback callback) {
        String encrypted = getCachedSpeechToken();

        if (!TextUtils.isEmpty(encrypted)) {
            SpeechToken token = SpeechToken.fromJson(
                    appInfo.decryptText(encrypted)
            );
            if (token != null && !token.isInvalid() && isExpired(token.expireTime)) {
                callback.onResult(buildSpeechTokenJson(context, token));
                return;
            }
        }
        requestNlsToken(s -> handleSpeechToken(callback, context, s));

    }

    /**
     * Validity here also needs a non-zero expireTime, which SpeechToken.isInvalid checks.
     */
    private void handleSpeechToken(TokenCallback callback, Context context, String json) {
        if (json == null || json.isEmpty()) {
            callback.onResult(null);
            return;
        }
        SpeechToken creds = SpeechToken.fromJson(json);
        if (creds == null || creds.isInvalid()) {
            callback.onResult(null);
            return;
        }
        saveSpeechToken(appInfo.encryptText(json));
        callback.onResult(buildSpeechTokenJson(context, creds));
    }

    /**
     * Carries only the token, app key, device id and workspace, with no STS keys.
     */
    public final String buildSpeechTokenJson(Context context, SpeechToken token) {
        String workspace = TtsAssetManager.getTtsDir(context);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token.token);
            jsonObject.put("app_key", appInfo.getAliTtsKey());
            jsonObject.put("device_id", appInfo.getDeviceId());
            jsonObject.put("workspace", workspace);

        } catch (JSONException e) {
            Logger7.logException(e);
        }
        return jsonObject.toString();
    }

    /**
     * Uses a key separate from "tts_ticket", so the two credentials are cached and refreshed
     * independently.
     */
    public final String getCachedSpeechToken() {

        return SharedPreferencesStorageHelper.getInstance().getString("speech_token", "");
    }

    public void saveSpeechToken(String json) {
        SharedPreferencesStorageHelper.getInstance().putString("speech_token", json);
    }

    /**
     * Unlike the credential requests, it sends a body with a fixed limitScene and the current time
     * in milliseconds, and lists limitScene and _yy_ts for signing. Success gives the "data"
     * string and anything else gives null, with no event report.
     */
    public void requestSpeechTicket(SpeechAuthCallback callback) {
        ApiRequestConfig signConfig = ServiceLocator
                .getDefaultImpl(IMultiCloudService.class)
                .getApiRequestConfigByKey("SPEECH_REQUEST_COUNT");
        String url = signConfig.getDomain() + signConfig.getPath();
        String host = signConfig.getHost();
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("url", url);
            requestObj.put("method", "post");
            JSONObject body = new JSONObject();
            body.put("limitScene", "asr_transfer");
            body.put("ts", System.currentTimeMillis());
            JSONObject aosSign = new JSONObject();
            JSONArray signArray = new JSONArray();
            signArray.put("limitScene");
            signArray.put("_yy_ts");
            aosSign.put("sign", signArray);
            requestObj.put("aosSign", aosSign);
            requestObj.put("body", body);
            if (!TextUtils.isEmpty(host)) {
                JSONObject headers = new JSONObject();
                headers.put("Host", host);
                requestObj.put("headers", headers);
            }
        } catch (JSONException e) {
            Logger7.logWarn("SpeechAuthManager", Logger7.getStackTrace(e));
        }

        ((INetworkService) ServiceLocator.getDefaultImpl(INetworkService.class)).fetch(requestObj.toString(), (result) -> {
            int statusCode = result.getStatusCode();
            String resultStr = result.getResponse();
            if (statusCode == 200 && !TextUtils.isEmpty(resultStr)) {
                try {
                    JSONObject response = new JSONObject(resultStr);
                    int code = response.optInt("code");
                    if (code == 1) {
                        callback.onResult(response.optString("data"));
                    } else {
                        callback.onResult(null);
                    }
                } catch (JSONException e) {
                    Logger7.error(e);
                    callback.onResult(null);
                }
            } else {
                callback.onResult(null);
            }
        });
    }


    /**
     * Has the same request shape as requestStsCredentials under the "NLS_GET_TOKEN" key, but sends
     * no results to EventSender.
     */
    public void requestNlsToken(SpeechAuthCallback callback) {
        ApiRequestConfig signConfig = ServiceLocator
                .getDefaultImpl(IMultiCloudService.class)
                .getApiRequestConfigByKey("NLS_GET_TOKEN");
        String url = signConfig.getDomain() + signConfig.getPath();
        String host = signConfig.getHost();
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("url", url);
            requestObj.put("method", "post");
            JSONObject aosSign = new JSONObject();
            JSONArray signArray = new JSONArray();
            signArray.put("_yy_eid");
            signArray.put("channel");
            aosSign.put("sign", signArray);
            requestObj.put("aosSign", aosSign);
            if (!TextUtils.isEmpty(host)) {
                JSONObject headers = new JSONObject();
                headers.put("Host", host);
                requestObj.put("headers", headers);
            }
        } catch (JSONException e) {
            Logger7.error(e);
        }

        ((INetworkService) ServiceLocator.getDefaultImpl(INetworkService.class)).fetch(requestObj.toString(), (result) -> {
            int statusCode = result.getStatusCode();
            String resultStr = result.getResponse();
            if (statusCode == 200 && !TextUtils.isEmpty(resultStr)) {
                try {
                    JSONObject response = new JSONObject(resultStr);
                    int code = response.optInt("code");
                    if (code == 1) {
                        callback.onResult(response.optString("data"));
                    } else {
                        callback.onResult(null);
                    }
                } catch (JSONException e) {
                    Logger7.error(e);
                    callback.onResult(null);
                }
            } else {
                callback.onResult(null);
            }
        });
    }

    /**
     * Differs from requestSpeechTicket only in its "SPEECH_GET_VERIFY" config key.
     */
    public void requestSpeechVerify(SpeechAuthCallback callback) {
        ApiRequestConfig signConfig = ServiceLocator
                .getDefaultImpl(IMultiCloudService.class)
                .getApiRequestConfigByKey("SPEECH_GET_VERIFY");
        String url = signConfig.getDomain() + signConfig.getPath();
        String host = signConfig.getHost();
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("url", url);
            requestObj.put("method", "post");
            JSONObject body = new JSONObject();
            body.put("limitScene", "asr_transfer");
            body.put("ts", System.currentTimeMillis());
            JSONObject aosSign = new JSONObject();
            JSONArray signArray = new JSONArray();
            signArray.put("limitScene");
            signArray.put("_yy_ts");
            aosSign.put("sign", signArray);
            requestObj.put("aosSign", aosSign);
            requestObj.put("body", body);
            if (!TextUtils.isEmpty(host)) {
                JSONObject headers = new JSONObject();
                headers.put("Host", host);
                requestObj.put("headers", headers);
            }
        } catch (JSONException e) {
            Logger7.error(e);
        }

        ((INetworkService) ServiceLocator.getDefaultImpl(INetworkService.class)).fetch(requestObj.toString(), (result) -> {
            int statusCode = result.getStatusCode();
            String resultStr = result.getResponse();
            if (statusCode == 200 && !TextUtils.isEmpty(resultStr)) {
                try {
                    JSONObject response = new JSONObject(resultStr);
                    int code = response.optInt("code");
                    if (code == 1) {
                        callback.onResult(response.optString("data"));
                    } else {
                        callback.onResult(null);
                    }
                } catch (JSONException e) {
                    Logger7.error(e);
                    callback.onResult(null);
                }
            } else {
                callback.onResult(null);
            }
        });
    }

    public static class StsCredentials {
        public String accessKeyId;
        public String accessKeySecret;
        public String securityToken;
        public long expiration;

        /**
         * Missing fields become "" through optString, and isInvalid rejects those. The expiration
         * string is parsed to milliseconds and divided by 1000, giving the seconds that isExpired
         * expects. Malformed JSON is logged and gives null.
         */
        public static StsCredentials fromJson(String json) {
            try {
                JSONObject obj = new JSONObject(json);
                StsCredentials c = new StsCredentials();
                c.accessKeyId = obj.optString("stsAccessKeyId");
                c.accessKeySecret = obj.optString("stsAccessKeySecret");
                c.securityToken = obj.optString("stsToken");
                c.expiration = TtsAssetManager.parseTimeMillis(obj.optString("expiration")) / 1000;

                return c;
            } catch (JSONException e) {
                Logger7.logException(e);
                return null;
            }
        }

        /**
         * Checks only that the three strings are present; the expiration is not checked here.
         */
        public boolean isInvalid() {
            return TextUtils.isEmpty(accessKeyId)
                    || TextUtils.isEmpty(accessKeySecret)
                    || TextUtils.isEmpty(securityToken);
        }
    }

    public static class SpeechToken {
        public String token;
        /**
         * Passed unchanged to isExpired, so it is read as seconds.
         */
        public long expireTime;

        public static SpeechToken fromJson(String json) {
            try {
                JSONObject obj = new JSONObject(json);
                SpeechToken c = new SpeechToken();
                c.token = obj.optString("token");
                // A missing or non-numeric expireTime gives 0, which isInvalid rejects.
                c.expireTime = obj.optLong("expireTime");
                return c;
            } catch (JSONException e) {
                Logger7.logException(e);
                return null;
            }
        }

        public boolean isInvalid() {
            return TextUtils.isEmpty(token)
                    || expireTime == 0;
        }
    }


    /**
     * The JVM creates INSTANCE once, with thread-safe class initialisation, the first time this
     * holder is used.
     */
    public static class SingletonHolder {
        public static final SpeechAuthManager INSTANCE = new SpeechAuthManager();

        public static SpeechAuthManager getInstance() {
            return INSTANCE;
        }
    }


}
