/*
 * Builds a signature map for a caller's data by calling native SCP events, with values under keys
 * such as x-djy-sign. getSign checks the request map, then sends types 0 and 1 to a plain
 * signature plus an optional device color from the color module. Type 4 goes to a one-time native
 * init followed by a signature that also returns color and ca values. Every call returns a map
 * holding x-djy-error and x-sg-switch, even on failure, and sampled results are reported through
 * EventReporter. initialize must run first to read the sign and color switches from global config;
 * otherwise both stay 0.
 */
package com.alipay.blueshield;

import android.content.Context;
import android.os.SystemClock;

import com.alipay.alipaysecuritysdk.common.config.GlobalConfig;
import com.alipay.alipaysecuritysdk.modules.core.AppContextHolder;
import com.alipay.alipaysecuritysdk.modules.core.EventReporter;
import com.alipay.alipaysecuritysdk.modules.core.SecLogger;
import com.alipay.edge.face.EdgeException;
import com.alipay.edge.impl.EdgeNativeImplBridge;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TrustedSignatureModule implements ITrustedSignatureModule {

    private Context context = null;
    /**
     * Read from edge_security_guard_sign_switch in initialize, and used as the switch value when
     * the caller passes no signSwi.
     */
    private int signSwitch = 0;
    private String signSwitchStr = "0";
    /**
     * Only the value OPEN (1) adds the device color to type 0 and 1 signatures.
     */
    private int colorSwitch = 0;
    private String colorSwitchStr = "0";
    /**
     * Stays 0 until the native init event returns non-zero, after which type 4 calls skip the
     * init; volatile makes the stored value visible to other calling threads.
     */
    private volatile int initStatus = 0;

    private final static int OPEN = 1;

    private void appendDeviceColor(HashMap<String, String> ret) {
        if (OPEN != colorSwitch) {
            return;
        }

        try {
            // The label is requested with seed 0 and the app key as mark, then wrapped as a JSON
            // object {"x": label}; any failure leaves the map without a color.
            String colorLabel = AppContextHolder.getInstance().deviceColorModule.getColorLabel(0, AppContextHolder.getInstance().appKey, null);
            JSONObject obj = new JSONObject();
            obj.put("x", colorLabel);
            ret.put("x-djy-color", obj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private HashMap<String, String> compatSecurityGuardSign(int type, String appKey, String salt, String data, int signSwi) throws EdgeException {
        return doTrustedSecurityGuardSign(type, appKey, salt, data);
    }

    private HashMap<String, String> computeTrustedSign(int type, int env, String api, String appKey, String salt, String data) throws EdgeException {
        HashMap<String, String> rss = new HashMap<String, String>();

        byte[] inputData = null;
        try {
            // A data string that cannot be encoded becomes error 401, the same code used for bad
            // parameters.
            inputData = data.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new TrustedException(401);
        }

        String json = "";
        try {
            json = (String) EdgeNativeImplBridge.scpInvokeEvent(-1278760675, type, env, api, appKey, salt, inputData);
        } catch (EdgeException e) {
            // The native error code is rethrown unchanged in a TrustedException, which getSign
            // catches as an EdgeException and reads through getErrorCode.
            throw new TrustedException(e.getErrorCode());
        }

        try {
            // The native reply must be JSON that holds x-djy-sign and x-djy-color; bad JSON or a
            // missing member gives 403, while a missing x-djy-ca becomes an empty string.
            JSONObject jsonObject = new JSONObject(json);
            String sign = jsonObject.getString("x-djy-sign");
            String color = jsonObject.getString("x-djy-color");
            String ca = jsonObject.optString("x-djy-ca", "");

            rss.put("x-djy-sign", sign);
            rss.put("x-djy-color", color);
            rss.put("x-djy-ca", ca);
            // A ca error is reported but does not fail the signature, and errors while reporting
            // it are swallowed.
            if (jsonObject.has("x-djy-ca-error")) {
                try {
                    String caError = jsonObject.getString("x-djy-ca-error");
                    EventReporter.reportError("11", api, caError, 6001, null);
                } catch (Throwable t) {
                }
            }
        } catch (JSONException e) {
            throw new TrustedException(403);
        }

        return rss;
    }

    private HashMap<String, String> doTrustedSecurityGuardSign(int type, String appKey, String salt, String data) throws EdgeException {
        HashMap<String, String> rss = new HashMap<String, String>();

        byte[] inputData = null;
        try {
            inputData = data.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new TrustedException(401);
        }

        try {
            // This path returns only the signature; for types 0 and 1, appendDeviceColor adds the
            // color afterwards.
            String sign = (String) EdgeNativeImplBridge.scpInvokeEvent(
                    719963126, type, appKey, salt, inputData);
            rss.put("x-djy-sign", sign);
        } catch (EdgeException e) {
            throw new TrustedException(e.getErrorCode());
        }

        return rss;
    }

    @Override
    public int initialize(Context context) {
        this.context = context;
        // A missing or non-numeric value parses to 0, so both features default to off, and
        // colorSwitchStr keeps the raw text for the log line.
        signSwitchStr = GlobalConfig.getGlobalSwitch("edge_security_guard_sign_switch");
        colorSwitchStr = GlobalConfig.getGlobalSwitch("edge_security_guard_color_switch");
        try {
            this.signSwitch = Integer.parseInt(signSwitchStr);
        } catch (Throwable t) {
            this.signSwitch = 0;
        }
        try {
            this.colorSwitch = Integer.parseInt(colorSwitchStr);
        } catch (Throwable t) {
            this.colorSwitch = 0;
        }
        return 0;
    }

    @Override
    public int finitialize() {
        return 0;
    }

    @Override
    public HashMap<String, String> getSign(HashMap<String, Object> data) {
        long startTime = SystemClock.elapsedRealtime();
        long initStart = 0;
        long initEnd = 0;
        int error = 0;
        int type = -1;
        int dataLen = 0;
        int sgSwi = -1;

        String appKey = null;
        String dataToSign = null;
        String api = null;
        String salt = "";
        Integer bizEnv = 0;
        HashMap<String, String> rss = null;

        // signType, appKey and signData must be present or the call fails with 401; authCode and
        // signSwi may be absent.
        if (data != null && data.get("signType") != null && data.get("appKey") != null
                && data.get("signData") != null) {
            Object authObj = data.get("authCode");
            Object swiObj = data.get("signSwi");
            // Any parameter of the wrong type counts as an invalid parameter
            try {
                type = (Integer) data.get("signType");
                appKey = (String) data.get("appKey");
                dataToSign = (String) data.get("signData");
                dataLen = dataToSign.length();
                // A per-call signSwi overrides the configured sign switch, and the chosen value is
                // echoed back as x-sg-switch.
                sgSwi = (swiObj != null) ? (Integer) swiObj : signSwitch;
                if (authObj != null) {
                    salt = (String) authObj;
                }
            } catch (Throwable t) {
                error = 401;
            }
        } else {
            error = 401;
        }

        if (0 == error) {
            // Error 401 means bad input and 402 an unknown type; any other non-zero code comes
            // from native code.
            if (type == 0 || type == 1) {
                try {
                    String addSign = "sign blushield type=" + (type == 0 ? "0" : "1") + " appKey=" + appKey;
                    rss = compatSecurityGuardSign(type, appKey, salt, dataToSign, sgSwi);
                    appendDeviceColor(rss);
                } catch (EdgeException e) {
                    error = e.getErrorCode();
                }

            } else if (type == 4) {
                initStart = SystemClock.elapsedRealtime();
                try {
                    // The init result becomes initStatus, which is also passed as the key of
                    // sampled reports.
                    if (initStatus == 0) {
                        initStatus = (Integer) EdgeNativeImplBridge.scpInvokeEvent(-2024760659);
                    }
                    initEnd = SystemClock.elapsedRealtime();
                } catch (EdgeException e) {
                    error = e.getErrorCode();
                    String tail = String.valueOf(error);
                    SecLogger.logger.e("SEC_SDK-ttm", "sign blushield init failed：" + tail + " cost: " + (initEnd - initStart));
                }

                // initEnd stays 0 when init throws, which skips signing and keeps the init error
                // code.
                if (initEnd > 0) {
                    // Type 4 also needs an api string; env is optional and defaults to 0.
                    Object envObj = data.get("env");
                    Object apiObj = data.get("api");
                    if (apiObj != null) {
                        try {
                            bizEnv = (envObj != null) ? ((Integer) envObj) : 0;
                            api = (String) apiObj;
                        } catch (Throwable t) {
                            error = 401;
                        }

                        if (0 == error) {
                            String curSign = "sign blushield type=4 appKey=" + appKey + " api=" + api + " cost=" + (initEnd - initStart);

                            try {
                                rss = computeTrustedSign(type, bizEnv, api, appKey, salt, dataToSign);
                            } catch (EdgeException e) {
                                error = e.getErrorCode();
                            }
                        }
                    } else {
                        error = 401;
                    }
                }
            } else {
                error = 402;
            }
        }

        String errStr = String.valueOf(error);
        if (0 != error) {
            String failure = "sign blushield get sign failed：" + errStr;
            SecLogger.logger.e("SEC_SDK-ttm", failure);
        }

        // A failed call still returns a map, so callers can read x-djy-error; when error is 0 the
        // map also holds the signature keys.
        if (null == rss) {
            rss = new HashMap<String, String>();
        }

        rss.put("x-djy-error", errStr);
        rss.put("x-sg-switch", String.valueOf(sgSwi));

        long cost = SystemClock.elapsedRealtime() - startTime;

        StringBuilder sb = new StringBuilder(100);
        sb.append("sign blushield").append(" signSwitch=").append(sgSwi);
        sb.append(" colorSwitch=").append(colorSwitchStr);
        sb.append(" cost=").append(cost);

        // TrustedTerminalUtils.shouldSample decides from the error code whether this call is
        // reported.
        boolean sample = TrustedTerminalUtils.shouldSample(error);
        if (sample) {
            // One builder is cleared with setLength(0) to turn each number into text: for type 4,
            // 120 characters of data and a cost of 15, the map gets "4", "120" and "15".
            String initStr = String.valueOf(initStatus);
            sb.setLength(0);
            sb.append(type);
            String typeStr = sb.toString();
            sb.setLength(0);
            sb.append(dataLen);
            String lengthStr = sb.toString();
            sb.setLength(0);
            sb.append(cost);
            String costStr = sb.toString();
            sb.setLength(0);
            sb.append(sgSwi);
            String switchStr = sb.toString();

            HashMap<String, String> eventMap = new HashMap<String, String>();
            eventMap.put("type", typeStr);
            eventMap.put("length", lengthStr);
            eventMap.put("cost", costStr);
            eventMap.put("error", errStr);
            eventMap.put("switch", switchStr);
            // sign and color are null here when signing failed or, for types 0 and 1, when no
            // color was added.
            eventMap.put("sign", rss.get("x-djy-sign"));
            eventMap.put("color", rss.get("x-djy-color"));
            EventReporter.reportSample("TrustedSignatureModule", "getSign", initStr, eventMap);
        }

        String sampleLog = "sign blushield sample=" + sample + " error=" + errStr;
        return rss;
    }
}
