/*
 * Launches a WeChat mini program named by a JavaScript request and relays the share service's
 * result back to JavaScript. execute logs the request through AlcLogger, reads the target user
 * name, page path and program type, and passes them to the IShareApiService found by
 * ServiceLookup. ShareCallback carries the JavaScript bridge and callback pair, and when the
 * service calls onFinish it logs the result. It then sends errCode, errStr and extMsg to the
 * callback function with "_action" set to the pair's first value.
 */
package unnamed;

import com.valdevia.android.share.api.IShareApiService;
import com.valdevia.android.share.api.callback.IWxShareCallBack;
import com.valdevia.jsaction.JavaScriptMethods;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareMiniProgramAction extends JsAction {

    @Override
    public void execute(JSONObject jsonObject, TextPair textPair) {
        JSONObject logJson = new JSONObject();
        try {
            logJson.put("action", "doAction");
            // Appending "" turns a null request into the text "null", so the log is written even
            // before the null check.
            logJson.put("data", jsonObject + "");
            AlcLogger.reportLogString("native", "jsActionWechatMiniProgram", logJson.toString());
        } catch (Exception e) {
            Logger7.logException(e);
        }
        // With a null request nothing is launched and JavaScript never gets a callback.
        if (jsonObject != null) {
            String gId = jsonObject.optString("userName");
            String appPage = jsonObject.optString("path");
            // A missing key gives an empty string for the two text fields and type 0.
            int type = jsonObject.optInt("miniprogramType", 0);
            IShareApiService shareService = ServiceLookup.getDefaultImpl(IShareApiService.class);
            ShareCallback callback = new ShareCallback(getJsMethods(), textPair);
            shareService.launchMiniProgram(gId, appPage, type, callback);
        }
    }

    public static class ShareCallback implements IWxShareCallBack {

        public final JavaScriptMethods methods;
        public final TextPair callback;

        public ShareCallback(JavaScriptMethods methods, TextPair any) {
            this.methods = methods;
            this.callback = any;
        }

        @Override
        public void onFinish(int errCode, String errStr, String extMsg) {
            JSONObject logJson = new JSONObject();
            try {
                logJson.put("action", "onFinish");
                logJson.put("errCode", errCode);
                logJson.put("errStr", errStr);
                logJson.put("extMsg", extMsg);
                logJson.put("mJsCallback", callback);
                AlcLogger.reportLogString("native", "jsActionWechatMiniProgram", logJson.toString());
            } catch (Exception e) {
                Logger7.logException(e);
            }
            // Without a callback pair the result is only logged.
            if (callback == null) {
                return;
            }
            JSONObject json = new JSONObject();

            try {
                json.put("_action", callback.first);
                json.put("errCode", errCode);
                json.put("errStr", errStr);
                json.put("extMsg", extMsg);
            } catch (JSONException e) {
                Logger7.logException(e);
            }

            // With no JavaScript bridge the result is dropped after logging.
            if (methods != null) {
                methods.callJs(callback.second, json.toString());
            }
        }

    }

}
