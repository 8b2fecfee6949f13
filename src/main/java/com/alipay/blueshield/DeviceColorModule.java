/*
 * Bridges device-color operations to native SCP events and reports their outcomes through
 * EventReporter. initColorInfo prepares color info from a seed, and getColorInfo and getColorLabel
 * fetch values from native code. The two update methods push a new color code or label to
 * ScpFrameworkManager from a background task after a fixed delay. Bits of the global switch
 * edge_device_color_update_switch, read again on every update call, can turn updates off.
 * initialize only schedules a delayed code update from global config, and initColorInfo is the one
 * synchronized method.
 */
package com.alipay.blueshield;

import android.content.Context;

import com.alipay.alipaysecuritysdk.common.config.GlobalConfig;
import com.alipay.alipaysecuritysdk.modules.core.DbFileHelper;
import com.alipay.alipaysecuritysdk.modules.core.EventReporter;
import com.alipay.alipaysecuritysdk.modules.core.ScpFrameworkManager;
import com.alipay.alipaysecuritysdk.modules.core.TaskExecutor;
import com.alipay.edge.face.EdgeException;
import com.alipay.edge.impl.EdgeNativeImplBridge;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceColorModule implements IDeviceColorModule {

    /**
     * Delay loops sleep in steps of this many milliseconds, so a 20-second wait is 400 sleeps and
     * a 1-second wait is 20.
     */
    private static final int SLEEP_SECTION = 50;

    // Bit 1 closes label updates, bit 2 closes code updates.
    private static boolean isSwitchClose(int val) {
        boolean close = false;
        int switchVal = 0;
        // A missing or non-numeric switch makes parseInt throw NumberFormatException, which leaves
        // switchVal at 0 and every update open.
        try {
            switchVal = Integer.parseInt(GlobalConfig.getGlobalSwitch("edge_device_color_update_switch"));
        } catch (NumberFormatException e) {
        }

        // All bits of val must be set: switch 3 closes both kinds, while switch 2 closes only code
        // updates, since 3 & 1 == 1 but 2 & 1 == 0.
        if ((switchVal & val) == val) {
            close = true;
        }

        return close;
    }

    @Override
    public int initialize(Context context) {
        // The "pull" source makes the task wait 20 seconds and then take the code from global
        // config, so initialization returns at once.
        updateColorCode("pull");
        return 0;
    }

    @Override
    public int finitialize() {
        return 0;
    }

    @Override
    public synchronized int initColorInfo(int withSeed) {
        int result = -1;
        // Times are held in a double, so the reported cost is text such as "12.0" rather than
        // "12".
        double cost = System.currentTimeMillis();
        int error = 0;
        String salt = null;
        try {
            salt = (String) EdgeNativeImplBridge.scpInvokeEvent(402313584, withSeed);
        }  catch (EdgeException e) {
            error = e.getErrorCode();
        }

        // Result stays -1 when native code throws, returns null or returns an empty string; only a
        // non-empty salt gives 1.
        if (salt != null && salt.length() > 0) {
            result = 1;
        }
        cost = System.currentTimeMillis() - cost;

        HashMap<String, String> eventMap = new HashMap<String, String>();
        eventMap.put("cost", String.valueOf(cost));
        eventMap.put("error", String.valueOf(error));
        eventMap.put("salt", DbFileHelper.toSafeString(salt));
        // This report is sent on every call, success or failure, and error is 0 unless an
        // EdgeException was caught.
        EventReporter.reportEvent("color_info", "init", "", eventMap);

        return result;
    }

    @Override
    public String getColorInfo(int withSeed, String colorMark, String bizColor, Map<String, String> ext) {
        return getColorInfo("", withSeed, colorMark, bizColor, ext);
    }

    @Override
    public String getColorInfo(String encryptType, int withSeed, String colorMark, String bizColor, Map<String, String> ext) {
        String retStr = "";
        int error = 0;
        int retLen = 0;

        String traceId = null;
        String appId = null;
        String mode = null;
        // The three control keys are read and then removed from ext, which changes the caller's
        // map, so that only the remaining entries are copied into the report.
        if (ext != null && !ext.isEmpty()) {
            traceId = ext.get("edge-traceID");
            appId = ext.get("appid");
            mode = ext.get("mode");
            ext.remove("edge-traceID");
            ext.remove("appid");
            ext.remove("mode");
        }
        double cost = System.currentTimeMillis();
        // Only the exact text "1" selects mode 1; null or any other value gives 0.
        int bMode = "1".equals(mode) ? 1 : 0;

        try {
            // bizColor is passed as bytes in the platform default charset.
            retStr = (String) EdgeNativeImplBridge.scpInvokeEvent(-385037678, withSeed, encryptType, colorMark, bizColor.getBytes(), bMode);
        } catch (EdgeException e) {
            // A failure is reported here as well as by the report below.
            int errorBizLen = bizColor != null ? bizColor.length() : 0;
            HashMap<String, String> errorMap = new HashMap<String, String>();
            errorMap.put("cost", String.valueOf(System.currentTimeMillis() - cost));
            errorMap.put("error", String.valueOf(e.getErrorCode()));
            errorMap.put("bizlen", String.valueOf(errorBizLen));
            errorMap.put("retlen", String.valueOf(0));
            errorMap.put("trace", DbFileHelper.toSafeString(traceId));
            errorMap.put("appid", DbFileHelper.toSafeString(appId));
            errorMap.put("mode", String.valueOf(bMode));
            if (ext != null && !ext.isEmpty()) {
                errorMap.putAll(ext);
            }
            EventReporter.reportEvent("color_info", "invoke", DbFileHelper.toSafeString(colorMark), errorMap);
        }

        // After a caught failure retStr is still "", so the report below shows retlen 0.
        int bizLen = bizColor != null ? bizColor.length() : 0;
        retLen = retStr != null ? retStr.length() : 0;
        cost = System.currentTimeMillis() - cost;

        HashMap<String, String> eventMap = new HashMap<String, String>();
        eventMap.put("cost", String.valueOf(cost));
        eventMap.put("error", String.valueOf(error));
        eventMap.put("bizlen", String.valueOf(bizLen));
        eventMap.put("retlen", String.valueOf(retLen));
        eventMap.put("trace", DbFileHelper.toSafeString(traceId));
        eventMap.put("appid", DbFileHelper.toSafeString(appId));
        eventMap.put("mode", String.valueOf(bMode));
        if (ext != null && !ext.isEmpty()) {
            eventMap.putAll(ext);
        }
        EventReporter.reportEvent("color_info", "invoke", DbFileHelper.toSafeString(colorMark), eventMap);

        return retStr;
    }

    @Override
    public String getColorLabel(int withSeed, String colorMark) {
        return getColorLabel(withSeed, colorMark, null, null);
    }

    @Override
    public String getColorLabel(int withSeed, String colorMark, String bizColor, Map<String, String> ext) {
        String retStr = "";
        try {
            // Returns "" when the native event throws; that failure is reported under color_label
            // with bizColor, not colorMark, as the key.
            retStr = (String) EdgeNativeImplBridge.scpInvokeEvent(-1265978226, withSeed, colorMark, bizColor);
        } catch (EdgeException e) {
            HashMap<String, String> eventMap = new HashMap<String, String>();
            eventMap.put("error", String.valueOf(e.getErrorCode()));
            EventReporter.reportEvent("color_label", "interface", DbFileHelper.toSafeString(bizColor), eventMap);
        }

        return retStr;
    }

    @Override
    public void updateColorCode(final String calledSource, final String colorCode) {
        // Bit 2 of the update switch turns code updates off before any task is queued.
        if (isSwitchClose(2)) {
            return;
        }

        // Explicit pushes wait 1 second; only the startup "pull" source waits 20 seconds before
        // sending.
        int waitTime = 1;
        if ("pull".equals(calledSource)) {
            waitTime = 20;
        }

        final int timeLimit = waitTime;

        Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    // The wait is a run of short sleeps; an interrupt throws, which ends the task
                    // through the catch below without sending.
                    int curTime = timeLimit * 1000;
                    while (curTime > 0) {
                        Thread.sleep(SLEEP_SECTION);
                        curTime -= SLEEP_SECTION;
                    }

                    // A code given by the caller wins; otherwise it comes from the
                    // edge_device_color_code global switch, and with neither the task ends
                    // quietly.
                    String colorInfo = colorCode;
                    if (colorInfo == null || colorInfo.length() <= 0) {
                        colorInfo = GlobalConfig.getGlobalSwitch("edge_device_color_code");
                    }
                    if (DbFileHelper.isEmpty(colorInfo)) {
                        return;
                    }
                    double startTime = System.currentTimeMillis();
                    int retCode = ScpFrameworkManager.sendDeviceUpdate(colorInfo, -1);
                    double endTime = System.currentTimeMillis();
                    // Only a non-zero return is reported, with the time the send took and the
                    // return code.
                    if (retCode != 0) {
                        String cost = String.valueOf(endTime - startTime);
                        String tail = String.valueOf(retCode);

                        HashMap<String, String> eventMap = new HashMap<String, String>();
                        eventMap.put("cost", cost);
                        eventMap.put("error", tail);
                        new StringBuilder(50).append("color_info: update ").append(calledSource).append(" ").append(cost).append(" ").append(tail);
                        EventReporter.reportEvent("color_info", "update", calledSource, eventMap);
                    }
                } catch (Exception e) {
                }
            }
        };

        // The task runs on the shared TaskExecutor pool, so this method returns before the delay
        // even starts.
        TaskExecutor.getInstance().executor.execute(task);
    }

    @Override
    public void updateColorCode(String calledSource) {
        updateColorCode(calledSource, null);
    }

    @Override
    public void updateColorLabel(final String calledSource, final String colorLabel) {
        long startTime = System.currentTimeMillis();

        int waitTime = 1;
        try {
            // Bit 1 of the update switch turns label updates off.
            if (isSwitchClose(1)) {
                return;
            }

            // colorLabel must be a JSON object whose "color" member holds the label; a parse
            // failure is caught below and only printed, and a missing or empty color sends
            // nothing.
            JSONObject content = new JSONObject(colorLabel);
            final String label = content.optString("color","");
            if (label == null || label.length() == 0) {
                return;
            }
            // Here the 20-second wait belongs to the "static" source, and every other source waits
            // 1 second.
            if ("static".equals(calledSource)) {
                waitTime = 20;
            }

            final int timeLimit = waitTime;
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    try {
                        int curTime = timeLimit * 1000;
                        while (curTime > 0) {
                            Thread.sleep(SLEEP_SECTION);
                            curTime -= SLEEP_SECTION;
                        }
                        double startTime = System.currentTimeMillis();
                        // Unlike code updates, labels go through sendDeviceUpdateAlt, and a
                        // non-zero return is reported under color_label.
                        int retCode = ScpFrameworkManager.sendDeviceUpdateAlt(label, -1);
                        double endTime = System.currentTimeMillis();
                        if (retCode != 0) {
                            String cost = String.valueOf(endTime - startTime);
                            String error = String.valueOf(retCode);

                            HashMap<String, String> eventMap = new HashMap<String, String>();
                            eventMap.put("cost", cost);
                            eventMap.put("error", error);
                            EventReporter.reportEvent("color_label", "update", calledSource, eventMap);
                        }
                    } catch (Exception e) {
                    }
                }
            };
            TaskExecutor.getInstance().executor.execute(task);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
