/*
 * Uploads one ALC log entry to an endpoint chosen by cloud config as a synchronous OkHttp POST,
 * implementing IALCRecordNetwork. requestSynchronous drives the flow. It builds two parameter maps
 * with buildCommonParams, adds device and signing headers, and signs chosen fields with
 * generateSign. buildRequest then turns the maps into JSON, encrypts it unless the isAjxDebug
 * config is true, and gzips the result. The shared httpClient is rebuilt on each call with a
 * hostname verifier picked from the API config. getPosUploadInterval decides whether location
 * fields stay in the common parameters.
 */
package unnamed;

import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.autonavi.jni.alc.inter.IALCRecordNetwork;
import com.autonavi.utils.encrypt.MD5Util;
import com.valdevia.android.cloud.api.ICloudConfigService;
import com.valdevia.android.deviceid.api.IDeviceIdService;
import com.valdevia.android.map.api.IMapLocationService;
import com.valdevia.android.migrate.api.IBundleMigrateService;
import com.valdevia.android.multicloud.api.IMultiCloudService;
import com.valdevia.android.multicloud.api.bean.ApiRequestConfig;
import com.valdevia.android.network.api.INetworkService;
import com.valdevia.android.toast.api.IToastService;
import com.valdevia.business.jni.SGImp;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.tls.OkHostnameVerifier;

import org.json.JSONObject;

public class AlcRecordUploader implements IALCRecordNetwork {
    /**
     * Used as the Content-Type although the bytes are gzip data; the Content-Encoding header added
     * in requestSynchronous marks them as compressed.
     */
    public static final MediaType jsonMediaType  = MediaType.get("application/json");

    public AppContext configProvider;
    /**
     * Static, so the debug success toast appears at most once per process, whichever instance
     * uploads.
     */
    public static boolean    showSuccessToast = false;

    /**
     * Replaced rather than changed on each requestSynchronous call; each replacement keeps the
     * 60-second timeouts and retry setting built in the constructor.
     */
    public OkHttpClient httpClient;

    public AlcRecordUploader(AppContext provider) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        httpClient = builder
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
        configProvider = provider;
    }

    /**
     * Returns the PosUploadConfig value whose key equals the URL's path, or -1 when there is no
     * such key, the config fails to parse or any lookup throws. Only the path is compared, so
     * scheme, host and query are ignored. Example: a URL with path /ws/log and a config of
     * {"/ws/log":0} yields 0, and requestSynchronous then strips location from the common
     * parameters. A non-numeric value also reads as 0 through optInt.
     */
    public static int getPosUploadInterval(String url) {
        int interval = -1;
        try {
            String path = Uri.parse(url).getPath();
            ICloudConfigService config =
                    ServiceLookup.getDefaultImpl(ICloudConfigService.class);
            JSONObject root = new JSONObject(
                    config.getStrConfig("ajx_cloud_nativeCloud", ""));
            JSONObject posConfig = root.optJSONObject("PosUploadConfig");
            if (posConfig != null) {
                Iterator<String> keys = posConfig.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (key.equals(path)) {
                        interval = posConfig.optInt(key);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Logger7.error(e);
        }
        return interval;
    }

    /**
     * Builds the _yy_sign value. For each key in order it takes the first non-empty value from
     * bodyMap, then headers, then commonParamsMap, and treats a missing value or the text null as
     * empty. It joins the values with no separator, appends @ and the salt, hashes the result with
     * MD5 and RSA-encrypts the hash. Key order is part of the signature. A null or empty key list
     * returns an empty string.
     */
    public String generateSign(List<String> keysInOrder, Headers.Builder headers,
                               Map<String, String> bodyMap, Map<String, String> commonParamsMap) {
        if (keysInOrder == null || keysInOrder.isEmpty()) {
            return "";
        }
        StringBuilder valueBuilder = new StringBuilder();
        for (String key : keysInOrder) {
            String value = "";
            if (TextUtils.isEmpty(value) && bodyMap != null) {
                value = bodyMap.get(key);
            }
            if (TextUtils.isEmpty(value) && headers != null) {
                value = headers.get(key);
            }
            if (TextUtils.isEmpty(value) && commonParamsMap != null) {
                value = commonParamsMap.get(key);
            }
            if (TextUtils.isEmpty(value) || "null".equals(value)) {
                value = "";
            }
            valueBuilder.append(value);
        }
        IBundleMigrateService migrateService =
                ServiceLookup.getDefaultImpl(IBundleMigrateService.class);
        valueBuilder.append("@").append(migrateService.getSignSaltByCP());
        String md5 = MD5Util.getStringMD5(valueBuilder.toString());
        String sign;
        // If RSA encryption throws, the plain MD5 hex string is returned as the signature, so the
        // header is still sent.
        try {
            sign = RsaUtils.encryptByPublicKey(md5,
                    ServiceLookup.getDefaultImpl(IBundleMigrateService.class).getRsaPublicKeyByCP()).trim();
            // The encrypted text may contain line breaks; removing them keeps the value on a
            // single header line.
            sign = sign.replace("\n", "");
        } catch (Exception e) {
            sign = md5;
            Logger7.error(e);
        }
        return sign;
    }

    /**
     * Returns a fresh map on each call, so callers can edit it without affecting other calls.
     * Location fields are added only when the location service has a latest fix.
     */
    public final Map<String, String> buildCommonParams(AppConfig config) {
        Map<String, String> params = new HashMap<>();
        params.put("sdk",             config.getConfig("sdkVersion"));
        params.put("diu",             ServiceLookup.getDefaultImpl(IDeviceIdService.class).getDiu());
        params.put("diu1",            (String) config.getOrDefault("diu1", ""));
        params.put("adiu",            ServiceLookup.getDefaultImpl(IDeviceIdService.class).getAdiu());
        params.put("div",             "ANDH" + config.getConfig("sdkVersion"));
        params.put("dibv",            config.getConfig("dibv"));
        params.put("dsrc",            (String) config.getOrDefault("dsrc", "AppStore"));
        params.put("channel",         config.getChannel());
        // isDriver is parsed as a boolean, so only the text true in any case gives 1; a missing or
        // other value gives 2.
        params.put("rid",             Boolean.valueOf(config.getConfig("isDriver")) ? "1" : "2");
        params.put("stat",            "");
        params.put("pf",              "2");
        IMapLocationService locationService =
                ServiceLookup.getDefaultImpl(IMapLocationService.class);
        Location loc = locationService.getLatestLocation();
        if (loc != null) {
            Location converted = locationService.convertGeoPoint(loc);
            params.put("illegalPos", converted.getLatitude() + "," + converted.getLongitude());
            String dif = formatLocation(converted);
            if (!TextUtils.isEmpty(dif)) {
                params.put("dif", dif);
            }
        }
        params.put("appversion",          config.getConfig("versionName"));
        params.put("terminal",            config.getTerminalId());
        // If the network-type lookup throws, the error is ignored and netType is left out of the
        // map.
        try {
            params.put("netType", "" + ServiceLookup.getDefaultImpl(INetworkService.class).getNetworkType());
        } catch (Exception e) {
        }
        params.put("sysVersion", Build.VERSION.RELEASE);
        params.put("brand",      Build.BRAND);
        params.put("model",      Build.MODEL);
        return params;
    }

    /**
     * Returns null for null or empty input or when writing fails.
     */
    public final byte[] gzipCompress(byte[] data) {
        if (data == null || data.length <= 0) {
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            GZIPOutputStream gos = new GZIPOutputStream(bos);
            gos.write(data);
            // close must come before toByteArray because it writes the remaining deflate data and
            // the gzip trailer; without it the bytes are not a complete gzip stream.
            gos.close();
            return bos.toByteArray();
        } catch (Exception e) {
            Logger7.error(e);
            return null;
        }
    }

    /**
     * Puts the body entries at the top level of one JSON object and nests commonParams under the
     * key commonParams. The JSON is then gzipped, after encryption outside debug, and attached as
     * the POST body. Example: body {md5:x} and commonParams {pf:2} become
     * {"md5":"x","commonParams":{"pf":"2"}} before encoding.
     */
    public Request buildRequest(Request.Builder requestBuilder,
                                Map<String, String> body,
                                Map<String, String> commonParams) {
        JSONObject json = new JSONObject();
        try {
            if (body != null) {
                for (Map.Entry<String, String> entry : body.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
            }
            if (commonParams != null) {
                JSONObject commonParamsJson = new JSONObject();
                for (Map.Entry<String, String> entry : commonParams.entrySet()) {
                    commonParamsJson.put(entry.getKey(), entry.getValue());
                }
                json.put("commonParams", commonParamsJson);
            }
        } catch (Exception e) {
            Logger7.error(e);
        }

        String jsonStr = json.toString();
        byte[] jsonBytes = null;
        try {
            jsonBytes = jsonStr.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger7.error(e);
        }

        byte[] compressed;
        // Reads the same isAjxDebug flag that sets the encrypt headers in requestSynchronous, so
        // the body encoding and the headers match.
        if (Boolean.parseBoolean(configProvider.getConfig().getConfig("isAjxDebug"))) {
            compressed = gzipCompress(jsonBytes);
        } else if (jsonBytes != null) {
            String encrypted = SGImp.getInstance()
                    .encrypt(jsonStr, jsonBytes.length, 2);
            compressed = gzipCompress(encrypted.getBytes());
        } else {
            compressed = gzipCompress(null);
        }

        RequestBody requestBody = RequestBody.create(compressed, jsonMediaType);
        requestBuilder.post(requestBody);
        return requestBuilder.build();
    }

    // Longitude and latitude in micro-degrees, each as a 16-digit hex value
    public final String formatLocation(Location loc) {
        // Rounds half-up to six decimals before scaling. Example: longitude 1.0 becomes 1000000,
        // which is hex F4240, padded to 00000000000F4240.
        double lng = new BigDecimal(loc.getLongitude()).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
        double lat = new BigDecimal(loc.getLatitude()).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
        return String.format("%016X", Integer.valueOf((int) (lng * 1e6)))
                + String.format("%016X", Integer.valueOf((int) (lat * 1e6)));
    }


    /**
     * Blocks the calling thread for up to the 60-second timeouts, so it must not run on the
     * Android main thread. Returns the server reply, decrypted outside debug, or null for an empty
     * log or any failure.
     */
    @Override
    public String requestSynchronous(String log, int type, String url, int flag) {
        if (TextUtils.isEmpty(log)) {
            return null;
        }
        AuiLogger.log("paas.main", "auiLog", log);
        Request.Builder requestBuilder = new Request.Builder();
        // The raw log is logged first. The dash change applies to everything after that point,
        // including the md5 field and the uploaded content.
        if (log.contains(" - ")) {
            log = log.replace(" - ", "-");
        }
        AppConfig cfg = configProvider.getConfig();
        ApiRequestConfig apiConfig = ServiceLookup.getDefaultImpl(IMultiCloudService.class)
                .getApiRequestConfigByKey("LOG_ALC2");
        String  domain = apiConfig.getDomain();
        String  path   = apiConfig.getPath();
        String  uploadUrl = domain + path;
        String  host   = apiConfig.getHost();

        // generateSign joins values in this order. With the argument order used below, _yy_eid
        // comes from the headers, diu from the common parameters and md5 from the body.
        List<String>     signFields = new ArrayList<>();
        signFields.add("_yy_eid");
        signFields.add("diu");
        signFields.add("md5");

        try {
            requestBuilder.url(uploadUrl);

            // 构建请求体字段
            Map<String, String> body  = buildCommonParams(configProvider.getConfig());
            body.put("mode",    "yueyue");
            body.put("md5",     MD5Util.getStringMD5(log));
            body.put("content", log);

            // 构建公参
            Map<String, String> commonParams = buildCommonParams(configProvider.getConfig());
            // Only an interval of exactly 0 strips location; -1 (no entry or error) keeps it.
            if (getPosUploadInterval(uploadUrl) == 0) {
                commonParams.remove("dif");
                commonParams.remove("illegalPos");
            }

            // 构建请求头
            Headers.Builder headers = new Headers.Builder();
            headers.add("Content-Encoding", "gzip");
            headers.add("_yy_ts", System.currentTimeMillis() + "");
            headers.add("_yy_eid",
                    ServiceLookup.getDefaultImpl(IBundleMigrateService.class).getYyeidUserDefult());
            // A new random UUID is made for each request, while _yy_ts is the send time in epoch
            // milliseconds.
            headers.add("_yy_csid", UUID.randomUUID().toString());

            boolean isDebug = Boolean.parseBoolean(cfg.getConfig("isAjxDebug"));
            if (!isDebug) {
                headers.add("encrypt", "1");
                headers.add("encrypt_level", "1");
            } else {
                headers.add("encrypt", "0");
                headers.add("encrypt_level", "");
            }

            IMapLocationService locationService =
                    ServiceLookup.getDefaultImpl(IMapLocationService.class);
            String adcode = locationService.getAdCode();
            if (!TextUtils.isEmpty(adcode)) {
                headers.add("_yy_adcode", adcode);
            }
            String userAdcode = (String) cfg.getOrDefault("userAdCode", "");
            if (!TextUtils.isEmpty(userAdcode)) {
                headers.add("_yy_u_adcode", userAdcode);
            }
            headers.add("_yy_diu",
                    ServiceLookup.getDefaultImpl(IDeviceIdService.class).getDiuOrADiu());
            String token = (String) cfg.getOrDefault("token", "");
            if (!TextUtils.isEmpty(token)) {
                headers.add("_yy_tk", token);
            }
            // Added after _yy_eid and the other headers, because generateSign reads _yy_eid from
            // this builder.
            headers.add("_yy_sign", generateSign(signFields, headers, commonParams, body));

            requestBuilder.headers(headers.build());
            Request request = buildRequest(requestBuilder, body, commonParams);

            // With a configured host, the request goes to the domain from the API config, and the
            // Host header and the verifier use that host name. Otherwise OkHttp's default verifier
            // is set again, which replaces any verifier a previous call put on the shared client.
            if (!TextUtils.isEmpty(host)) {
                HostMatchVerifier verifier = new HostMatchVerifier(host);
                httpClient = httpClient.newBuilder().hostnameVerifier(verifier).build();
                request = request.newBuilder().header("Host", host).build();
            } else {
                httpClient = httpClient.newBuilder()
                        .hostnameVerifier(OkHostnameVerifier.INSTANCE).build();
            }

            Response  response    = httpClient.newCall(request).execute();
            String    body2       = response.body().string();
            String    decrypted   = body2;
            if (!isDebug) {
                decrypted = SGImp.getInstance().decryptIfNeeded(body2);
            }


            // In debug, a toast confirms the first upload; the static flag stops it from
            // repeating.
            if (isDebug && !showSuccessToast) {
                ServiceLookup.getDefaultImpl(IToastService.class)
                        .showLongToast("alc日志上传成功[debug]");
                showSuccessToast = true;
            }
            return decrypted;
        } catch (Throwable e) {
            return null;
        }
    }
}
