/*
 * Holds one data request's parameters and its engine, and builds the query string for map data
 * requests. getRequestParams takes one of two paths. Without an engine utility it returns a plain
 * parameter string that includes a device id, cached in a static field. With an engine utility it
 * appends network parameters, chooses which set by a time window shared by every instance, encodes
 * the result and, unless the local version is wanted, URL-encodes it and adds a prefix. The cancel
 * callback is routed to doCancel.
 */
package com.autonavi.jni.ae.gmap.maploader;

import android.content.Context;

import com.amap.api.services.support.ImConversationManager;
import com.amap.api.services.support.StringConcat;
import com.amap.api.services.support.StringConcatBuilder;
import com.amap.api.services.support.StringAppender2;
import com.autonavi.ae.gmap.AMapController;
import com.autonavi.ae.gmap.callback.JniMapLoaderCallback;
import com.autonavi.jni.ae.gmap.GLMapEngine;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;

public class MapLoader implements JniMapLoaderCallback {
    private static final int CIFA_UPLOAD_TIMELIMIT = 60000;
    private static final int CONNECTION_TIMEOUT = 20000;
    private static final int GET_METHOD = 0;
    /**
     * These statics are shared by every MapLoader, so the device id and the time of the last
     * full-parameter request apply across all instances.
     */
    private static String mDiu = null;
    private static long mLastRecordTime = 0;
    public ADataRequestParam mDataRequestParam;
    private int mEngineID = 0;
    public GLMapEngine mGLMapEngine;
    private volatile boolean isCanceled = false;
    private HttpURLConnection mURLConnection = null;

    /**
     * Returns null if UTF-8 encoding throws.
     */
    private String getEncodeRequestParams(String requestParams) {
        String encodestring = null;
        try {
            encodestring = URLEncoder.encode(requestParams, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodestring;
    }

    public MapLoader(int engineID, GLMapEngine engine, ADataRequestParam param) {
        this.mDataRequestParam = param;
        this.mEngineID = engineID;
        this.mGLMapEngine = engine;
    }

    public void DoRequest() {
    }

    public boolean SetRequestResponseInfo(HttpURLConnection CompressType, int isUpdate) {
        return false;
    }

    private void doCancel() {
    }

    @Override
    public void OnCancelRequestConnected() {
        doCancel();
    }

    public String getRequestParams(String url, String engineName, boolean useLocalVersion) {
        String result = null;
        if (AMapController.getEngineUtil() == null) {
            // The device id is fetched only while the cached value is null; once it is non-null,
            // later calls reuse it.
            if (mDiu == null) {
                mDiu = GetDeviceId(this.mGLMapEngine.getContext());
            }
            // Joins the engine name, fixed channel fields, the device id and a test id into a
            // string that is not encoded.
            return StringAppender2.appendTwo(StringConcatBuilder.concat(engineName, "&channel=amap7&div=GNaviMap&diu="), mDiu, "&test_id=1_a");
        }
        long nNowTime = System.currentTimeMillis();
        // Example: mLastRecordTime starts at 0, so the first call takes the full getNetworkParam
        // branch and records the time. A call 30000 ms later takes the map branch. Math.abs also
        // treats a clock set backwards by 60 s or more as a new window.
        if (Math.abs(nNowTime - mLastRecordTime) >= 60000) {
            mLastRecordTime = nNowTime;
            result = ImConversationManager.newBuilder(engineName).append(AMapController.getEngineUtil().getNetworkParam(url)).toString();
        } else {
            result = ImConversationManager.newBuilder(engineName).append(AMapController.getEngineUtil().getNetworkParamForMap(url)).toString();
        }
        String res = AMapController.getEngineUtil().amapEncode(result);
        // If URL encoding throws, res keeps its unencoded value and still gets the prefix.
        if (!useLocalVersion) {
            try {
                res = URLEncoder.encode(res, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // A local-version request gets the encoded string without URL encoding and without the
        // "ent=2&in=" prefix.
        if (useLocalVersion) {
            return res;
        }
        return StringConcat.concat("ent=2&in=", res);
    }

    public String GetDeviceId(Context context) {
        return null;
    }

    /**
     * Public fields that the caller fills in and MapLoader holds as one request's description.
     */
    public static class ADataRequestParam {
        public ADataRequestParam() {
        }

        public long Handler;

        public String RequestBaseUrl;

        public String RequestUrl;

        public byte[] enCodeString;

        public int nCompress; // 压缩

        public int nRequestType;
    }
}
