/*
 * Builds outgoing requests from a wrapped AosRequest: setupParams picks the final uri,
 * buildEntityBytes turns the body into bytes, and getQueryStringMap returns the query parameters.
 * All three write into the inherited extraHeaders map and read request, context and csidEnabled.
 * Addresses containing /ws/transfer/auth/aps/locate take their own path, where the query and a
 * binary body go through the native ServerkeyNative encoders. Most other requests get channel, div
 * and diu signed by generateAosSign and TEA-encrypted into an in parameter, while setupParams
 * sends upload and scene URLs unsigned, with their query moved into extraHeaders by parseQuery.
 * buildEntityBytes relies on the uri that setupParams stores.
 */
package com.amap.api.services.support;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import com.amap.network.api.http.body.RequestBinaryBody;
import com.amap.network.api.http.body.RequestBody;
import com.amap.network.api.http.body.RequestFormBody;
import com.amap.network.api.http.body.RequestJsonBody;
import com.amap.network.api.http.body.RequestStreamBody;
import com.amap.network.api.http.request.AosRequest;
import com.amap.network.api.http.request.HttpRequest;
import com.autonavi.common.utils.DebugConstant;
import com.autonavi.jni.server.aos.ServerkeyNative;
import com.cynetia.jni.alc.ALCLogLevel;
import com.cynetia.navisdk.slog.SNetLog;
import com.cynetia.navisdk.utils.FileUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.DeviceIdProvider;

/**
 * AOS 网络请求实现：负责 URL 参数的签名、加密以及请求体的构造。
 */
public final class ReportClient extends CynetiaOriginalRequest {

    public ReportClient(Application app, HttpRequest request) {
        super(app, request);
    }

    /**
     * AOS 签名：按 signKeys 的顺序取出参数值拼接，再追加 "@" 与签名密钥后计算 MD5。
     * signKeys 为空时返回 null。
     */
    public static String generateAosSign(String plainIn, List signKeys) {
        // The key is decoded on every call and only enters the digest input, after the '@'
        // separator.
        String signKey = Base64Codec.decode("QMAM5DXOuOTWkV7k4ACGTAiKrQ5qzHTk2JHJyD2czNnQLDhQlJu==");
        String[] ss = plainIn.split("&");
        ArrayList signParams = new ArrayList();
        LinkedHashMap signparison = new LinkedHashMap();
        String result = "";
        // Only items that split into exactly two parts on '=' are kept, so "a=", "a" and "a=b=c"
        // are dropped; a repeated name keeps its last value but its first insertion position.
        for (String item : ss) {
            if (TextUtils.isEmpty(item)) continue;
            String[] s2 = item.split("=");
            if (s2.length == 2) {
                signparison.put(s2[0], s2[1]);
            }
        }
        // Values are taken in signKeys order, skipping keys absent from plainIn; with plainIn
        // "channel=amap7&div=GNaviMap&diu=D" and signKeys [diu, channel], the digest input is
        // "Damap7@" followed by the key.
        if (signKeys != null && !signKeys.isEmpty()) {
            for (Object signKey1 : signKeys) {
                if (signparison.containsKey(signKey1)) {
                    signParams.add(signparison.get(signKey1));
                }
            }
            StringBuilder sb = new StringBuilder("");
            try {
                for (Object signParam : signParams) {
                    sb.append(signParam);
                }
                sb.append("@").append(signKey);
                result = Md5Util.digestMd5(sb.toString());
            } catch (Throwable e) {
                AosLogger.logException("AbstractProtocalHandler", "generateAosSignInternal", e);
            }
            return result;
        }
        // Reached only when signKeys is null or empty; the null return makes callers skip the sign
        // parameter.
        SNetLog.e("shareNet", "generateAosSign", "", "signPrams is null,signPrams:" + signKeys + ",params:" + plainIn);
        return null;
    }

    /**
     * 解析 URL 中的 query 参数，参数值经 URL 解码后放入 Map。
     */
    public static HashMap parseQuery(String url) throws URISyntaxException {
        HashMap params = new HashMap();
        // A malformed URL throws URISyntaxException out of this method; the raw query keeps its
        // percent escapes, so each value is decoded exactly once, at the end.
        URI uri = new URI(url);
        String query = uri.getRawQuery();
        if (query == null || query.isEmpty()) {
            return params;
        }
        char[] delimiters = UrlEncoder.PARAM_SEPARATORS;
        TextBuffer buffer = new TextBuffer(query.length());
        buffer.append(query);
        // end is the number of characters copied into the buffer; pos walks from 0 to end, and
        // each outer pass consumes one name or name=value item plus its trailing separator.
        int end = buffer.count;
        if (end < 0) {
            throw new IndexOutOfBoundsException("Lower bound cannot be greater then upper bound");
        }
        ArrayList pairs = new ArrayList();
        int pos = 0;
        while (pos < end) {
            boolean delimited = true;
            char[] separators = UrlEncoder.PARAM_SEPARATORS;
            // 扫描参数名，遇到 '=' 或分隔符为止
            int cursor = pos;
            boolean nameOnly = false;
            // The name ends at the first '=' or the first character of
            // UrlEncoder.PARAM_SEPARATORS, whichever comes first; reaching the separator before
            // any '=' makes the item a bare name.
            while (cursor < end) {
                char c = buffer.buffer[cursor];
                if (c == '=') {
                    break;
                }
                if (c == separators[0]) {
                    nameOnly = true;
                    break;
                }
                cursor++;
            }
            String name;
            // If neither was found, the rest of the query is the name; otherwise cursor steps over
            // the '=' or separator that stopped the scan.
            if (cursor == end) {
                name = buffer.substring(pos, end);
                nameOnly = true;
            } else {
                name = buffer.substring(pos, cursor);
                cursor++;
            }
            StringPair pair;
            if (!nameOnly) {
                // 扫描参数值，引号内的分隔符不作为结束
                pos = cursor;
                boolean escaped = false;
                boolean quoted = false;
                // The value runs to the next separator outside double quotes; inside quotes a
                // backslash marks the next character as escaped, so an escaped quote does not
                // close the span, and hitting end sets delimited to false.
                while (true) {
                    if (pos >= end) {
                        delimited = false;
                        break;
                    }
                    char c = buffer.buffer[pos];
                    if (c == '"' && !escaped) {
                        quoted = !quoted;
                    }
                    if (!quoted && !escaped && c == separators[0]) {
                        break;
                    }
                    escaped = !escaped && quoted && c == '\\';
                    pos++;
                }
                // 去除首尾空白及包裹的引号
                int valueStart = cursor;
                // For example a raw value ` "x<sep>y" ` is trimmed to `"x<sep>y"`, then, being at
                // least two characters with a quote at each end, loses the quotes and yields
                // x<sep>y with the separator kept; a lone quote is left as is.
                while (valueStart < pos && CharUtils.isWhitespace(buffer.buffer[valueStart])) {
                    valueStart++;
                }
                int valueEnd = pos;
                while (valueEnd > valueStart && CharUtils.isWhitespace(buffer.buffer[valueEnd - 1])) {
                    valueEnd--;
                }
                if (valueEnd - valueStart >= 2
                        && buffer.buffer[valueStart] == '"' && buffer.buffer[valueEnd - 1] == '"') {
                    valueStart++;
                    valueEnd--;
                }
                if (valueStart < 0) {
                    throw new IndexOutOfBoundsException();
                }
                if (valueEnd > buffer.count) {
                    throw new IndexOutOfBoundsException();
                }
                if (valueStart > valueEnd) {
                    throw new IndexOutOfBoundsException();
                }
                String value = new String(buffer.buffer, valueStart, valueEnd - valueStart);
                // Stepping over the separator only when one was found keeps pos equal to end for a
                // value that ran to the end of the query, which ends the outer loop.
                if (delimited) {
                    pos++;
                }
                if (pos < 0) {
                    throw new IndexOutOfBoundsException();
                }
                if (pos > end) {
                    throw new IndexOutOfBoundsException();
                }
                pair = new StringPair(name, value);
            } else {
                if (cursor < 0) {
                    throw new IndexOutOfBoundsException();
                }
                if (cursor > end) {
                    throw new IndexOutOfBoundsException();
                }
                // A bare name gets a null value, and scanning resumes just past its separator, or
                // at end.
                pair = new StringPair(name, null);
                pos = cursor;
            }
            // Items with an empty name, as from two adjacent separators or a leading '=', are
            // dropped; each kept value is percent-decoded with Uri.decode.
            if (pair.first.length() > 0) {
                pairs.add(new StringPair(pair.first, Uri.decode(pair.second)));
            }
        }
        // Pairs are copied in order, so a repeated name keeps its last value; the HashMap itself
        // has no defined order.
        for (Object item : pairs) {
            StringPair pair = (StringPair) item;
            params.put(pair.first, pair.second);
        }
        return params;
    }

    /**
     * 构建请求 URL：上传/场景类请求与 aps/locate 请求直接使用原始地址，
     * 其余请求追加签名并加密后的 in 参数。
     */
    @Override
    public final void setupParams() {
        // The cast assumes the wrapped request is an AosRequest; any other type throws
        // ClassCastException.
        AosRequest mAosRequest = (AosRequest) request;
        String url = ShareNetUtils.buildUrl(mAosRequest.getUrl(), mAosRequest.getHostKey(), mAosRequest.getPath());

        // Upload and scene URLs are sent unsigned: their query parameters move into extraHeaders
        // and the URL is cut at the first '?'; a URISyntaxException only skips the copy, and the
        // cut still happens.
        if (url != null && (url.contains("amapstream/upload") || url.contains("ws/mps/scene"))) {
            if (url.contains("?")) {
                try {
                    HashMap result = parseQuery(url);
                    extraHeaders.putAll(result);
                } catch (URISyntaxException ignore) {
                }
                url = url.substring(0, url.indexOf("?"));
            }
            this.uri = url;
            return;
        }

        // aps/locate URLs keep their address unchanged; their encrypted query comes from
        // buildApsLocateQuery and their body from buildEntityBytes.
        if (url != null && url.contains("/ws/transfer/auth/aps/locate")) {
            this.uri = url;
            return;
        }

        // Readies the URL for another parameter: "h/p" becomes "h/p?" and "h/p?x=1" becomes
        // "h/p?x=1&", while a URL already ending in '?' contains '?' and so gains a trailing '&'.
        if (url.contains("?")) {
            if (!url.endsWith("&")) url += "&";
        } else {
            if (!url.endsWith("?")) url += "?";
        }
        StringBuilder sb = new StringBuilder();
        // csid is a fresh random UUID per call when csidEnabled is set; otherwise sb starts empty
        // and the first appended text begins with '&'.
        if (csidEnabled) {
            sb.append("csid=").append(UUID.randomUUID().toString());
        }

        // 构造参与签名与加密的参数字符串：channel / div / diu
        StringBuilder in = new StringBuilder();
        in.append("channel=amap7");
        in.append("&div=GNaviMap");
        in.append("&diu=").append(DeviceIdProvider.getDeviceId(context));

        // The sign is computed over the plain channel/div/diu string and then appended to it, so
        // it travels only inside the encrypted in value.
        List<String> signKeys = mAosRequest.getSignKeys();
        String sign = generateAosSign(in.toString(), signKeys);
        if (!TextUtils.isEmpty(sign)) {
            in.append("&sign=").append(sign.toUpperCase());
        }

        // The plain string is TEA-processed with a key decoded from a Base64 constant,
        // Base64-encoded without line breaks and URL-encoded; if URL encoding throws, in is left
        // out but ent and dip are still added.
        String teaEnc = Base64NoWrapEncoder.encode(TeaCipher.teaProcess(in.toString().getBytes(), Base64Codec.decode("KTFhsdldhb3NNY0pDSndWbg==").getBytes()));
        String in2 = null;
        try {
            in2 = URLEncoder.encode(teaEnc, "UTF-8");
        } catch (UnsupportedEncodingException mi) {
            mi.printStackTrace();
        }
        if (in2 != null) {
            sb.append("&in=");
            sb.append(in2);
        }

        sb.append("&ent=2&dip=16300");
        url += sb;

        String bodyType = "";
        if (this.request.getBody() != null) {
            bodyType = String.valueOf(mAosRequest.getBody().getBodyType());
        }
        // uri still holds its value from before this call, since the new URL is assigned only on
        // the last line; the log also carries the plain in string.
        String logInfo = "buildUrl bodyType:" + bodyType + "|url = " + uri
                + "|params = " + in + "|headers = " + mAosRequest.getHeaders();
        LogDispatcher.log(ALCLogLevel.LOG_DEBUG, "shareNet", "CynetiaAosRequest", "buildUrl", logInfo);
        this.uri = url;
    }

    /**
     * 构造 POST 请求体。
     *
     * aps/locate 的二进制请求体经 native amapEncodeBinary 加密，加密失败时使用原始数据；
     * 表单参数并入查询参数，JSON 与文件流按原内容发送。
     */
    @Override
    public final byte[] buildEntityBytes() {
        // Stays null when there is no body or when no branch below yields bytes, as with a form
        // body, an empty JSON string or a missing or unreadable file.
        byte[] bytes = null;

        RequestBody requestBody = request.getBody();
        if (requestBody == null) {
            return bytes;
        }
        SNetLog.d("shareNet", "CynetiaAosRequest", "getBody", "CynetiaAosRequest : requestBody = " + requestBody.getBodyType());

        // 通过请求地址判定当前是否为 aps/locate 请求
        if (requestBody instanceof RequestBinaryBody) {
            byte[] rawBody = ((RequestBinaryBody) requestBody).getData();
            // The check reads uri, not the request URL, so the body is encoded only after
            // setupParams has stored an aps/locate address there.
            boolean isApsLocate = uri != null && uri.contains("/ws/transfer/auth/aps/locate");
            if (isApsLocate && rawBody != null && rawBody.length > 0) {
                byte[] encrypted = null;
                if (rawBody.length != 0) {
                    try {
                        // A null or empty result, or any Throwable from the native call, leaves
                        // encrypted null, and the raw bytes are sent instead.
                        byte[] out = ServerkeyNative.amapEncodeBinary(rawBody);
                        if (out != null && out.length != 0) {
                            encrypted = out;
                        } else {
                            SNetLog.e("shareNet", "CynetiaAosRequest", "encryptApsLocateBody",
                                    "amapEncodeBinary returned empty, rawSize=" + rawBody.length);
                        }
                    } catch (Throwable t) {
                        SNetLog.e("shareNet", "CynetiaAosRequest", "encryptApsLocateBody",
                                "amapEncodeBinary failed: " + t.getMessage());
                    }
                }

                if (encrypted != null && encrypted.length > 0) {
                    bytes = encrypted;
                    SNetLog.d("shareNet", "CynetiaAosRequest", "getBody",
                            "aps/locate body encrypted, rawSize=" + rawBody.length + ", encSize=" + encrypted.length);
                } else {
                    // 加密失败时退回发送原始数据
                    bytes = rawBody;
                    SNetLog.e("shareNet", "CynetiaAosRequest", "getBody",
                            "aps/locate body encrypt failed, fallback to raw, rawSize=" + rawBody.length);
                }
            } else {
                // Binary bodies for other addresses, or with null or empty data, are used as they
                // are.
                bytes = rawBody;
            }
        }

        // Form fields produce no body bytes; they are merged into extraHeaders, replacing
        // same-named keys, and go out with the query map.
        if (requestBody instanceof RequestFormBody) {
            RequestFormBody body = (RequestFormBody) requestBody;
            Map<String, String> hashMap = body.getParams();
            if (hashMap != null && !hashMap.isEmpty()) {
                extraHeaders.putAll(hashMap);
            }
        }

        // The JSON text is encoded with the platform default charset, as String.getBytes() does.
        if (requestBody instanceof RequestJsonBody) {
            RequestJsonBody body = (RequestJsonBody) requestBody;
            String json = body.getJson();
            if (!TextUtils.isEmpty(json)) {
                bytes = json.getBytes();
            }
        }

        // The whole file is read into memory; a missing path, a directory or any read exception
        // leaves bytes null.
        if (requestBody instanceof RequestStreamBody) {
            String filePath = ((RequestStreamBody) requestBody).getFilePath();
            if (!TextUtils.isEmpty(filePath)) {
                try {
                    File file = new File(filePath);
                    if (file.exists() && file.isFile()) {
                        bytes = FileUtils.readFile(filePath);
                    }
                } catch (Exception ignore) {
                }
            }
        }

        return bytes;
    }

    /**
     * 生成查询键值。
     *
     * aps/locate 请求单独构造加密 query；其他请求写入 channel/div/diu、签名以及加密后的 in 参数。
     */
    @Override
    public final Map<String, String> getQueryStringMap() {
        AosRequest mAosRequest = (AosRequest) request;
        String url = ShareNetUtils.buildUrl(mAosRequest.getUrl(), mAosRequest.getHostKey(), mAosRequest.getPath());
        boolean isApsLocate = url != null && url.contains("/ws/transfer/auth/aps/locate");

        // aps/locate requests return early, so none of the channel, div or diu entries below are
        // added for them.
        if (isApsLocate) {
            return buildApsLocateQuery(mAosRequest, url);
        }

        // 初始化查询键值对集合
        if (csidEnabled) {
            extraHeaders.put("csid", UUID.randomUUID().toString());
        }

        // Unlike setupParams, the plain channel, div and diu values are also put into the map,
        // next to the encrypted in.
        extraHeaders.put("channel", "amap7");
        extraHeaders.put("div", "GNaviMap");
        extraHeaders.put("diu", DeviceIdProvider.getDeviceId(context));

        // 生成参数
        StringBuilder paramBuilder = new StringBuilder();
        paramBuilder.append("channel=amap7");
        paramBuilder.append("&div=GNaviMap");
        paramBuilder.append("&diu=").append(DeviceIdProvider.getDeviceId(context));
        // 签名（可选）
        List<String> signKeys = mAosRequest.getSignKeys();
        // The sign goes both into the string to be encrypted and, upper-cased, into its own map
        // entry.
        String sign = generateAosSign(paramBuilder.toString(), signKeys);
        if (!TextUtils.isEmpty(sign)) {
            paramBuilder.append("&sign=").append(sign.toUpperCase());
            extraHeaders.put("sign", sign.toUpperCase());
        }

        // Same TEA, Base64 and URL-encoding chain as setupParams, over the same
        // channel/div/diu/sign string.
        String teaEnc = Base64NoWrapEncoder.encode(
                TeaCipher.teaProcess(paramBuilder.toString().getBytes(), Base64Codec.decode("KTFhsdldhb3NNY0pDSndWbg==").getBytes()));
        String in = null;
        try {
            in = URLEncoder.encode(teaEnc, "UTF-8");
        } catch (UnsupportedEncodingException mi) {
            // ignore
        }
        if (in != null) {
            extraHeaders.put("in", in);
        }
        // ent and dip carry the same fixed values that setupParams appends to the URL.
        extraHeaders.put("ent", "2");
        extraHeaders.put("dip", "16300");
        // adiu is overwritten with the device id only when that key is already present; this
        // method never adds it.
        if (extraHeaders.containsKey("adiu")) {
            extraHeaders.put("adiu", DeviceIdProvider.getDeviceId(context));
        }

        // The returned map is the shared extraHeaders instance, so entries from earlier calls or
        // from form fields remain, and each call replaces csid with a new UUID.
        return extraHeaders;
    }

    /**
     * aps/locate 请求的 query 构造：明文参数经 native amapEncode 加密后作为 in 传递，
     * 并附带 ent / is_bin / csid / appstartid。
     */
    private Map<String, String> buildApsLocateQuery(AosRequest mAosRequest, String url) {
        // A missing queries map becomes an empty one, so every lookup below yields null; each
        // value is cast to String, so a non-String value throws ClassCastException.
        Map<?, ?> queryMap = request.getQueries() != null ? (Map<?, ?>) request.getQueries() : new HashMap<Object, Object>();
        String inTid = (String) queryMap.get("tid");
        if (inTid == null) inTid = "";
        String inDiv = (String) queryMap.get("div");
        if (inDiv == null) inDiv = "";
        // An empty div falls back to DebugConstant.div and an empty adiu to the device id, using
        // "" when that fallback is null too.
        if (TextUtils.isEmpty(inDiv)) {
            inDiv = DebugConstant.div;
            if (inDiv == null) inDiv = "";
        }
        String inAutodiv = (String) queryMap.get("autodiv");
        String inAdiu = (String) queryMap.get("adiu");
        if (inAdiu == null) inAdiu = "";
        if (TextUtils.isEmpty(inAdiu)) {
            inAdiu = DeviceIdProvider.getDeviceId(context);
            if (inAdiu == null) inAdiu = "";
        }
        String inI18nZone = (String) queryMap.get("i18n_zone");

        StringBuilder plainQueryBuilder = new StringBuilder()
                .append("div=").append(inDiv);
        if (!TextUtils.isEmpty(inAutodiv)) {
            plainQueryBuilder.append("&autodiv=").append(inAutodiv);
        }
        // diu is always sent empty here; autodiv, tid and i18n_zone are added only when non-empty,
        // while the other optional fields are always written, as empty strings when absent.
        plainQueryBuilder
                .append("&adiu=").append(inAdiu)
                .append("&diu=")
                .append("&channel=amap7a&from=Unknown");
        // tid is URL-encoded in the plain query but the sign uses the raw tid, so with tid "a b"
        // the query holds "a+b" while the MD5 input holds "a b".
        if (!TextUtils.isEmpty(inTid)) {
            try {
                plainQueryBuilder.append("&tid=").append(URLEncoder.encode(inTid, "UTF-8"));
            } catch (UnsupportedEncodingException ignore) {
            }
        }
        // 签名：对 channel、原始 tid 与盐值拼接后的字符串计算 MD5 并转大写
        String signInput = ConcatUtil.mergeThree("amap7a", inTid, "@xnaEwInMxaMQ2m0cw6Y1bDm7ns0YVxYS9v7JlC8I");
        String apsSign = "";
        try {
            String md5 = Md5Util.digestMd5(signInput);
            if (!TextUtils.isEmpty(md5)) {
                apsSign = md5.toUpperCase();
            }
        } catch (Throwable ignore) {
        }
        if (!TextUtils.isEmpty(apsSign)) {
            plainQueryBuilder.append("&sign=").append(apsSign);
        }
        plainQueryBuilder
                .append("&stepid=Unknown")
                .append("&client_network_class=").append((String) queryMap.get("client_network_class") != null ? (String) queryMap.get("client_network_class") : "")
                .append("&loc_scene=").append((String) queryMap.get("loc_scene") != null ? (String) queryMap.get("loc_scene") : "")
                .append("&ver=").append((String) queryMap.get("ver") != null ? (String) queryMap.get("ver") : "")
                .append("&rt=pb")
                .append("&locationWorkType=").append((String) queryMap.get("locationWorkType") != null ? (String) queryMap.get("locationWorkType") : "")
                .append("&locType=").append((String) queryMap.get("locType") != null ? (String) queryMap.get("locType") : "");
        if (!TextUtils.isEmpty(inI18nZone)) {
            plainQueryBuilder.append("&i18n_zone=").append(inI18nZone);
        }
        String plainQuery = plainQueryBuilder.toString();

        String encQuery = null;
        try {
            // The whole plain query goes to native amapEncode; a Throwable is logged and treated
            // like an empty result.
            encQuery = ServerkeyNative.amapEncode(plainQuery);
        } catch (Throwable t) {
            SNetLog.e("shareNet", "CynetiaAosRequest", "buildApsLocateQuery",
                    "amapEncode failed: " + t.getMessage());
        }

        // On failure, in, ent, is_bin, csid and appstartid are not added, and the map is returned
        // with whatever entries it already held.
        if (TextUtils.isEmpty(encQuery)) {
            // 加密结果为空时不写入 in，直接返回当前参数
            SNetLog.e("shareNet", "CynetiaAosRequest", "buildApsLocateQuery",
                    "in is empty after amapEncode, plain=" + plainQuery);
            return extraHeaders;
        }

        extraHeaders.put("in", encQuery);
        extraHeaders.put("ent", "2");
        extraHeaders.put("is_bin", "1");
        // A csid from the request queries takes precedence; a random UUID is generated only
        // without one, and only when csidEnabled is set.
        String csidValue = (String) queryMap.get("csid");
        if (!TextUtils.isEmpty(csidValue)) {
            extraHeaders.put("csid", csidValue);
        } else if (csidEnabled) {
            extraHeaders.put("csid", UUID.randomUUID().toString());
        }

        Object appstartidObj = queryMap.get("appstartid");
        String appstartidValue = appstartidObj != null ? (String) appstartidObj : "";
        if (!TextUtils.isEmpty(appstartidValue)) {
            extraHeaders.put("appstartid", appstartidValue);
        }
        return extraHeaders;
    }

    @Override
    public final boolean isSupportIPV6() {
        return false;
    }
}
