/*
 * Passes an order string from a script to the Alipay pay service and sends the payment outcome
 * back to the script. execute creates a callback that holds the request pair. When the payment
 * finishes, the callback builds a JSON object from the result and calls the script with it. It
 * then raises a "payError" online alarm for any resultStatus other than "9000".
 */
package unnamed;

import com.valdevia.android.alc.api.IAlcService;
import com.valdevia.android.pay.api.IPayService;
import com.valdevia.android.pay.api.ali.AliPayResult;
import com.valdevia.android.pay.api.ali.OnAlipayCallBackListener;
import com.valdevia.jsaction.JavaScriptMethods;

import org.json.JSONException;
import org.json.JSONObject;

public class AliPayJsAction extends JsAction {

    /**
     * Holds the request pair so the asynchronous result can be routed back: first is echoed as
     * "_action" and second is the target passed to callJs.
     */
    public static class AliPayCallback implements OnAlipayCallBackListener<AliPayResult> {
        public TextPair request;
        public final JavaScriptMethods jsMethods;

        public AliPayCallback(JavaScriptMethods javaScriptMethods, TextPair data) {
            this.jsMethods = javaScriptMethods;
            this.request = data;
        }

        @Override // com.valdevia.android.pay.api.ali.OnAlipayCallBackListener
        public void onCallBack(AliPayResult result) {
            // Empty defaults matter for a null result: the script is called with an empty data
            // string, and because "" is not "9000" an alarm is raised with an empty code and
            // message.
            String resultStatus = "";
            String memo = "";
            String data = "";
            if (result != null) {
                resultStatus = result.getResultStatus();
                memo = result.getMemo();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("_action", this.request.first);
                    jsonObject.put("memo", memo);
                    jsonObject.put("result", result.getResult());
                    jsonObject.put("resultStatus", resultStatus);
                } catch (JSONException e) {
                    // A failed put is only logged, and the partly filled object is still sent.
                    Logger7.logException(e);
                }
                data = jsonObject.toString();
            }
            // The script is called before the alarm check, so it gets the result even if alarm
            // reporting fails afterwards.
            this.jsMethods.callJs(this.request.second, data);
            if (!"9000".equals(resultStatus)) {
                try {
                    JSONObject jsonObject2 = new JSONObject();
                    jsonObject2.put("source", "ali");
                    jsonObject2.put("code", resultStatus);
                    jsonObject2.put("msg", memo);
                    ((IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class)).onlineAlarm("payError", jsonObject2);
                } catch (JSONException e2) {
                    Logger7.logException(e2);
                }
            }
        }
    }

    @Override // unnamed.JsAction
    public void execute(JSONObject jsonObj, TextPair data) {
        // A missing "orderStr" does not stop the call, because optString yields a default instead
        // of throwing.
        String orderStr = jsonObj.optString("orderStr");
        ((IPayService) ServiceLookup.getDefaultImpl(IPayService.class)).aliPay(orderStr, new AliPayCallback(getJavaScriptMethods(), data));
    }
}
