/*
 * Routes script logging to the native log pipeline. add maps the script's group flag and level to
 * a group name, trace id and ALC level, then calls AlcLogConfig.recordLog. perf dispatches on a
 * type code to the asynchronous SPerfLog session calls. upload asks SLogManager to upload.
 */
package com.cynetia.solution.ajxmodule;

import com.amap.api.services.support.AlcLogConfig;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;
import com.cynetia.jni.alc.ALCLogLevel;
import com.cynetia.log.SPerfLog;
import com.cynetia.solution.alc.SLogManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志模块
 */
@AjxModule(value = ModuleSLog.MODULE_NAME)
public class ModuleSLog extends AbstractModule {

    public static final String GROUP_AJX = "ajx";

    public static final String GROUP_AJX_LOCAL = "ajxlocal";

    public static final String MODULE_NAME = "cynetia.log";

    public ModuleSLog(IAjxContext ajxContext) {
        super(ajxContext);
    }

    /**
     * Maps script levels 0 through 4 onto ALC debug through fatal. Any other value, such as 7 or
     * -1, falls back to info.
     */
    private int getAlcLogLevel(int ajxLevel) {
        switch (ajxLevel) {
            case 0: // debug
                return ALCLogLevel.LOG_DEBUG.getNum();
            case 1: // info
                return ALCLogLevel.LOG_INFO.getNum();
            case 2: // warn
                return ALCLogLevel.LOG_WARN.getNum();
            case 3: // error
                return ALCLogLevel.LOG_ERROR.getNum();
            case 4: // fatal
                return ALCLogLevel.LOG_FATAL.getNum();
            default:
                return ALCLogLevel.LOG_INFO.getNum();
        }
    }

    @AjxMethod(value = "add")
    public void add(int groupID, int level, String product, String category, String event, String logJson) {
        // Only groupID 1 selects the ajx group; every other value, including 0, goes to ajxlocal.
        String group = (groupID == 1) ? GROUP_AJX : GROUP_AJX_LOCAL;
        // trace id: 8192 for the ajx group, 8193 for the local group
        long traceId = 8192L;
        if (group.equals(GROUP_AJX_LOCAL)) {
            traceId = 8193L;
        }
        // The level is translated through getAlcLogLevel, and the script's JSON string is passed
        // as the log body unchanged.
        AlcLogConfig.recordLog(getAlcLogLevel(level), traceId, group, product, category, event, null, null, null, 0, logJson);
    }

    @AjxMethod(value = "perf")
    public void perf(int type, String sessionId, String data, int logType, final JsFunctionCallback callback) {
        // Only type 2 replies through the callback. The other types give script no answer, and
        // unknown types do nothing.
        switch (type) {
            case 0: {
                //开始一个新页面会话
                SPerfLog.startSessionAsync(logType, sessionId, data);
            }
            return;
            case 1:
                //打点
                SPerfLog.addPointAsync(sessionId,data);
                return;
            case 2:
                //结束一个新页面会话
                SPerfLog.finishSessionAsync(sessionId, new SPerfLog.PerfLogCallback() {
                    @Override
                    public void onSuccess() {
                        try {
                            // Success is reported as code 1 with msg "success", while onFail
                            // passes SPerfLog's own code and message through. JSON errors here are
                            // swallowed, so script then receives nothing.
                            callback.callback(new JSONObject().put("code", 1).put("msg", "success").toString());
                        } catch (JSONException e) {
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        try {
                            callback.callback(new JSONObject().put("code", code).put("msg", msg).toString());
                        } catch (JSONException e) {
                        }
                    }
                });
            return;
            case 3:
                // 设置参数
                SPerfLog.putPointAsync(sessionId, data);
            return;
            case 4:
                // 丢弃埋点
                SPerfLog.discardSessionAsync(sessionId);
                return;
            default:
                return;
        }
    }

    @AjxMethod(value = "upload")
    public void upload() {
        SLogManager.getInstance().upload(1);
    }
}
