/*
 * Builds a request URL from a template and parameter maps, and computes request signatures.
 * buildUrl splits the template at the first '?', optionally adds common and device parameters to
 * signParams, parses the template's query into queryParams, substitutes '$' placeholders in the
 * path, then joins the path with the remaining parameters. The maps are fields that persist across
 * calls, so values put through putQueryParam or left by an earlier build remain. computeSign
 * stands apart: it gathers named values from several sources, hashes them with a salt and encrypts
 * the hash with a public key.
 */
package unnamed;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import com.autonavi.jni.ajx3.platform.ackor.AjxFileInfo;
import com.autonavi.utils.encrypt.MD5Util;
import com.valdevia.android.alc.api.IAlcService;
import com.valdevia.android.deviceid.api.IDeviceIdService;
import com.valdevia.android.migrate.api.IBundleMigrateService;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignedUrlBuilder {

    final Map<String, String> extraParams = new HashMap<>();
    private final AppConfig appConfig;
    private final boolean needSign;
    private int statusCode = 0;
    /**
     * Input to getSignHash when payload signing is off; setBaseUrl ignores empty values, keeping
     * the previous one.
     */
    private String baseUrl = null;
    private boolean useNativeSign;
    private String url = "";
    private boolean rawUrl = false;
    private boolean useCache = false;
    private boolean useSignPayload = false;
    private boolean commonParamsEnabled = false;
    private final Map<String, String> queryParams = new HashMap<>();
    /**
     * Appended after queryParams only when common parameters are enabled.
     */
    private final Map<String, String> signParams = new HashMap<>();

    public SignedUrlBuilder(AppConfig config, boolean needsSign) {
        appConfig = config;
        needSign = needsSign;
    }

    /**
     * Prefers the latest patch version and falls back to the base version when the patch version
     * is empty.
     */
    public static String getAjxVersion() {
        String patchVersion = AjxFileInfo.getAllAjxLatestPatchVersion();
        if (!TextUtils.isEmpty(patchVersion)) {
            return patchVersion;
        } else {
            return AjxFileInfo.getAllAjxFileBaseVersion();
        }
    }

    public void setCommonParamsEnabled(boolean enabled) {
        commonParamsEnabled = enabled;
    }

    public Map<String, String> getQueryParams() {
        return queryParams;
    }

    public void setBaseUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        baseUrl = url;
    }

    public String computeSign(
            AppConfig cfg,
            List<String> paramList,
            JSONObject justRes,
            Map<String, String> headers,
            String payloadJson,
            String requestUrl) {
        // Returns an empty string rather than a signature when no parameter names are given.
        if (paramList == null || paramList.isEmpty()) {
            return "";
        }
        StringBuilder missing = new StringBuilder();
        JSONObject payload = null;
        if (payloadJson != null) {
            try {
                // Strings of two characters or fewer, such as an empty object, are not parsed; a
                // parse error also leaves payload null.
                if (payloadJson.length() > 2) {
                    payload = new JSONObject(payloadJson);
                }
            } catch (JSONException ignored) {
            }
        }
        Uri parsed = Uri.parse(requestUrl);
        StringBuilder joined = new StringBuilder();
        for (String p : paramList) {
            // Each name takes the first non-empty value from the payload, then headers, then
            // justRes, then the URL's query; an empty result or the text null becomes an empty
            // string. Example: names a and b with payload {"a":"1"} and query b=2 join to 12, with
            // no separator.
            String v = payload != null ? payload.optString(p) : "";
            if (TextUtils.isEmpty(v)) {
                if (headers != null) {
                    v = headers.get(p);
                }
            }
            if (TextUtils.isEmpty(v)) {
                if (justRes != null) {
                    v = justRes.optString(p);
                }
            }
            if (TextUtils.isEmpty(v)) {
                v = parsed.getQueryParameter(p);
            }
            if (TextUtils.isEmpty(v) || "null".equals(v)) {
                v = "";
            }
            joined.append(v);
        }
        String signSalt = ((IBundleMigrateService) ServiceLookup
                .getDefaultImpl(IBundleMigrateService.class)).getSignSaltByCP();
        // forceOneApp equal to 1 in the payload switches both the salt here and the public key
        // below to values from cfg.
        if (payload != null && payload.has("forceOneApp") && TextUtils.equals("1", payload.optString("forceOneApp"))){
            signSalt = cfg.getConfig("signSalt");
        }
        // The MD5 input is the joined values, then '@', then the salt, so the example above hashes
        // 12@ followed by the salt.
        String sign = MD5Util.getStringMD5(joined.append("@").append(signSalt).toString());
        try {
            String rsaKeyByCP = ((IBundleMigrateService) ServiceLookup
                    .getDefaultImpl(IBundleMigrateService.class)).getRsaPublicKeyByCP();
            String rsaKey;
            if (payload != null && payload.has("forceOneApp") && TextUtils.equals("1", payload.optString("forceOneApp"))){
                rsaKey = cfg.getConfig("rsaPublicKey");
            } else {
                rsaKey = rsaKeyByCP;
            }
            // The encrypted output has surrounding whitespace and all line breaks removed; if
            // encryption throws GeneralSecurityException, the plain MD5 digest is returned
            // instead.
            sign = RsaUtils.encryptByPublicKey(sign, rsaKey).trim();
            if (sign.contains("\n")) {
                sign = sign.replace("\n", "");
            }
        } catch (GeneralSecurityException ignored) {
        }
        if (cfg.isAjxDebug() && missing.length() > 0) {
            String warning = "警告:" + requestUrl + missing;
            ((IAlcService) ServiceLookup
                    .getDefaultImpl(IAlcService.class))
                    .debug("paas.main", "native", warning);
        }
        return sign;
    }

    public String md5(String urlStr) {
        String hash = null;
        try {
            hash = MD5Util.getByteArrayMD5(urlStr.getBytes("UTF-8"), 100);
        } catch (UnsupportedEncodingException e) {
            Logger7.logException(e);
        }
        return hash;
    }

    public Map<String, String> getSignParams() {
        return signParams;
    }

    public Map<String, String> buildDefaultParams() {
        Application app = ((AppContextProvider) ServiceLookup
                .getDefaultImpl(AppContextProvider.class))
                .getAppContext().getApplication();
        Map<String, String> params = new LinkedHashMap<>();
        params.put("div", "ANDH" + appConfig.getConfig("sdkVersion"));
        params.put("dip", "");
        params.put("dic", "");
        String diu = ((IDeviceIdService) ServiceLookup.getDefaultImpl(IDeviceIdService.class)).getDiu();
        params.put("diu", diu);
        String adiu = ((IDeviceIdService) ServiceLookup.getDefaultImpl(IDeviceIdService.class)).getAdiu();
        // adiu is included only when non-empty; the other keys are always present, several with
        // empty values.
        if (!TextUtils.isEmpty(adiu)) {
            params.put("adiu", adiu);
        }
        params.put("diu2", "");
        params.put("diu3", "");
        params.put("cifa", "");
        params.put("session", "");
        params.put("appstartid", "");
        params.put("stepid", "");
        params.put("channel", appConfig.getChannel());
        params.put("client_network_class", "" + NetworkUtils.getNetworkCode(app));
        params.put("dibv", appConfig.getConfig("dibv"));
        params.put("BID_F", "");
        params.put("aetraffic", "");
        return params;
    }

    public void setStatusCode(int code) {
        statusCode = code;
    }

    public String getSignHash() {
        // Hashes the encoded query parameters when payload signing is on, otherwise the base URL
        // string.
        if (useSignPayload) {
            return md5OfParams(queryParams);
        } else {
            return md5(baseUrl);
        }
    }

    public void addCommonParams(Map<String, String> sign, String md5) {
        sign.put("channel", "yueyue");
        sign.put("output", "json");
        String version = getAjxVersion();
        if (!TextUtils.isEmpty(version)) {
            sign.put("ajxversion", version);
        }
        if (!TextUtils.isEmpty(md5)) {
            sign.put("_aosmd5", md5);
        }
        // Added last, so default entries overwrite earlier ones with the same key; channel ends up
        // as the config's channel, not the literal set above.
        sign.putAll(buildDefaultParams());
    }

    public void setUseSignPayload(boolean enabled) {
        useSignPayload = enabled;
    }

    public String buildQueryUrl(String base, Map<String, String> params, Map<String, String> extras) {
        StringBuilder querySb = new StringBuilder();
        querySb.append(base);
        Boolean isFirst = true;
        Boolean isEnd = false;
        // A base that already has a query gets '&' before the first parameter; otherwise '?' is
        // added and removed again if nothing follows. Example: base h/p with a=1 gives h/p?a=1,
        // and with no parameters it stays h/p.
        if (base.contains("?")) {
            isFirst = false;
        } else {
            querySb.append("?");
            isEnd = true;
        }
        // Keys and values are appended as given, without encoding, in the maps' iteration order.
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (!isFirst) {
                querySb.append("&");
            }
            querySb.append(param.getKey());
            querySb.append("=");
            querySb.append(param.getValue());
            isFirst = false;
            isEnd = false;
        }
        if (commonParamsEnabled) {
            for (Map.Entry<String, String> param : extras.entrySet()) {
                if (!isFirst) {
                    querySb.append("&");
                }
                querySb.append(param.getKey());
                querySb.append("=");
                querySb.append(param.getValue());
                isFirst = false;
                isEnd = false;
            }
        }
        String result = querySb.toString();
        // drop the "?" added when nothing followed it
        if (isEnd) {
            return result.substring(0, result.length() - 1);
        }
        return result;
    }

    public String md5OfParams(Map<String, String> params) {
        List<KeyValuePair> list = new ArrayList<>();
        if (params != null) {
            for (String key : params.keySet()) {
                String value = params.get(key);
                if (value != null) {
                    list.add(new KeyValuePair(key, value));
                }
            }
        }
        // Null-valued entries are left out; the rest are formatted as one string whose UTF-8 bytes
        // are hashed.
        String encoded = ParamEncoder.format(list, "UTF-8");
        String hash = null;
        try {
            hash = MD5Util.getByteArrayMD5(encoded.getBytes("UTF-8"), 100);
        } catch (UnsupportedEncodingException e) {
            Logger7.logException(e);
        }
        return hash;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String buildUrl() {
        // A null or empty template yields null rather than a URL.
        if (url == null || url.isEmpty()) {
            return null;
        }
        String[] split = url.split("\\?", 2);
        if (split.length == 0) {
            return null;
        }
        String base = split[0];
        if (commonParamsEnabled) {
            // The hash is taken before this call parses the template's query, so with payload
            // signing it covers only entries already in queryParams.
            String hash = useNativeSign ? getSignHash() : null;
            addCommonParams(signParams, hash);
        }
        if (split.length == 2) {
            // Example: a=1&b&c=2=3 stores a as 1 and b as empty, and skips c because splitting on
            // '=' gives three parts.
            String[] queries = split[1].split("&");
            for (String query : queries) {
                String[] ps = query.split("=");
                if (ps.length == 2) {
                    queryParams.put(ps[0], ps[1]);
                }
                if (ps.length == 1) {
                    queryParams.put(ps[0], "");
                }
            }
        }
        if (!needSign) {
            // Without signing, sign is set to an empty value, though buildQueryUrl appends
            // signParams only when common parameters are enabled.
            signParams.put("sign", "");
        }
        // Placeholders are filled on the full template, then only the part before '?' is kept as
        // the base.
        base = fillPlaceholders(url, queryParams, signParams).split("\\?", 2)[0];
        if (rawUrl) {
            // Raw mode returns the filled path without any parameters.
            return base;
        }
        return buildQueryUrl(base, queryParams, signParams);
    }

    public Map<String, String> getExtraParams() {
        return extraParams;
    }

    public void putQueryParam(String key, String value) {
        if (queryParams != null) {
            queryParams.put(key, value);
        }
    }

    public String getUrl() {
        return url;
    }

    // replaces each "$" before the query with the value of the matching query key, in order; keys
    // met once no "$" is left there stay in the maps
    public String fillPlaceholders(String url, Map<String, String> query, Map<String, String> sign) {
        // Example: a/$/b?id=7&x=1 becomes a/7/b?id=7&x=1 and id is removed from query, so buildUrl
        // later appends only x=1. A query key is tried before a sign key of the same name.
        if (url.contains("$")) {
            int start = url.indexOf('?');
            if (start < url.length() - 1) {
                String[] params = url.substring(start + 1).split("&");
                for (String q : params) {
                    String param = q.split("=")[0];
                    if (query.containsKey(param) && url.split("\\?", 2)[0].contains("$")) {
                        url = url.replaceFirst("\\$", String.valueOf(query.get(param)));
                        query.remove(param);
                    }
                    if (sign.containsKey(param) && url.split("\\?", 2)[0].contains("$")) {
                        url = url.replaceFirst("\\$", String.valueOf(sign.get(param)));
                        sign.remove(param);
                    }
                }
            }
        }
        return url;
    }

    public void putExtraParam(String key, String value) {
        extraParams.put(key, value);
    }

    public void setUseNativeSign(boolean enabled) {
        useNativeSign = enabled;
    }

    public void setUseCache(boolean enabled) {
        useCache = enabled;
    }

    public void setRawUrl(boolean enabled) {
        rawUrl = enabled;
    }
}
