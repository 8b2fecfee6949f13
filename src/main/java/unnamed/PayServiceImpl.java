package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valdevia.android.pay.api.AliPayCallback;
import com.valdevia.android.pay.api.IPayService;
import com.valdevia.android.pay.api.IWxEvent;
import com.valdevia.android.pay.api.ali.AliPayResult;
import com.valdevia.android.pay.api.ali.AlipayDeviceToken;
import com.valdevia.android.pay.api.ali.AuthResult;
import com.valdevia.android.pay.api.ali.OnAlipayAuthCbListener;
import com.valdevia.android.pay.api.ali.OnAlipayCallBackListener;
import com.valdevia.android.pay.api.wx.IWxPayCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the payment component (Alipay and WeChat Pay are not in this build): every payment
 * and authorisation answers "not paid", with a message saying why, and the WeChat result page
 * closes at once.
 */
public class PayServiceImpl extends BaseService implements IPayService {
    public static final String NOT_PAID_STATUS = "0";
    public static final String NOT_AVAILABLE = "payment is not available in this build";

    public PayServiceImpl(AppContext environment) {
        super(environment);
    }

    @Override
    public void onCreate(Intent intent, IWxEvent event) {
        if (event != null) {
            event.onResp();
        }
    }

    @Override
    public void onNewIntent(Intent intent, Activity activity, IWxEvent event) {
        if (event != null) {
            event.onResp();
        }
    }

    @Override
    public void finish(Activity activity) {
    }

    @Override
    public String getAliPayVersion() {
        return "";
    }

    @Override
    public void aliPay(String signOrderInfo, OnAlipayCallBackListener<AliPayResult> listener) {
        if (listener != null) {
            listener.onCallBack(new AliPayResult(notPaid()));
        }
    }

    @Override
    public void getAliPayAuth(String authInfo, AliPayCallback<JSONObject> callback) {
        if (callback == null) {
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("resultStatus", NOT_PAID_STATUS);
            result.put("memo", NOT_AVAILABLE);
        } catch (JSONException e) {
            Logger7.logException(e);
        }
        callback.callback(result);
    }

    @Override
    public void getDeviceToken(Context context, OnAlipayCallBackListener<AlipayDeviceToken> listener) {
        if (listener != null) {
            listener.onCallBack(new AlipayDeviceToken(null, -1));
        }
    }

    @Override
    public void authAlipay(String authInfo, boolean isShowLoading, Activity activity, OnAlipayAuthCbListener<AuthResult> listener) {
        if (listener != null) {
            listener.authCallBack(new AuthResult(notPaid(), true));
        }
    }

    @Override
    public void wxPay(String payInfo, IWxPayCallback callback) {
        if (callback != null) {
            callback.onFinish(-1, NOT_AVAILABLE, null);
        }
    }

    private static Map<String, String> notPaid() {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", NOT_PAID_STATUS);
        result.put("memo", NOT_AVAILABLE);
        result.put("result", "");
        return result;
    }
}
