/*
 * JS-bridge action that passes the request's orderStr to the pay service's wxPay and, through
 * WxPayCallback, posts the outcome back to the page on the main thread and raises an online alarm
 * whenever the error code is nonzero.
 */
package unnamed;

import com.valdevia.android.alc.api.IAlcService;
import com.valdevia.android.pay.api.IPayService;
import com.valdevia.android.pay.api.wx.IWxPayCallback;
import com.valdevia.jsaction.JavaScriptMethods;

import org.json.JSONException;
import org.json.JSONObject;

public class WxPayJsHandler extends JsAction {

    @Override
    public void execute(final JSONObject data, final TextPair jsCallback) {
        // Null data does nothing, so the page gets no reply; a missing orderStr becomes the empty
        // string through optString.
        if (data != null) {
            final String orderStr = data.optString("orderStr");
            ((IPayService)ServiceLookup.getDefaultImpl(IPayService.class))
                    .wxPay(orderStr, new WxPayCallback(getJsMethods(), jsCallback));
        }
    }

    public static class WxPayCallback implements IWxPayCallback {
        public final JavaScriptMethods jsMethods;
        public final TextPair callback;

        public WxPayCallback(final JavaScriptMethods jsMethods, final TextPair callback) {
            this.jsMethods = jsMethods;
            this.callback = callback;
        }

        @Override
        public void onFinish(int errCode, String errStr, String retKey) {
            // The reply carries callback.first as _action plus errCode, errStr and returnKey; if a
            // put throws, the error is logged and the partly filled object is still sent. callJs
            // is posted to the main-thread scheduler with callback.second as its first argument.
            if(callback != null) {
                final JSONObject json = new JSONObject();
                try {
                    json.put("_action", callback.first);
                    json.put("errCode", errCode);
                    json.put("errStr", errStr);
                    json.put("returnKey", retKey);
                } catch (JSONException e) {
                    Logger7.logException(e);
                }
                if(jsMethods != null) {
                    HandlerSchedulers.mainThread().scheduleDirect(new Runnable() {
                        @Override
                        public void run() {
                            jsMethods.callJs(callback.second, json.toString());
                        }
                    });
                }
            }

            // Any nonzero code is reported as a payError alarm with source wx, whether or not a JS
            // callback exists.
            if (errCode != 0) {
                try {
                    JSONObject data = new JSONObject();
                    data.put("source", "wx");
                    data.put("code", errCode);
                    data.put("msg", errStr);
                    ((IAlcService)ServiceLookup.getDefaultImpl(IAlcService.class))
                            .onlineAlarm("payError", data);
                } catch (JSONException e) {
                    Logger7.logException(e);
                }
            }
        }
    }

}
