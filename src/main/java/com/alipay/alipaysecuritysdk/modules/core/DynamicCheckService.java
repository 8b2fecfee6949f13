/*
 * Runs dynamic detection commands: a DynamicModel is serialized to JSON and sent to a native SCP
 * event, with one event id for the local check and another for the online check. The reply's ret,
 * ext and err fields are read, and each attempt is reported with its cost and error code.
 * processDynamicModel chains the steps: online check, an optional command callback, then
 * requestDynamicData sends the online result as a signed device RPC and hands any result JSON to a
 * background runnable. Bitmask switches read from GlobalConfig gate the entry points.
 */
package com.alipay.alipaysecuritysdk.modules.core;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.alipaysecuritysdk.api.service.model.DeviceRpcRequest;
import com.alipay.alipaysecuritysdk.api.service.model.DeviceRpcResponse;
import com.alipay.alipaysecuritysdk.common.config.GlobalConfig;
import com.alipay.alipaysecuritysdk.common.model.DynamicModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 动态检测SDK
 */

public class DynamicCheckService implements DynamicApi {
    private static final String TAG = "SEC_SDK-dynamic";

    public static volatile DynamicCheckService instance;

    /**
     * Returns null when the model does not ask for a check or serializes to an empty string.
     * Otherwise it returns a map, possibly empty, holding "dynamicData" (ret) and "dynamicConfig"
     * (ext), even when the SCP call fails or throws. A JSON payload that is not an object fails
     * the cast and lands in the catch block.
     */
    public static Map checkDynamicLocal(DynamicCheckService dynamicCheckService, DynamicModel dynamicModel) {
        if (!dynamicModel.isDynamicCheck()) return null;
        String reqMsgBody = JSON.toJSONString(dynamicModel);
        if (Utils.isEmpty(reqMsgBody)) {
            return null;
        } else {
            HashMap map = new HashMap();
            try {
                double startTime = System.currentTimeMillis();
                ScpResult scpResponse = ScpFrameworkManager.sendEvent("3ffc6479504fce3c", reqMsgBody, null, -1);
                double endTime = System.currentTimeMillis();
                String ret = null;
                // The error code stays -1 when there is no response or its data is empty. A
                // non-zero SCP code replaces it; otherwise the payload's "err" does.
                int err = -1;
                if (scpResponse != null) {
                    if (scpResponse.code != 0) {
                        err = scpResponse.code;
                    } else if (!Utils.isEmpty(scpResponse.data)) {
                        JSONObject data = (JSONObject) JSON.parse(scpResponse.data);
                        if (data != null) {
                            ret = data.getString("ret");
                            String ext = data.getString("ext");
                            err = data.getIntValue("err");
                            if (ret != null) {
                                map.put("dynamicData", ret);
                            }
                            if (ext != null) {
                                map.put("dynamicConfig", ext);
                            }
                            // A reply that claims success (err 0) but lacks either ret or ext is
                            // reported as -2. For example, ret "abc" with ext "" gives -2, yet
                            // "dynamicData" is still put in the map.
                            if ((Utils.isEmpty(ret) || Utils.isEmpty(ext)) && err == 0) {
                                err = -2;
                            }
                        }
                    }
                }
                String cmd = Utils.toSafeString(dynamicModel.dynamicCmd);
                String trace = Utils.toSafeString(dynamicModel.dynamicTrace);
                // Cost is elapsed milliseconds held as a double, so a 12 ms call is reported as
                // "12.0".
                String cost = String.valueOf(endTime - startTime);
                String error = String.valueOf(err);

                Map<String, String> ext = new HashMap<>();
                ext.put("cost", cost);
                ext.put("error", error);

                EventReporter.reportDynamicCheck("Local", cmd, trace, ext);
            } catch (Exception e) {
                SecLogger.logger.e(TAG, e);
                EventReporter.reportError(UcEventCode.UC_DYNAMIC_ERROR, "native", e.getMessage());
            }
            return map;
        }
    }

    public static DynamicCheckService getInstance() {
        if (instance == null) {
            // Double-checked locking on the volatile field. The service is registered in
            // AppContextHolder and SdkInitializer.init() runs before the field is assigned, so
            // other threads only see an instance once that setup has finished.
            synchronized (DynamicCheckService.class) {
                if (instance == null) {
                    DynamicCheckService service = new DynamicCheckService();
                    AppContextHolder.getInstance().dynamicApi = service;
                    SdkInitializer.getInstance().init();
                    instance = service;
                }
            }
        }
        return instance;
    }

    @Override
    public String processDynamicJson(String trace, String jsonStr) {
        if (Utils.isEmpty(jsonStr)) return null;
        DynamicModel dynamicModel = JSON.parseObject(jsonStr, DynamicModel.class);
        // Only models whose os is "android", ignoring case, are processed; other values return
        // null.
        if (!"android".equals(dynamicModel.getOs().toLowerCase())) {
            return null;
        }
        int cmd = dynamicModel.getCmd();
        // Runs the online check only when bit (1 << cmd) is set in the TDynamicDetectSwitch
        // config, as the V3 switch gates its command. For cmd 3 the mask is 8, and a switch value
        // of 4 returns null here.
        if (!isDynamicDetectEnabled(1 << cmd)) return null;

        String ret = checkDynamicOnline(dynamicModel);
        return ret;
    }

    /**
     * True only when the TDynamicDetectSwitch value is non-zero and has every bit of flag set. A
     * missing or unparsable value defaults to 0 and disables everything. For example, a switch of
     * 6 enables flag 4 (6 & 4 = 4) but not flag 8 (6 & 8 = 0).
     */
    public final boolean isDynamicDetectEnabled(int flag) {
        String switchFlagStr = GlobalConfig.getGlobalSwitch("TDynamicDetectSwitch");
        int switchFlag = Utils.parseIntOrDefault(switchFlagStr, 0);
        boolean open = false;
        if (switchFlag != 0 && ((switchFlag & flag) == flag)) {
            open = true;
        }
        return open;
    }

    /**
     * Same rule as isDynamicDetectEnabled, applied to the TDynamicDetectSwitchV3 config key.
     */
    public final boolean isDynamicDetectV3Enabled(int flag) {
        String switchFlagStr = GlobalConfig.getGlobalSwitch("TDynamicDetectSwitchV3");
        int switchFlag = Utils.parseIntOrDefault(switchFlagStr, 0);
        boolean open = false;
        if (switchFlag != 0 && ((switchFlag & flag) == flag)) {
            open = true;
        }
        return open;
    }

    @Override
    public void submitDynamicTask(final String appName, final String dynamicData) {
        // Runs asynchronously on the shared executor, so callers get no result back from this
        // method.
        TaskExecutor.getInstance().executor.execute(new DynamicTaskRunnable(this, appName, dynamicData, null));
    }

    public final String requestDynamicData(Context context, String appName, DynamicModel dynamicModel, String dynamicData) throws Exception {
        if (Utils.isEmpty(dynamicData)) return null;
        int convertTime = dynamicModel.getInterval();

        // Waits the model's interval in 50 ms steps, so it rounds up to a multiple of 50. An
        // interval of 120 sleeps 150 ms, and zero or a negative value skips the wait.
        while (convertTime > 0) {
            int sleptTime = 50;
            Thread.sleep(sleptTime);//sleep convertTime before the invoke.

            convertTime -= sleptTime;
        }
        // The passed data overwrites the model's own dynamicData before the request is built.
        dynamicModel.dynamicData = dynamicData;

        Map<String, String> params = new HashMap<>();

        params.put("appName", appName);
        params.put("dynamicTrace", dynamicModel.dynamicTrace);
        params.put("dynamicNum", dynamicModel.dynamicNum);
        params.put("dynamicData", dynamicData);


        DeviceRpcRequest request = new DeviceRpcRequest();
        request.setOs("android");
        // The token is looked up by appName, which fetchDynamicData passes as an empty string.
        request.setToken(AppContextHolder.getInstance().tokenManager.getLocalToken((String) params.get("appName")));

        Map<String,String> bizMap = new HashMap<>(2);
        bizMap.put("dynamicTrace",params.get("dynamicTrace"));
        bizMap.put("dynamicNum",params.get("dynamicNum"));
        request.setBizMap(bizMap);
        Map<String,String> dataMap = new HashMap<>();
        dataMap.put("dynamicData",params.get("dynamicData"));
        request.setDataMap(dataMap);
        Utils.signRequest(request);
        DeviceRpcResponse response = Utils.sendRpcRequest(context, appName, request);
        // The color label is updated with the response's result JSON before the null check below,
        // and the method returns that JSON only when result data is present.
        AppContextHolder.getInstance().colorLabelHelper.updateColorLabel("dynamic", response.getResultDataToJson());
        if(response.getResultData() != null){
            return response.getResultDataToJson();
        }
        return null;
    }

    public final String checkDynamicOnline(DynamicModel dynamicModel) {
        if (!dynamicModel.isDynamicCheck()) return null;
        String ret = null;
        String reqMsgBody = JSON.toJSONString(dynamicModel);
        if (Utils.isEmpty(reqMsgBody)) {
            return null;
        }
        try {
            double startTime = System.currentTimeMillis();
            ScpResult scpResponse = ScpFrameworkManager.sendEvent("dc126087feb91952", reqMsgBody, null, -1);
            double endTime = System.currentTimeMillis();
            int err = -1;
            if (scpResponse != null) {
                if (scpResponse.code != 0) {
                    err = scpResponse.code;
                } else if (!Utils.isEmpty(scpResponse.data)) {
                    JSONObject data = (JSONObject) JSON.parse(scpResponse.data);
                    if (data != null) {
                        // Unlike the local check, only "ret" is required: an empty ret with err 0
                        // becomes -2. The ret read here is returned whatever err ends up being.
                        ret = data.getString("ret");
                        err = data.getIntValue("err");
                        if ((Utils.isEmpty(ret)) && err == 0) {
                            err = -2;
                        }
                    }
                }
            }
            String cmd = Utils.toSafeString(dynamicModel.dynamicCmd);
            String trace = Utils.toSafeString(dynamicModel.dynamicTrace);
            String cost = String.valueOf(endTime - startTime);
            String error = String.valueOf(err);

            Map<String, String> ext = new HashMap<>();
            ext.put("cost", cost);
            ext.put("error", error);
            EventReporter.reportDynamicCheck("Online", cmd, trace, ext);
        } catch (Exception e) {
            SecLogger.logger.e(TAG, e);
            EventReporter.reportError(UcEventCode.UC_DYNAMIC_ERROR, "native", e.getMessage());
        }
        // Returns null if the check is disabled, serialization is empty, or no ret was parsed
        // before an exception.
        return ret;
    }

    @Override
    public void scheduleDynamicCheck(final int delay) {
        // Gated by bit 4 (1 << 2) of the V3 switch, so, for example, a V3 value of 5 allows it and
        // 3 does not.
        if (!isDynamicDetectV3Enabled(1 << 2)) return;
        TaskExecutor.getInstance().executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    int delayTime = delay;
                    while (delayTime > 0) {
                        int sleptTime = 50;
                        Thread.sleep(sleptTime);//sleep delay before the invoke.
                        delayTime -= sleptTime;
                    }
                    DynamicModel dynamicModel = new DynamicModel();
                    dynamicModel.dynamicCmd = String.valueOf(2);
                    // Runs the local check with command "2" after the delay. The returned map is
                    // discarded, so only the event report remains.
                    checkDynamicLocal(DynamicCheckService.this, dynamicModel);
                } catch (Exception e) {
                    SecLogger.logger.e(TAG, e);
                }
            }
        });
    }

    @Override
    public String fetchDynamicData(Context context, String jsonStr, String dynamicTrace, String dynamicNum, String dynamicCmd) {
        String ret = null;
        try {
            DynamicModel dynamicModel = new DynamicModel();
            // String.valueOf turns a null cmd or num into the text "null", while a null trace is
            // kept as null.
            dynamicModel.dynamicCmd = String.valueOf(dynamicCmd);
            dynamicModel.dynamicNum = String.valueOf(dynamicNum);
            dynamicModel.dynamicTrace = dynamicTrace;
            ret = requestDynamicData(context, "", dynamicModel, jsonStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public int processDynamicModel(Context context, DynamicModel dynamicModel) {
        // Return codes: 1001 null context, 1002 non-android os, 1003 no online ret, 1004
        // requestDynamicData threw, 1005 any other exception, 0 success.
        if (context == null) return 1001;
        try {
            if (!"android".equals(dynamicModel.getOs().toLowerCase()))
                return 1002;
            String ret = checkDynamicOnline(dynamicModel);
            if (ret == null) return 1003;

            // Command 10 also notifies the registered callback, if there is one, before the RPC is
            // sent; the RPC still follows.
            if (dynamicModel.getCmd() == 10) {
                DynamicCallback dynamicCallback = AppContextHolder.getInstance().dynamicCallback;
                if (dynamicCallback != null) {
                    dynamicCallback.onCommand();
                }
            }
            String resultJson = null;
            try {
                resultJson = requestDynamicData(context, dynamicModel.getAppName(), dynamicModel, ret);
            } catch (Exception e) {
                SecLogger.logger.e(TAG, e);
                return 1004;
            }
            if (resultJson != null) {
                // The result JSON is handled off this thread, so a return of 0 does not mean that
                // handling has finished.
                TaskExecutor.getInstance().executor.execute(new DynamicResultRunnable(this, resultJson, null, context, dynamicModel.getAppName()));
            }
        } catch (Exception e) {
            SecLogger.logger.e(TAG, e);
            return 1005;
        }
        return 0;
    }
}
