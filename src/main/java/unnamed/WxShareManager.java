/*
 * Sends WeChat OpenSDK requests through the wxApi inherited from WxEntryBase and routes the
 * responses back to callbacks. Each kind of request keeps one callback field, set when the request
 * is sent and read in onWxResponse, so a newer request replaces the callback of one still pending.
 * Responses of type 2 go to shareCallback and type 19 to miniProgramCallback; other types are
 * dropped.
 */
package unnamed;

import android.text.TextUtils;

import com.valdevia.android.share.api.callback.IWxShareCallBack;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

/**
 * 微信分享
 */
public final class WxShareManager extends WxEntryBase {


    public IWxShareCallBack miniProgramCallback;
    public IWxShareCallBack shareCallback;

    public WxShareManager() {
    }

    /**
     * 获取单例
     */
    public static WxShareManager getInstance() {
        return SingletonHolder.instance;
    }

    public static final class SingletonHolder {
        public static final WxShareManager instance = new WxShareManager();
    }

    public boolean sendRequest(final BaseReq req, IWxShareCallBack callBack) {
        return sendReqWithCallback(req, callBack);
    }

    @Override
    public void onWxResponse(BaseResp baseResp) {
        if (baseResp.getType() == 2) {
            int errCode = baseResp.errCode;
            String errMsg = baseResp.errStr;
            if (shareCallback != null) {
                shareCallback.onFinish(errCode, errMsg, baseResp.transaction);
            }
        } else if (baseResp.getType() == 19) {
            int errCode = baseResp.errCode;
            String errMsg = baseResp.errStr;
            String extMsg = "";
            if (baseResp instanceof WXLaunchMiniProgram.Resp) {
                // A type 19 response of any other class leaves extMsg as the empty string.
                extMsg = ((WXLaunchMiniProgram.Resp) baseResp).extMsg;
            }
            if (miniProgramCallback != null) {
                miniProgramCallback.onFinish(errCode, errMsg, extMsg);
            }
        }
    }

    public final boolean sendReqWithCallback(BaseReq req, IWxShareCallBack callBack) {
        // The callback is replaced before the wxApi check, so it stays registered even when the
        // request cannot be sent.
        shareCallback = callBack;
        if (wxApi == null) {
            callBack.onFinish(-1, "init failed", "");
            return false;
        }
        return wxApi.sendReq(req);
    }

    /**
     * 拉起微信小程序
     *
     * @param username         小程序USERNAME
     * @param path             小程序path [null表示使用小程序默认首页]
     * @param miniprogramType  wxtl跳转类型 [所有参数见WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_XXX]
     * @param wxShareCallBack  回调
     */
    public void launchMiniProgram(String username, String path, int miniprogramType, IWxShareCallBack wxShareCallBack) {
        // Checks run in this order and the first failure is reported straight to the given
        // callback with code -1, -100, -5 or -1, without touching miniProgramCallback.
        if (wxApi == null) {
            wxShareCallBack.onFinish(-1, "init failed", "");
            return;
        }
        if (!wxApi.isWXAppInstalled()) {
            wxShareCallBack.onFinish(-100, "\u5fae\u4fe1\u672a\u5b89\u88c5", "");
            return;
        }
        if (wxApi.getWXAppSupportAPI() < 620757000) {
            wxShareCallBack.onFinish(-5, "not support", "");
            return;
        }
        if (TextUtils.isEmpty(username)) {
            wxShareCallBack.onFinish(-1, "userName not null", "");
            return;
        }

        // Set only once every check has passed, so a rejected launch leaves the callback of an
        // earlier pending launch in place.
        miniProgramCallback = wxShareCallBack;
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = username;
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        req.miniprogramType = miniprogramType;
        wxApi.sendReq(req);
    }
}
