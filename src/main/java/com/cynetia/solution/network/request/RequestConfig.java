/*
 * Base for signed HTTP requests, where subclasses supply the path, the query map and the JSON
 * parsing. getData runs a retry loop that sets the system proxy, executes the request through
 * HttpClientManager, decodes the body as UTF-8, passes it through ResponseChecker and hands it to
 * parseJson. getParams adds a product id, the app language, an adcode and a timestamp signature to
 * the subclass map. getURL builds the address once and caches it. Each attempt writes timing and
 * outcome as JSON to a business log, except for a few upload and query paths.
 */
package com.cynetia.solution.network.request;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.support.NaviRequestSigner;
import com.amap.api.services.support.TaxiSlog;
import com.amap.api.services.support.BusinessLog;
import com.amap.api.services.support.SystemHttpProxy;
import com.amap.api.services.support.EncodingUtils;
import com.amap.api.services.support.RawResponse;
import com.amap.api.services.support.ResponseChecker;
import com.amap.api.services.a.ApiEndpointConfig;
import com.amap.api.services.support.SctxBaseHttpRequest;
import com.amap.sctx.alclog.util.ALCLogUtils;
import com.cynetia.jni.alc.ALCLogLevel;
import com.cynetia.navisdk.assembly.LanguageManager;
import com.cynetia.navisdk.utils.AdCodeCache;
import com.cynetia.navisdk.utils.CynetiaNetOverseaHelper;
import com.cynetia.solution.core.SCTXException;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseHttpRequest;
import unnamed.HttpClientManager;
import unnamed.HttpRequestException;

/**
 * T is the task object stored at construction; V is what parseJson produces and getData returns.
 */
public abstract class RequestConfig<T, V> extends SctxBaseHttpRequest {
    private static final String CLASSNAME = "AbstractBasicHandler";
    /**
     * Static, so it is shared by every request; getParams sends it as cpProduct when isForDriver
     * is true.
     */
    public static String cpProductId;
    public static final String KEY_CP_PRODUCT = "cpProduct";
    /**
     * Static; getParams sends it as cpProduct when isForDriver is false.
     */
    public static String driverCpProductId;
    public Context mContext;
    public T task;
    /**
     * Number of attempts in getDataMayThrow; initHandler sets it to 1 during construction, so a
     * larger value must be assigned after the super constructor runs.
     */
    public int maxTry = 1;
    public boolean isPostFlag = true;
    /**
     * makeHttpRequest maps 1 to execute(request, false) and 2 to execute(request, true); any other
     * value yields a null response, which counts as an empty attempt.
     */
    public int protocol = 1;
    public boolean isForWebSocket = false;
    private static final int WAIT_SECONDS = 1;//重试的等待秒数
    public int cipher = 0;//加密协议，默认为0
    public String url;
    /**
     * Base address set by setCurrentURl; getURL uses it instead of the share host plus getUri when
     * useCurrentUrl is true.
     */
    private String currentUrl;
    public boolean useCurrentUrl;
    /**
     * Cache of the full URL built by getURL; once it is non-empty, getURL returns it as is, so
     * later changes to the params or the base address do not reach it.
     */
    private String currentURl;
    public boolean isForDriver = true;
    /**
     * Per instance, so the debug key message is logged at most once per request object.
     */
    private boolean hasRecordKeyLog = false;

    public RequestConfig(Context context, T task) {
        initHandler(context, task);
    }

    /**
     * 构造方法
     */
    public RequestConfig(Context context) {
        initHandler(context, null);
    }

    public abstract Map<String, String> getQueryStringMap();

    public String getBodyJsonData() {
        return null;
    }


    public abstract String getUri();

    public abstract V parseJson(String result) throws Throwable;


    /**
     * 初始化参数
     */
    private void initHandler(Context context, T task) {
        mContext = context;
        this.task = task;
        maxTry = 1;//默认只请求一次
        // Both timeouts are in milliseconds, so each is 30 seconds.
        setSoTimeout(30 * 1000);
        setConnectionTimeout(30 * 1000);
    }

    /**
     * 开始服务器请求
     */
    public V getData() throws SCTXException {
        return getDataMayThrow();
    }

    /**
     * Returns false for track/upload, forbid/info and userinfo/query URLs, which keeps those
     * requests out of the network log.
     */
    private boolean alcFilterUrl() {
        String uri = getURL();
        boolean isUrl = (uri.contains("track/upload")
                || uri.contains("forbid/info") || uri.contains("userinfo/query"));
        return !isUrl;
    }

    /**
     * 获取数据，可能抛出异常
     */
    private V getDataMayThrow() throws SCTXException {
        V result = null;

        String baseJsonError = "请求服务接口：";
        // 计数在异常分支或空响应时递增
        for (int i = 0; i < maxTry; ) {
            long startTime = System.currentTimeMillis();
            JSONObject jsonObject = new JSONObject();
            StringBuilder errInfo = new StringBuilder(baseJsonError);
            errInfo.append(getURL());
            RawResponse inner = null;
            boolean succeeded = false;
            try {
                // A fresh JSON record per attempt collects timing, flags and errors for the log
                // written in finally.
                jsonObject.put("startTime", startTime);
                HttpClientManager httpLib = HttpClientManager.getInstance();
                // The proxy is read again on every attempt, so a proxy change between retries
                // takes effect.
                String proxyHost = SystemHttpProxy.hostAndPort(mContext);
                setProxy(proxyHost);
                inner = makeHttpRequest(protocol, httpLib, this);
                if (inner != null) {
                    // parseResponse can throw SCTXException from ResponseChecker or parseJson,
                    // which the SCTXException branch below handles.
                    result = parseResponse(inner.data);
                    i = maxTry;
                } else {
                    jsonObject.put("entityNull", "true");
                    i++;
                }
                // Reached for null responses too, so an empty attempt is logged as a success with
                // entityNull set.
                errInfo.append("成功！");
                succeeded = true;
            } catch (HttpRequestException e) {
                errInfo.append(", 失败！！");
                errInfo.append("错误信息：");
                errInfo.append(e.getErrorMessage());
                errInfo.append(e.getErrorDetail());
                i++;
                // The continue still passes through finally, so the failed attempt is logged
                // before the one-second wait is followed by the next attempt.
                if (i < maxTry) {
                    try {
                        Thread.sleep(1000);//休眠1秒
                        continue;
                    } catch (InterruptedException e2) {
                        // 判断异常信息
                        if ("http连接失败 - ConnectionException".equals(e.getMessage())
                                || "socket 连接异常 - SocketException".equals(e.getMessage())
                                || "服务器连接失败 - UnknownServiceException".equals(e.getMessage())) {
                            throw new SCTXException("http或socket连接失败 - ConnectionException");
                        } else {
                            throw new SCTXException(e.getErrorMessage());
                        }
                    }
                }
                //抛出异常
                onExceptionOccur();
                // 判断异常信息
                if ("http连接失败 - ConnectionException".equals(e.getMessage())
                        || "socket 连接异常 - SocketException".equals(e.getMessage())
                        || "未知的错误".equals(e.getErrorMessage())
                        || "服务器连接失败 - UnknownServiceException".equals(e.getMessage())) {
                    throw new SCTXException("http或socket连接失败 - ConnectionException");
                } else {
                    throw new SCTXException(e.getErrorMessage());
                }
            } catch (SCTXException e) {
                // Parse or check failures are retried at once, with no wait; only the last one is
                // recorded in the log record and rethrown with its code and message.
                i++;
                if (i >= maxTry) {
                    try {
                        JSONObject data = new JSONObject();
                        data.put("errorCode", e.getErrorCode());
                        data.put("errorMsg", e.getErrorMessage());
                        data.put("stack", ALCLogUtils.getExceptionMessage(e));
                        jsonObject.put("parseException", data);
                    } catch (JSONException e1) {
                    }
                    throw new SCTXException(e.getErrorCode(), e.getErrorMessage());
                }
            } catch (Throwable throwable) {
                errInfo.append(", 异常！！");
                errInfo.append(throwable.getMessage());
                throw new SCTXException("未知错误");
            } finally {
                try {
                    jsonObject.put("endTime", System.currentTimeMillis());
                    jsonObject.put("duration", System.currentTimeMillis() - startTime);
                    if (inner != null) {
                        jsonObject.put("gsid", inner.gsid);
                        jsonObject.put("csid", inner.csid);
                    }
                    jsonObject.put("content", errInfo.toString());
                    boolean filterFlag = alcFilterUrl();
                    if (filterFlag) {
                        if (succeeded) {
                            TaxiSlog.business(ALCLogLevel.LOG_INFO,
                                    "sctxNetwork", "response", "success", jsonObject.toString());
                        } else {
                            TaxiSlog.business(ALCLogLevel.LOG_WARN,
                                    "sctxNetwork", "response", "fail", jsonObject.toString());
                        }
                    }
                } catch (Throwable tr1) {
                    tr1.printStackTrace();
                }
            }
        }
        // Null when every attempt returned no response or the body was empty.
        return result;
    }


    /**
     * 处理返回参数
     */
    private V parseResponse(byte[] result) throws SCTXException {
        return loadData(result);
    }

    /**
     * 请求异常时调用，子类可重写此方法
     */
    public V onExceptionOccur() {
        return null;
    }

    /**
     * 生成http请求
     */
    public RawResponse makeHttpRequest(int protocol, HttpClientManager httpLib, BaseHttpRequest request) throws HttpRequestException {
        RawResponse result = null;
        if (protocol == 1) {
            if (isPostFlag) {
                result = HttpClientManager.execute(request, false);
            } else {
                result = HttpClientManager.execute(request, false);
            }
        } else if (protocol == 2) {
            if (isPostFlag) {
                result = HttpClientManager.execute(request, true);
            } else {
                result = HttpClientManager.execute(request, true);
            }
        }
        return result;
    }


    @Override
    public Map<String, String> getParams() {
        // The subclass map is changed in place; when it is null or empty, null is returned and no
        // product id, language, adcode or signature is added.
        Map<String, String> realParams = getQueryStringMap();
        if (realParams != null && realParams.size() > 0) {
            if (ApiEndpointConfig.debugMode && !TextUtils.isEmpty(null)
                    && realParams.containsKey("key")) {
                if (!hasRecordKeyLog) {
                    BusinessLog.debug("sctxNetwork"
                            , "getParams", "" + getUri() + "使用测试环境key" + null);
                    hasRecordKeyLog = true;
                }
                realParams.put("key", null);
            }

            // The literal string "null" is treated the same as a missing id.
            boolean driverCpProductIdLack = "null".equalsIgnoreCase(cpProductId) || TextUtils.isEmpty(cpProductId);
            boolean isNotDriveKey = "null".equalsIgnoreCase(driverCpProductId) || TextUtils.isEmpty(driverCpProductId);

            if (isForDriver) {//司机端
                if (!driverCpProductIdLack) {
                    if (!realParams.containsKey(KEY_CP_PRODUCT)) {
                        realParams.put(KEY_CP_PRODUCT, cpProductId);
                    }
                }
            } else {//乘客端
                if (!isNotDriveKey) {
                    if (!realParams.containsKey(KEY_CP_PRODUCT)) {
                        realParams.put(KEY_CP_PRODUCT, driverCpProductId);
                    }
                }
            }
            // Defaults are added only when the key is absent, so values from the subclass win.
            if (!realParams.containsKey("app_lang")) {
                realParams.put("app_lang", LanguageManager.getLanguageWithoutDefault());
            }
            if (!realParams.containsKey("adcode")) {
                realParams.put("adcode", AdCodeCache.getAdCode());
            }
            // Signing comes after the defaults so that cpProduct, app_lang and adcode are part of
            // the signed data; it is skipped when either ts or scode is already present.
            if (!realParams.containsKey("ts") && !realParams.containsKey("scode")) {//判断签名是否注入
                String data = EncodingUtils.paramsForSigning(realParams);
                String ts = NaviRequestSigner.timestamp();
                String scode = NaviRequestSigner.sign(mContext, ts, data);
                realParams.put("ts", ts);
                realParams.put("scode", scode);
            }
            return realParams;
        } else {
            return null;
        }
    }

    @Override
    public Map<String, String> getRequestHead() {
        // Content-Type is set only for POST requests; the other headers are always sent.
        Map<String, String> headerMap = new HashMap<>(8);

        if (isPostFlag) {
            headerMap.put("Content-Type", "application/octet-stream");
        }
        headerMap.put("Accept-Encoding", "gzip");
        headerMap.put("User-Agent", ApiEndpointConfig.USER_AGENT);
        headerMap.put("X-INFO", NaviRequestSigner.xInfo(mContext));
        headerMap.put("platinfo", String.format(Locale.US,
                "platform=Android&sdkversion=%s&product=%s", "6.2.4", "sctx"));
        headerMap.put("logversion", "2.1");
        return headerMap;
    }


    @Override
    public String getURL() {
        if (!TextUtils.isEmpty(currentURl)) {
            return currentURl;
        }
        StringBuilder url = new StringBuilder();
        // For example, with the share host H, the uri "a/b", POST, the params {k=v} and no entity,
        // the result is H + "a/b?k=v" plus the added default and signature pairs; the pair order
        // follows map iteration.
        if (useCurrentUrl) {
            url.append(currentUrl);
        } else {
            setHostAddress(url);
            String uri = getUri();
            if (!TextUtils.isEmpty(uri)) {
                url.append(uri);
            }
        }

        if (isPostFlag) {
            // The query string goes on the URL only when there are params and no body; calling
            // getParams here also triggers the signing.
            byte[] entity = getEntityBytes();
            Map<String, String> paramsMap = getParams();
            if (paramsMap != null && paramsMap.size() > 0 //有参数
                    && (entity == null || entity.length == 0)//且没有写入实体
            ) {
                url.append("?");
                url.append(getUrlParamsString(paramsMap));
            }
        }
        currentURl = url.toString();
        return currentURl;
    }

    /**
     * The url to use over IPv6; null when the handler has none.
     */
    public String getIPV6URL() {
        return null;
    }

    /**
     * Empty input is ignored; the call must come before the first getURL, because the URL is
     * cached after that.
     */
    public void setCurrentURl(String currentURl) {
        if (!TextUtils.isEmpty(currentURl)) {
            currentUrl = currentURl;
            useCurrentUrl = true;
        }
    }

    @Override
    public boolean isSupportIPV6() {
        //海外环境下请求shareapi时不使用IPv6
        if (CynetiaNetOverseaHelper.isIsOversea()
                && !TextUtils.isEmpty(getURL())
                && getURL().contains("shareapi")) {
            return false;
        }
        return super.isSupportIPV6();
    }

    private void setHostAddress(final StringBuilder url) {
        url.append(ApiEndpointConfig.getShareApiUrl());
    }

    /**
     * Null values become empty strings, so {a=null, b="x y"} gives "a=&b=x+y", with spaces encoded
     * as plus signs.
     */
    private String getUrlParamsString(Map<String, String> dataMap) {
        if (dataMap != null) {
            StringBuilder sb = new StringBuilder();
            String key, value;
            Iterator<Map.Entry<String, String>> iter = dataMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, String> entry = iter.next();
                key = entry.getKey();
                value = entry.getValue();
                if (value == null) {
                    value = "";
                }
                if (sb.length() > 0) {
                    sb.append("&");
                }
                sb.append(URLEncoder.encode(key));
                sb.append("=");
                sb.append(URLEncoder.encode(value));

            }
            return sb.toString();
        }
        return null;
    }

    /**
     * 处理数据
     */
    public V loadData(byte[] result) throws SCTXException {
        // An empty body returns null without running ResponseChecker or parseJson; an
        // SCTXException from the check passes through unchanged, and any other failure becomes a
        // protocol error.
        String entityStr;
        try {
            entityStr = new String(result, "utf-8");
            if ("".equals(entityStr)) {
                return null;
            }
            ResponseChecker.check(mContext, entityStr, getUri(), isForDriver);
            V data1 = parseJson(entityStr);
            return data1;
        } catch (SCTXException e) {
            throw e;
        } catch (Throwable e) {
            throw new SCTXException("协议解析错误 - ProtocolException");
        }
    }
}
