/*
 * Assembles outgoing network requests: it collects query, signed and header parameters in a shared
 * SignedUrlBuilder, adds device, network and location data, signs the headers, and wraps
 * everything in one of several NetworkClientRequest subclasses. Callers first configure the
 * builder through setters and parseParams, then call one build method; buildRequest,
 * buildPostRequest and buildBinaryRequest each finish by copying the builder's extra params in as
 * headers and applying timeout and retry count. fillDeviceInfo and fillCommonParams write into the
 * builder's maps in place, so each build call changes state that later calls see. The chosen
 * request is kept in the request field, and buildPostRequest reuses it for non-JSON bodies.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.valdevia.android.deviceid.api.IDeviceIdService;
import com.valdevia.android.localstorage.api.interfaces.ILocalStorageService;
import com.valdevia.android.localstorage.api.namespace.SharePreferenceName;
import com.valdevia.android.map.api.IMapLocationService;
import com.valdevia.android.migrate.api.IBundleMigrateService;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequestBuilder {
    /**
     * Only stored and returned by setEncrypted/isEncrypted; no build method reads it.
     */
    public boolean encrypted;
    /**
     * When non-empty, buildRequest's JSON path takes the UploadRequest branch and buildBodyString
     * skips its transformRange step.
     */
    public String encryptKey;
    /**
     * Only stored and returned here; the commonParams object written into JSON bodies is built
     * from the sign params, not from this field.
     */
    public JSONObject commonParams;
    public NetworkClientRequest request;
    /**
     * JSON object text whose keys are copied into the sign params before common params are filled;
     * invalid JSON is logged and ignored.
     */
    public String extraParams;
    public SignedUrlBuilder params;
    public String body;
    /**
     * Mirrored into the SignedUrlBuilder by setUseCache; no build method here reads this copy.
     */
    public boolean useCache;
    public AppConfig config;
    public int retryCount = 0;
    /**
     * Milliseconds; see setTimeout for how caller values are converted.
     */
    public int timeout = 10000;
    public boolean jsonBody;
    public boolean formEncoded;
    /**
     * Merged into the sign params by fillDeviceInfo before the device keys are written, so a base
     * entry such as "diu" is overwritten.
     */
    public final Map<String, String> baseParams;
    public boolean includeToken = true;
    /**
     * Passed to computeSign when the _yy_sign header is produced; addSignKeys appends and never
     * clears, so duplicates are kept.
     */
    public List<String> signKeys = new ArrayList<>();
    public boolean includeLocation  = true;

    /**
     * The flag z sets both this builder's jsonBody choice and the SignedUrlBuilder's mode, so the
     * two stay aligned from construction.
     */
    public ApiRequestBuilder(@NonNull AppConfig config, Map<String, String> map, boolean z) {
        this.config = config;
        this.jsonBody = z;
        this.params = new SignedUrlBuilder(config, z);
        this.baseParams = map;
    }

    public static String getBizVersionCode() {
        // Reads a value that something else stored in the default shared preferences; returns ""
        // when the key is absent, and fillDeviceInfo then leaves bizVersionCode out.
        ILocalStorageService iLocalStorageService = (ILocalStorageService) ServiceLookup.getDefaultImpl(ILocalStorageService.class);
        return iLocalStorageService.get(SharePreferenceName.SharedPreferences.toString()).getString("bizVersionCode", "");
    }

    public void setEncrypt(boolean z) {
        this.params.setUseNativeSign(z);
    }

    public void setEncrypted(boolean z) {
        this.encrypted = z;
    }

    public boolean isEncrypted() {
        return this.encrypted;
    }

    public void addSignKeys(List<String> list) {
        this.signKeys.addAll(list);
    }

    /**
     * The SignedUrlBuilder's status code (set by setEnv) takes priority: 0 gives a BufferedPacket
     * and 2 gives a StreamRequest, with only the URL set. Any other code falls to the body type:
     * JSON bodies take an upload or JSON path, and all others post the raw body as a form.
     */
    public NetworkClientRequest buildRequest(String str) {
        String bodyString = this.body;
        if (this.params.getStatusCode() == 0) {
            this.request = new BufferedPacket();
            this.request.setUrl(this.params.buildUrl());
        } else if (this.params.getStatusCode() == 2) {
            this.request = new StreamRequest();
            this.request.setUrl(this.params.buildUrl());
        } else if (this.jsonBody) {
            // Called before the encrypt-key check, so device info and signed common params are
            // filled on both JSON paths, even though the upload path does not send the returned
            // string.
            String buildBodyString = buildBodyString(str);
            Map<String, String> extraParams = this.params.getExtraParams();
            // With an encrypt key, the raw body's JSON keys become URI-encoded query params; for
            // example {"a":"x y"} adds a=x%20y. A body that is not valid JSON is logged, and the
            // upload is built from the params already present.
            if (hasEncryptKey()) {
                if (extraParams == null) {
                    putCommonParam("Content-Type", "application/json");
                } else if (TextUtils.isEmpty(extraParams.get("content-type")) && TextUtils.isEmpty(extraParams.get("Content-Type"))) {
                    putCommonParam("Content-Type", "application/json");
                }
                Map<String, String> queryParams = this.params.getQueryParams();
                Map<String, String> signParams = this.params.getSignParams();
                try {
                    if (!TextUtils.isEmpty(bodyString)) {
                        JSONObject jSONObject = new JSONObject(bodyString);
                        Iterator<String> keys = jSONObject.keys();
                        while (keys.hasNext()) {
                            String next = keys.next();
                            queryParams.put(next, Uri.encode(jSONObject.getString(next)));
                        }
                    }
                } catch (JSONException e) {
                    Logger7.logException(e);
                }
                UploadRequest uploadRequest = new UploadRequest(this.params.buildUrl(), queryParams, signParams, true);
                // The encrypt key is handed to the upload request's addFilesFromJson.
                uploadRequest.addFilesFromJson(this.encryptKey);
                this.request = uploadRequest;
            } else {
                // On this path only the lowercase "content-type" key is checked before the JSON
                // header is added.
                if (extraParams == null || TextUtils.isEmpty(extraParams.get("content-type"))) {
                    putCommonParam("Content-Type", "application/json");
                }
                this.request = new JsonContentType();
                // The body sent is the string from buildBodyString, which holds the commonParams
                // object and may have been transformed.
                if (!TextUtils.isEmpty(buildBodyString)) {
                    try {
                        ((FormPostRequest) this.request).setBodyBytes(buildBodyString.getBytes("UTF-8"));
                    } catch (UnsupportedEncodingException e2) {
                        Logger7.logException(e2);
                    }
                }
                this.request.setUrl(this.params.buildUrl());
            }
        } else {
            // Non-JSON requests send the stored body as UTF-8 bytes unchanged; no device info or
            // common params are filled on this path.
            this.request = new FormPostRequest();
            if (!TextUtils.isEmpty(bodyString)) {
                try {
                    ((FormPostRequest) this.request).setBodyBytes(bodyString.getBytes("UTF-8"));
                } catch (UnsupportedEncodingException e3) {
                    Logger7.logException(e3);
                }
            }
            this.request.setUrl(this.params.buildUrl());
        }
        // Every extra param, including those added by fillCommonParams, becomes an HTTP header.
        Map<String, String> extraParams2 = this.params.getExtraParams();
        if (extraParams2 != null) {
            for (Map.Entry<String, String> next2 : extraParams2.entrySet()) {
                this.request.addHeader(next2.getKey(), next2.getValue());
            }
        }
        this.request.addParams(this.params.getQueryParams());
        // JSON requests carry sign params inside the body (commonParams), so they are added as
        // request params only for non-JSON requests.
        if (!isJsonBody()) {
            this.request.addParams(this.params.getSignParams());
        }
        this.request.setTimeout(this.timeout);
        this.request.setRetryCount(this.retryCount);
        return this.request;
    }

    public void setRawBody(String str) {
        this.body = str;
    }

    /**
     * For JSON bodies this builds a fresh JSON request whose body holds the sign params under
     * "commonParams". For other bodies it reuses a request already built, re-applying only
     * headers, timeout and retry count, and builds one through buildRequest only when none exists
     * yet.
     */
    public NetworkClientRequest buildPostRequest(String str) {
        String bodyString = this.body;
        String extraJsonParams = this.extraParams;
        if (this.jsonBody) {
            Map<String, String> extraParams2 = this.params.getExtraParams();
            if (extraParams2 == null || TextUtils.isEmpty(extraParams2.get("content-type"))) {
                putCommonParam("Content-Type", "application/json");
            }
            fillDeviceInfo();
            // buildUrl runs before the sign params are read, which may fill or refresh that map
            // before extra and common params are added.
            this.params.buildUrl();
            Map<String, String> signParams = this.params.getSignParams();
            if (!TextUtils.isEmpty(extraJsonParams)) {
                try {
                    JSONObject jSONObject = new JSONObject(extraJsonParams);
                    Iterator<String> keys = jSONObject.keys();
                    while (keys.hasNext()) {
                        String next = keys.next();
                        signParams.put(next, jSONObject.optString(next));
                    }
                } catch (JSONException e) {
                    Logger7.logException(e);
                }
            }
            // Common params go to the extra params (headers); the sign params map is passed only
            // as input to the signature.
            fillCommonParams(this.params.getSignParams(), this.body, str);
            JSONObject jSONObject2 = new JSONObject();
            try {
                for (Map.Entry next2 : signParams.entrySet()) {
                    jSONObject2.put((String) next2.getKey(), next2.getValue());
                }
            } catch (JSONException e2) {
                Logger7.logException(e2);
            }
            JSONObject jSONObject3 = new JSONObject();
            try {
                if (!TextUtils.isEmpty(bodyString)) {
                    // A body that is not valid JSON is logged and replaced by an empty object, so
                    // the request then carries only commonParams.
                    jSONObject3 = new JSONObject(bodyString);
                }
            } catch (JSONException e3) {
                Logger7.logException(e3);
            }
            try {
                // Overwrites any "commonParams" key the caller's body already had.
                jSONObject3.put("commonParams", jSONObject2);
                bodyString = jSONObject3.toString();
            } catch (JSONException e4) {
                Logger7.logException(e4);
            }
            this.request = new JsonContentType();
            if (!TextUtils.isEmpty(bodyString)) {
                try {
                    ((FormPostRequest) this.request).setBodyBytes(bodyString.getBytes("UTF-8"));
                } catch (UnsupportedEncodingException e5) {
                    Logger7.logException(e5);
                }
            }
            // Added after the body JSON is built, so "output" reaches only the URL built next, not
            // the body's commonParams. Unlike buildRequest, this path adds no query or sign params
            // to the request.
            this.params.getSignParams().put("output", "bin");
            this.request.setUrl(this.params.buildUrl());
        } else if (this.request == null) {
            return buildRequest(str);
        }
        Map<String, String> extraParams3 = this.params.getExtraParams();
        if (extraParams3 != null) {
            for (Map.Entry next3 : extraParams3.entrySet()) {
                this.request.addHeader((String) next3.getKey(), (String) next3.getValue());
            }
        }
        this.request.setTimeout(this.timeout);
        this.request.setRetryCount(this.retryCount);
        return this.request;
    }

    /**
     * Returns the JSON body text for JSON requests: the stored body object with a "commonParams"
     * object of all sign params added. When formEncoded is set, query params are also copied to
     * the body's top level. A null or empty body yields {"commonParams":{...}}.
     */
    public final String buildBodyString(String str) {
        String str2 = this.body;
        fillDeviceInfo();
        this.params.buildUrl();
        Map<String, String> signParams = this.params.getSignParams();
        try {
            if (!TextUtils.isEmpty(this.extraParams)) {
                JSONObject jSONObject = new JSONObject(this.extraParams);
                Iterator<String> keys = jSONObject.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    signParams.put(next, jSONObject.optString(next));
                }
            }
        } catch (JSONException e) {
            Logger7.logException(e);
        }
        // The sign params are passed in as the signature input; fillCommonParams writes only
        // headers, so the map is complete before being serialized below.
        fillCommonParams(this.params.getSignParams(), this.body, str);
        JSONObject jSONObject2 = new JSONObject();
        try {
            for (Map.Entry next2 : signParams.entrySet()) {
                jSONObject2.put((String) next2.getKey(), next2.getValue());
            }
        } catch (JSONException e2) {
            Logger7.logException(e2);
        }
        JSONObject jSONObject3 = new JSONObject();
        try {
            if (!TextUtils.isEmpty(str2)) {
                jSONObject3 = new JSONObject(str2);
            }
        } catch (JSONException e3) {
            Logger7.logException(e3);
        }
        if (this.formEncoded) {
            try {
                // parseParams sets formEncoded along with the query params, so URL-style input
                // ends up as top-level body keys, e.g. "a=1" adds "a":"1".
                for (Map.Entry next3 : this.params.getQueryParams().entrySet()) {
                    jSONObject3.put((String) next3.getKey(), next3.getValue());
                }
            } catch (Exception e4) {
                Logger7.logException(e4);
            }
        }
        try {
            jSONObject3.put("commonParams", jSONObject2);
            str2 = jSONObject3.toString();
            // The body is transformed only when no encrypt key is set and the config flag is off
            if (!(TextUtils.isEmpty(str2) || hasEncryptKey() || this.config.isAjxDebug())) {
                // The length given is the byte count in the platform default charset, which
                // matches ASCII text but can differ for other characters.
                str2 = SgManager.transformRange(str2, str2.getBytes().length, 2);
            }
        } catch (JSONException e5) {
            Logger7.logException(e5);
        }
        return str2;
    }

    public final boolean hasEncryptKey() {
        return !TextUtils.isEmpty(this.encryptKey);
    }

    /**
     * The URL comes from getUrl without buildUrl, so it is the value set through setAppKey as
     * stored. Query and sign params go to the CookieUrlRequest constructor, and a null byte array
     * leaves the request without a body.
     */
    public NetworkClientRequest buildBinaryRequest(byte[] bArr, String str) {
        fillDeviceInfo();
        String url = this.params.getUrl();
        Map<String, String> signParams = this.params.getSignParams();
        if (!TextUtils.isEmpty(this.extraParams)) {
            try {
                JSONObject jSONObject = new JSONObject(this.extraParams);
                Iterator<String> keys = jSONObject.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    signParams.put(next, jSONObject.optString(next));
                }
            } catch (JSONException e) {
                Logger7.logException(e);
            }
        }
        // The raw body, not the byte array, is given to fillCommonParams, so the forceOneApp and
        // forceRemoveToken flags come from setBody/setRawBody text.
        fillCommonParams(this.params.getSignParams(), this.body, str);
        this.request = new CookieUrlRequest(url, this.params.getQueryParams(), signParams);
        if (bArr != null) {
            ((FormPostRequest) this.request).setBodyBytes(bArr);
        }
        Map<String, String> extraParams2 = this.params.getExtraParams();
        if (extraParams2 != null) {
            for (Map.Entry next2 : extraParams2.entrySet()) {
                this.request.addHeader((String) next2.getKey(), (String) next2.getValue());
            }
        }
        this.request.setTimeout(this.timeout);
        this.request.setRetryCount(this.retryCount);
        return this.request;
    }

    /**
     * The value becomes the status code that picks the request type in buildRequest: 0 for
     * BufferedPacket, 2 for StreamRequest.
     */
    public void setEnv(int i) {
        this.params.setStatusCode(i);
    }

    /**
     * Despite the name, the value is stored as the SignedUrlBuilder's URL, which
     * buildBinaryRequest and the signature both use.
     */
    public void setAppKey(String str) {
        this.params.setUrl(str);
    }

    public void setEncryptKey(String str) {
        this.encryptKey = str;
    }

    /**
     * Toggles the SignedUrlBuilder's common-params setting; the isAjxDebug flag that controls
     * encryption headers is separate.
     */
    public void setDebug(boolean z) {
        this.params.setCommonParamsEnabled(z);
    }

    public void setCommonParams(JSONObject jSONObject) {
        this.commonParams = jSONObject;
    }

    public JSONObject getCommonParams() {
        return this.commonParams;
    }

    public void putParam(String str, String str2) {
        this.params.putQueryParam(str, str2);
    }

    /**
     * Common params are stored as extra params, which every build method turns into request
     * headers.
     */
    public void putCommonParam(String str, String str2) {
        this.params.putExtraParam(str, str2);
    }

    /**
     * Empty input leaves the builder unchanged, including formEncoded. With z false the text
     * becomes the raw body. With z true, "a=1&b=x%20y" gives a=1 and b="x y" (values URI-decoded),
     * "k=" gives k="". A lone "k=v" is stored without decoding. Text with no "=" is read as a JSON
     * object whose non-empty keys become query params.
     */
    public void parseParams(boolean z, String str) {
        if (!TextUtils.isEmpty(str)) {
            this.formEncoded = z;
            this.params.setUseSignPayload(z);
            if (z) {
                if (str.contains("?") || str.contains("&")) {
                    for (String str2 : str.split("&")) {
                        String[] split = str2.split("=");
                        // Pieces with more than one "=" (e.g. "a=b=c") split into three parts and
                        // are dropped.
                        if (split.length == 2) {
                            putParam(split[0], Uri.decode(split[1]));
                        }
                        if (split.length == 1) {
                            putParam(split[0], "");
                        }
                    }
                    return;
                }
                try {
                    if (str.contains("=")) {
                        String[] split2 = str.split("=");
                        if (split2.length == 2) {
                            putParam(split2[0], split2[1]);
                            return;
                        } else if (split2.length == 1) {
                            putParam(split2[0], "");
                            return;
                        }
                    }
                    // Input that is neither key=value nor valid JSON is dropped without logging.
                    JSONObject jSONObject = new JSONObject(str);
                    Iterator<String> keys = jSONObject.keys();
                    while (keys.hasNext()) {
                        String next = keys.next();
                        if (!TextUtils.isEmpty(next)) {
                            putParam(next, jSONObject.optString(next));
                        }
                    }
                } catch (JSONException unused) {
                }
            } else {
                setRawBody(str);
            }
        }
    }

    public void setExtraParams(String str) {
        this.extraParams = str;
    }

    public void setBody(String str) {
        this.body = str;
    }

    public String getBody() {
        return this.body;
    }

    public void setRetryCount(int i) {
        this.retryCount = i;
    }

    // Values up to 100 are taken as seconds, larger ones as milliseconds
    public void setTimeout(int i) {
        // The boundary is inclusive: 100 becomes 100000 ms, 101 stays 101 ms, 30 becomes 30000 ms.
        if (i > 100) {
            this.timeout = i;
        } else {
            this.timeout = i * 1000;
        }
    }

    public void setUseCache(boolean z) {
        this.useCache = z;
        this.params.setUseCache(z);
    }

    public String computeSign(List<String> list, JSONObject jSONObject, Map<String, String> map, String str, String str2) {
        return this.params.computeSign(this.config, list, jSONObject, map, str, str2);
    }

    public final String getNetworkFlag(Context context) {
        // Reports battery capacity only after the privacy agreement flag is set; otherwise the
        // "eq" header is sent as an empty string.
        return ((AppContextProvider) ServiceLookup.getDefaultImpl(AppContextProvider.class)).getAppContext().getConfig().isAgreePrivacy() ? String.valueOf(DeviceInfoUtils.getBatteryCapacity(context)) : "";
    }

    // Longitude and latitude in micro-degrees, each as 16 hex digits
    public final String encodeLocation(Location location) {
        // Rounds each coordinate half-up to six decimals, scales by 1e6 and truncates to int; for
        // example longitude 1.0 gives 1000000, formatted "00000000000F4240". A negative value is
        // formatted as its 32-bit two's-complement hex, so -1.0 gives "00000000FFF0BDC0".
        return String.format("%016X", new Object[]{Integer.valueOf((int) (new BigDecimal(location.getLongitude()).setScale(6, 4).doubleValue() * 1000000.0d))}) + String.format("%016X", new Object[]{Integer.valueOf((int) (new BigDecimal(location.getLatitude()).setScale(6, 4).doubleValue() * 1000000.0d))});
    }

    /**
     * Writes all common params as headers and finishes with _yy_sign. The sign is computed last
     * because getBaseParamsJson reads the headers set above, so moving it earlier would leave
     * later headers out of the signature. The map is the sign params, str the raw body and str2 a
     * candidate session id.
     */
    public final void fillCommonParams(Map<String, String> map, String str, String str2) {
        String str3;
        if (TextUtils.equals(this.config.getTerminalId(), "3001")) {
            putCommonParam("_yy_domain", "400");
        }
        putCommonParam("_yy_ts", "" + System.currentTimeMillis());
        String yyeidUserDefult = ((IBundleMigrateService) ServiceLookup.getDefaultImpl(IBundleMigrateService.class)).getYyeidUserDefult();
        boolean z = false;
        // Bodies of two characters or fewer, such as "{}", are not parsed; a non-JSON body is
        // logged and both flags keep their defaults.
        if (str != null && str.length() > 2) {
            try {
                JSONObject jSONObject = new JSONObject(str);
                if (TextUtils.equals(jSONObject.optString("forceOneApp", "0"), "1")) {
                    yyeidUserDefult = this.config.getConfig("eid");
                }
                z = TextUtils.equals(jSONObject.optString("forceRemoveToken"), "1");
            } catch (Exception e) {
                Logger7.logException(e);
            }
        }
        putCommonParam("_yy_eid", yyeidUserDefult);
        // A caller id is reused only when it contains "-", like a UUID string; otherwise a new
        // random UUID is made for each call.
        if (TextUtils.isEmpty(str2) || !str2.contains("-")) {
            str3 = UUID.randomUUID().toString();
        } else {
            str3 = str2;
        }
        putCommonParam("_yy_csid", str3);
        // The token header is left out when the body sets forceRemoveToken to "1" or includeToken
        // is false.
        if (!z && this.includeToken) {
            putCommonParam("_yy_tk", this.config.getOrDefault("token", ""));
        }
        String orDefault = this.config.getOrDefault("isAppInForeground", "0");
        putCommonParam("isfore", orDefault);
        Application application = ((AppContextProvider) ServiceLookup.getDefaultImpl(AppContextProvider.class)).getAppContext().getApplication();
        putCommonParam("network", NetworkUtils.getNetworkName(application));
        putCommonParam("gps_num", String.valueOf(((IMapLocationService) ServiceLookup.getDefaultImpl(IMapLocationService.class)).getGpsNumber()));
        putCommonParam("eq", getNetworkFlag(application));
        String adCode = ((IMapLocationService) ServiceLookup.getDefaultImpl(IMapLocationService.class)).getAdCode();
        if (!TextUtils.isEmpty(adCode)) {
            putCommonParam("_yy_adcode", adCode);
        }
        String orDefault2 = this.config.getOrDefault("userAdCode", "");
        if (!TextUtils.isEmpty(orDefault2)) {
            putCommonParam("_yy_u_adcode", orDefault2);
        }
        putCommonParam("_yy_diu", ((IDeviceIdService) ServiceLookup.getDefaultImpl(IDeviceIdService.class)).getDiuOrADiu());
        // The isAjxDebug flag also decides, in buildBodyString, whether the body is transformed,
        // so these headers follow the same switch.
        if (this.config.isAjxDebug()) {
            putCommonParam("encrypt", "0");
            putCommonParam("encrypt_level", "");
        } else {
            putCommonParam("encrypt", "1");
            putCommonParam("encrypt_level", "1");
        }
        putCommonParam("_yy_sign", computeSign(this.signKeys, getBaseParamsJson(), map, str, this.params.getUrl()));
    }

    public JSONObject getBaseParamsJson() {
        // Copies the current extra params, skipping null keys, into a JSON object used as
        // signature input.
        Iterator<Map.Entry<String, String>> it = this.params.getExtraParams().entrySet().iterator();
        Map hashMap = new HashMap();
        while (it.hasNext()) {
            Map.Entry next = it.next();
            if (next.getKey() != null) {
                hashMap.put((String) next.getKey(), (String) next.getValue());
            }
        }
        return new JSONObject(hashMap);
    }

    public String getBaseParamsString() {
        return getBaseParamsJson().toString();
    }

    public boolean isJsonBody() {
        return this.jsonBody;
    }

    /**
     * Fills the sign params in place: base params first, then device ids, config values, network
     * data and, when a location is known, two location forms. The diu key falls back to adiu when
     * diu is empty, while diu2 keeps the raw diu, which may be empty.
     */
    public final void fillDeviceInfo() {
        String diu = ((IDeviceIdService) ServiceLookup.getDefaultImpl(IDeviceIdService.class)).getDiu();
        String adiu = ((IDeviceIdService) ServiceLookup.getDefaultImpl(IDeviceIdService.class)).getAdiu();
        Map<String, String> signParams = this.params.getSignParams();
        signParams.putAll(this.baseParams);
        signParams.put("diu", TextUtils.isEmpty(diu) ? adiu : diu);
        signParams.put("diu1", (String) this.config.getOrDefault("diu1", ""));
        signParams.put("adiu", adiu);
        signParams.put("diu2", diu);
        signParams.put("diu3", (String) this.config.getOrDefault("imsi", ""));
        signParams.put("dsrc", (String) this.config.getOrDefault("dsrc", "AppStore"));
        signParams.put("channel", this.config.getChannel());
        signParams.put("dbm", (String) this.config.getOrDefault("dbm", "0"));
        String bizVersionCode = getBizVersionCode();
        if (!TextUtils.isEmpty(bizVersionCode)) {
            signParams.put("bizVersionCode", bizVersionCode);
        }
        IMapLocationService iMapLocationService = (IMapLocationService) ServiceLookup.getDefaultImpl(IMapLocationService.class);
        Location latestLocation = iMapLocationService.getLatestLocation();
        // With no latest location, neither illegalPos nor dif is set. When includeLocation is
        // false, the encoded string is still computed but dropped.
        if (latestLocation != null) {
            Location convertGeoPoint = iMapLocationService.convertGeoPoint(latestLocation);
            if (this.includeLocation) {
                // Ordered latitude then longitude, joined by a comma, from the converted point
                // rather than the raw fix.
                signParams.put("illegalPos", convertGeoPoint.getLatitude() + "," + convertGeoPoint.getLongitude());
            }
            String encodeLocation = encodeLocation(convertGeoPoint);
            if (this.includeLocation && !TextUtils.isEmpty(encodeLocation)) {
                signParams.put("dif", encodeLocation);
            }
        }
        Application application = ((AppContextProvider) ServiceLookup.getDefaultImpl(AppContextProvider.class)).getAppContext().getApplication();
        signParams.put("netType", "" + NetworkUtils.getNetworkCode(application));
        signParams.put("operator", NetworkUtils.getOperatorName(application));
    }

    public void setIncludeToken(boolean z) {
        // Read only by fillCommonParams; the body's forceRemoveToken flag can drop the token even
        // when this is true.
        this.includeToken = z;
    }

    /**
     * Controls only the illegalPos and dif sign params; the location is still looked up and
     * converted.
     */
    public void setIncludeLocation(boolean z) {
        this.includeLocation = z;
    }
}
