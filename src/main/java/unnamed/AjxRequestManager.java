/*
 * Turns JSON request descriptions into ApiRequestBuilder objects and sends them through the
 * NetworkClient singleton, keeping each in-flight builder in a concurrent map keyed by the
 * caller's request id. sendXhrRequest, sendWithBody and requestBinary each call parseRequest,
 * build a network request from the builder, store the builder under the id and then pass the
 * request with a response handler to NetworkClient. cancel and getResponse look builders up by
 * that same id. parseRequest asks the cloud config, via getPosUploadValue, whether location data
 * rides along. sendNewRequest skips parsing and the map, sending a bare packet under a fresh UUID.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.autonavi.minimap.ajx3.inspect.OnRequestOpListener;
import com.autonavi.minimap.ajx3.util.LogHelper;
import com.valdevia.android.cloud.api.ICloudConfigService;
import com.valdevia.android.network.api.IBinaryCallback;
import com.valdevia.android.network.api.ICommonCallback;
import com.valdevia.android.network.api.Result;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AjxRequestManager {
    /**
     * Static, so one listener is shared by every manager; null turns the hook off, and only
     * sendXhrRequest consults it, just before sending.
     */
    public static OnRequestOpListener requestOpListener;
    public final AppContext environment;
    /**
     * Handed unchanged to every ApiRequestBuilder that parseRequest creates.
     */
    public final Map<String, String> commonParams;
    /**
     * Request id to builder; an entry is stored before the request is sent so that cancel and
     * getResponse can find it while it is in flight.
     */
    public final ConcurrentHashMap<String, ApiRequestBuilder> requests;

    public AjxRequestManager(AppContext appEnvironment2, Map<String, String> map) {
        this.environment = appEnvironment2;
        this.requests = new ConcurrentHashMap<>();
        this.commonParams = map;
    }

    /**
     * For JSON bodies the cache is forced off and aos_params/ent are ignored; otherwise aos_params
     * sets debug and ent sets useCache, which sendXhrRequest later uses to decide whether to send
     * at all. Empty sign entries are dropped, so ["a","","b"] adds keys [a, b]; an absent or empty
     * array adds nothing.
     */
    public static void applySignConfig(@NonNull ApiRequestBuilder apiRequestBuilder, @NonNull JSONObject jSONObject) {
        if (apiRequestBuilder.isJsonBody()) {
            apiRequestBuilder.setUseCache(false);
        } else {
            apiRequestBuilder.setDebug(jSONObject.optBoolean("aos_params"));
            apiRequestBuilder.setUseCache(jSONObject.optBoolean("ent"));
        }
        JSONArray optJSONArray = jSONObject.optJSONArray("sign");
        if (optJSONArray != null && optJSONArray.length() > 0) {
            List<String> arrayList = new ArrayList<>();
            for (int i = 0; i < optJSONArray.length(); i++) {
                String optString = optJSONArray.optString(i);
                if (!TextUtils.isEmpty(optString)) {
                    arrayList.add(optString);
                }
            }
            apiRequestBuilder.addSignKeys(arrayList);
        }
    }

    public void sendWithBody(String str, String str2, byte[] bArr, ICommonCallback iCommonCallback) {
        // parseRequest returns null on malformed JSON; nothing is sent then, and the callback is
        // told of the failure.
        ApiRequestBuilder builder = parseRequest(str2, true);
        // The handler is created before the null check so a parse failure reaches the caller
        // through the same sendResult path as a network result.
        AjxXhrResponseHandler ajxXhrResponseHandler = new AjxXhrResponseHandler(System.currentTimeMillis(), this, str);
        ajxXhrResponseHandler.setCallback(iCommonCallback);
        if (builder == null) {
            ajxXhrResponseHandler.sendResult(0, "", "", false);
            return;
        }
        NetworkClientRequest request = builder.buildBinaryRequest(bArr, str);
        this.requests.put(str, builder);
        NetworkClient.getInstance().send(request, ajxXhrResponseHandler);
    }

    /**
     * Unlike sendXhrRequest, every rejected case here returns without calling the callback,
     * including a failed parse or a non-JSON body.
     */
    public void requestBinary(String str, String str2, IBinaryCallback iBinaryCallback) {
        ApiRequestBuilder builder;
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2) || iBinaryCallback == null || (builder = parseRequest(str2, true)) == null || !builder.isJsonBody()) {
            return;
        }
        BinaryRequestCallback binaryRequestCallback = new BinaryRequestCallback(System.currentTimeMillis(), this, str);
        binaryRequestCallback.setCallback(iBinaryCallback);
        NetworkClientRequest postRequest = builder.buildPostRequest(str);
        this.requests.put(str, builder);
        NetworkClient.getInstance().send(postRequest, binaryRequestCallback);
    }

    /**
     * Removing first means a second cancel for the same id is a no-op; if the builder holds no
     * request yet, only the map entry is dropped.
     */
    public void cancel(@NonNull String str) {
        ApiRequestBuilder remove;
        if (TextUtils.isEmpty(str) || (remove = this.requests.remove(str)) == null) {
            return;
        }
        NetworkClientRequest bufferedPacket = remove.request;
        if (bufferedPacket != null) {
            NetworkClient.getInstance().cancel(bufferedPacket);
        }
    }

    /**
     * z is only the default for the bodytransfer flag: sendWithBody and requestBinary pass true,
     * sendXhrRequest passes false.
     */
    public final ApiRequestBuilder parseRequest(String str, boolean z) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            boolean optBoolean = jSONObject.optBoolean("isNew", true);
            ApiRequestBuilder apiRequestBuilder = new ApiRequestBuilder(this.environment.getConfig(), this.commonParams, optBoolean);
            String optString2 = jSONObject.optString("url");
            // The cloud config outranks the request: any non-negative value wins, and only 1 turns
            // location on, so config 0 with relyPos 1 leaves location off. relyPos is read only
            // when the config yields -1.
            int posUploadValue = getPosUploadValue(optString2);
            if (posUploadValue >= 0) {
                apiRequestBuilder.setIncludeLocation(posUploadValue == 1);
            } else if (jSONObject.has("relyPos")) {
                try {
                    apiRequestBuilder.setIncludeLocation(jSONObject.optInt("relyPos") == 1);
                } catch (Exception e) {
                    Logger7.logException(e);
                }
            }
            apiRequestBuilder.setAppKey(optString2);
            try {
                JSONObject optJSONObject2 = jSONObject.optJSONObject("data");
                if (optJSONObject2 != null) {
                    // optString yields "" when data has no uploadFiles, so the encrypt key is then
                    // set to an empty string.
                    apiRequestBuilder.setEncryptKey(optJSONObject2.optString("uploadFiles"));
                }
            } catch (Exception e2) {
                Logger7.logException(e2);
            }
            // Matching is case-insensitive because of the lowercasing; "POST" gives 1, "Head"
            // gives 2, and a missing or unknown method gives 0.
            String lowerCase = jSONObject.optString("method").toLowerCase();
            if (TextUtils.equals(lowerCase, "post")) {
                apiRequestBuilder.setEnv(1);
            } else if (TextUtils.equals(lowerCase, "head")) {
                apiRequestBuilder.setEnv(2);
            } else {
                apiRequestBuilder.setEnv(0);
            }
            JSONObject optJSONObject3 = jSONObject.optJSONObject("aosSign");
            boolean optBoolean2;
            if (optJSONObject3 != null) {
                applySignConfig(apiRequestBuilder, optJSONObject3);
                // aosmd5 is read here but applied only later, and only when the request is not a
                // mock.
                optBoolean2 = optJSONObject3.optBoolean("aosmd5", false);
            } else {
                optBoolean2 = false;
            }
            JSONObject optJSONObject4 = jSONObject.optJSONObject("headers");
            if (optJSONObject4 != null) {
                // Each header is also copied one by one, with values stringified through
                // optString, so numbers and booleans become strings.
                apiRequestBuilder.setCommonParams(optJSONObject4);
                Iterator<String> keys = optJSONObject4.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    apiRequestBuilder.putCommonParam(next, optJSONObject4.optString(next));
                }
            }
            // -1 and 0 act as "not given": an omitted field, or an explicit -1 timeout or 0
            // retries, leaves the builder's own defaults in place.
            int optInt2 = jSONObject.optInt("timeout", -1);
            if (optInt2 != -1) {
                apiRequestBuilder.setTimeout(optInt2);
            }
            int optInt3 = jSONObject.optInt("retry_times", 0);
            if (optInt3 != 0) {
                apiRequestBuilder.setRetryCount(optInt3);
            }
            // A mock request skips encryption and parameter parsing, and the mock flag itself is
            // what reaches setEncrypted.
            boolean z2 = optJSONObject3 != null ? optJSONObject3.optBoolean("mock") : false;
            boolean optBoolean3 = jSONObject.optBoolean("bodytransfer", z);
            String optString3 = jSONObject.optString("body");
            apiRequestBuilder.setBody(optString3);
            if (!z2) {
                apiRequestBuilder.setEncrypt(optBoolean2);
                apiRequestBuilder.parseParams(optBoolean3, optString3);
            }
            apiRequestBuilder.setEncrypted(z2);
            apiRequestBuilder.setExtraParams(jSONObject.optString("commonParams"));
            return apiRequestBuilder;
        } catch (JSONException e3) {
            if (this.environment.getConfig().isDebug()) {
                LogHelper.showErrorMsg(Log.getStackTraceString(e3), this.environment.getApplication());
                return null;
            }
            return null;
        }
    }

    /**
     * Returns "" for an empty id, an id no longer in the map, or a builder with no base-params
     * string, so callers never get null.
     */
    public String getResponse(@NonNull String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        ApiRequestBuilder apiRequestBuilder = this.requests.get(str);
        return (apiRequestBuilder == null || apiRequestBuilder.getBaseParamsString() == null) ? "" : apiRequestBuilder.getBaseParamsString();
    }

    /**
     * The UUID is never put into requests, so cancel and getResponse with it find nothing.
     */
    public String sendNewRequest(String str, ICommonCallback iCommonCallback) {
        BufferedPacket bufferedPacket = new BufferedPacket();
        bufferedPacket.setUrl(str);
        String uuid = UUID.randomUUID().toString();
        AjxXhrResponseHandler ajxXhrResponseHandler = new AjxXhrResponseHandler(System.currentTimeMillis(), this, uuid);
        ajxXhrResponseHandler.setCallback(iCommonCallback);
        NetworkClient.getInstance().send(bufferedPacket, ajxXhrResponseHandler);
        return uuid;
    }

    /**
     * Returns the integer configured for the URL's exact path under PosUploadConfig in the
     * ajx_cloud_nativeCloud config, e.g. path "/a/b" with {"PosUploadConfig":{"/a/b":1}} gives 1.
     * It returns -1 when the config is empty, the object is missing, no key matches, or anything
     * throws, such as a null URL.
     */
    public final int getPosUploadValue(String str) {
        try {
            String path = Uri.parse(str).getPath();
            String strConfig = ((ICloudConfigService) ServiceLookup.getDefaultImpl(ICloudConfigService.class)).getStrConfig("ajx_cloud_nativeCloud", "");
            if (TextUtils.isEmpty(strConfig)) {
                return -1;
            }
            JSONObject jSONObject = new JSONObject(strConfig);
            JSONObject optJSONObject = jSONObject.optJSONObject("PosUploadConfig");
            int i = -1;
            if (optJSONObject == null) {
                return -1;
            }
            Iterator<String> keys = optJSONObject.keys();
            while (true) {
                if (!keys.hasNext()) {
                    break;
                }
                String next = keys.next();
                if (next.equals(path)) {
                    i = optJSONObject.optInt(next);
                    break;
                }
            }
            return i;
        } catch (Exception e) {
            Logger7.logException(e);
            return -1;
        }
    }

    /**
     * z controls whether a token is included, and the start time is taken before parsing, so the
     * recorded time covers parse time too.
     */
    public void sendXhrRequest(String str, String str2, boolean z, ICommonCallback iCommonCallback) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2) || iCommonCallback == null) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        ApiRequestBuilder builder = parseRequest(str2, false);
        if (builder == null) {
            iCommonCallback.onResult(new Result(0, "", "", "", false));
            return;
        }
        builder.setIncludeToken(z);
        if (requestOpListener != null) {
            // The listener sees GET when the params status code is 0 and POST for any other value.
            String str3 = builder.params.getStatusCode() == 0 ? "GET" : "POST";
            String url = builder.params.getUrl();
            requestOpListener.onRequestWillBeSend(str, url, str3, builder.getCommonParams(), builder.getBody(), "XHR");
        }
        // When the builder is not encrypted and uses the cache, nothing is sent and the callback
        // hears a failure, as for a request that cannot be parsed.
        if (builder.isEncrypted() || !builder.useCache) {
            NetworkClientRequest buildRequest = builder.buildRequest(str);
            // Overwrites the request's start time with the moment the call began, rather than the
            // moment it is sent.
            buildRequest.state.startTime = currentTimeMillis;
            AjxXhrResponseHandler ajxXhrResponseHandler = new AjxXhrResponseHandler(System.currentTimeMillis(), this, str);
            ajxXhrResponseHandler.setCallback(iCommonCallback);
            this.requests.put(str, builder);
            NetworkClient.getInstance().send(buildRequest, ajxXhrResponseHandler);
        } else {
            iCommonCallback.onResult(new Result(0, "", "", "", false));
        }
    }
}
