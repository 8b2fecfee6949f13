/*
 * A base for a WeChat callback entry screen, where subclasses supply onWxResponse. The activity
 * hooks forward the launch intent and new intents to the WeChat API, which sends responses to
 * onWxResponse before notifying the optional IWxApiEvent. init must run first: handleIntent does
 * nothing without it, while openWeChat, isWeChatInstalled and isCircleShareSupported use wxApi
 * directly.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valdevia.android.share.api.callback.IWxApiEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public abstract class WxEntryBase {
    public WxApi wxApi;

    /**
     * 初始化
     */
    public void init(Context context, String wxAppID) {
        // Only the first call takes effect; later calls keep the first context and app id.
        if (null != wxApi) {
            return;
        }

        wxApi = new WeChatApiWrapper2(context, wxAppID);
    }

    /**
     * 打开微信
     */
    public boolean openWeChat() {
        // Requires init, because wxApi is used without a null check.
        return wxApi.openWXApp();
    }

    /**
     * 处理消息
     */
    public void handleIntent(Intent intent, IWxApiEvent event) {
        if (null == wxApi) {
            return;
        }

        // Requests only notify the event, while responses go to onWxResponse first and then to the
        // event; the event receives neither the request nor the response object.
        wxApi.handleIntent(intent, new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq baseReq) {
                if (event != null) {
                    event.onReq();
                }
            }

            @Override
            public void onResp(BaseResp baseResp) {
                onWxResponse(baseResp);
                if (event != null) {
                    event.onResp();
                }
            }
        });
    }

    /**
     * 子类重写该方法处理消息
     */
    public abstract void onWxResponse(BaseResp baseResp);

    public void closeActivity(Activity activity) {
        finishActivity(activity);
    }

    /**
     * savedInstanceState is not used, and unlike handleNewIntent, exceptions here are not caught.
     */
    public void handleLaunch(Bundle savedInstanceState, Activity activity, IWxApiEvent event) {
        handleIntent(activity.getIntent(), event);
    }

    /**
     * Only hides the keyboard and does not finish the activity.
     */
    public void onBackPressed(Activity activity) {
        hideKeyboard(activity);
    }

    public final void finishActivity(Activity activity) {
        activity.finish();
    }

    public void handleNewIntent(Intent intent, final Activity activity, IWxApiEvent event) {
        // The new intent replaces the activity's intent first so that handleIntent reads it; any
        // exception during handling finishes the activity.
        activity.setIntent(intent);
        try {
            handleIntent(activity.getIntent(), event);
        } catch (Exception e) {
            finishActivity(activity);
        }
    }

    public final void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Returns without doing anything when the input method service or the focused view is
        // missing.
        if (imm == null) {
            return;
        }

        View localView = activity.getCurrentFocus();
        if (localView == null) {
            return;
        }

        imm.hideSoftInputFromWindow(localView.getWindowToken(), 0);
    }

    public boolean isWeChatInstalled() {
        return wxApi.isWXAppInstalled();
    }

    public boolean isCircleShareSupported() {
        return wxApi.isSupportCircleShare();
    }
}
