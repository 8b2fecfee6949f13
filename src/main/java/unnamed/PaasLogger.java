/*
 * Wraps a fatal event into JSON with the event code, the current time in milliseconds and the
 * payload. The JSON string is then passed to IAlcService.fatal with "paas.main" as the first
 * argument.
 */
package unnamed;

import android.text.TextUtils;

import com.valdevia.android.alc.api.IAlcService;

import org.json.JSONObject;

/**
 * 日志封装类
 */
public class PaasLogger {
    /**
     * 错误日志
     */
    public static void logFatal(String eventCode, String data) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("eventCode", eventCode);
            jsonObject.put("logTime", System.currentTimeMillis());
            // Payloads over 4096 characters are replaced by a fixed error object; a 5000-character
            // payload, for example, is logged only as code "4096" with that message.
            if(!TextUtils.isEmpty(data) && data.length() > 4096){
                JSONObject error = new JSONObject();
                error.put("code", "4096");
                error.put("msg", "日志大小超过4k，替换处理");
                jsonObject.put("data", error);
            } else {
                jsonObject.put("data", data);
            }
        } catch (Exception e) {
        }
        // Runs even if building the JSON failed, sending whatever fields were set.
        IAlcService logService = ServiceLookup.getDefaultImpl(IAlcService.class);
        logService.fatal("paas.main", eventCode, jsonObject.toString());
    }
}
