/*
 * Base for WeChat SDK callback handling. createApi builds one WeChatApiWrapper and keeps it, and
 * handleIntent passes incoming intents to it together with an event handler. Responses go first to
 * the subclass's onResp2 and then to the optional IWxEvent callback, while requests only notify
 * the callback. Intents that arrive before createApi has run are dropped without notice.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valdevia.android.pay.api.IWxEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public abstract class WxResponseHandler {
    public WeChatApi api;

    public abstract void onResp2(BaseResp baseResp);

    public void createApi(Context context, String appId) {
        // Later calls keep the first api, even with a different app id.
        if (api != null) {
            return;
        }
        api = new WeChatApiWrapper(context, appId);
    }

    public void handleIntent(Intent intent, IWxEvent callback) {
        // Reading into a local keeps the null check and the call on the same instance.
        WeChatApi wxapi = api;
        if (wxapi == null) {
            return;
        }
        wxapi.handleIntent(intent, new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq req) {
                if (callback != null) {
                    callback.onReq();
                }
            }

            @Override
            public void onResp(BaseResp resp) {
                onResp2(resp);
                if (callback != null) {
                    callback.onResp();
                }
            }
        });
    }

    public void dismissKeyboard(Activity activity) {
        hideKeyboard(activity);
    }

    public final void finishActivity(Activity activity) {
        activity.finish();
    }

    public final void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View focusView = activity.getCurrentFocus();
        if (focusView == null) {
            return;
        }
        // Uses the focused view's window token. With no focused view there is no token, so the
        // method returns without doing anything.
        imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
    }

    public void handleNewIntent(Intent intent, Activity act, IWxEvent callback) {
        // The new intent replaces the activity's stored one before handling, so getIntent returns
        // it. Any exception during handling finishes the activity.
        act.setIntent(intent);
        try {
            handleIntent(act.getIntent(), callback);
        } catch (Exception e) {
            finishActivity(act);
        }
    }

    /**
     * Unlike handleNewIntent, this neither updates the activity's intent nor catches exceptions.
     */
    public void onNewIntent(Intent intent, IWxEvent callback) {
        handleIntent(intent, callback);
    }
}
