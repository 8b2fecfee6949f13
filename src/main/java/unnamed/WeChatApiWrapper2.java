/*
 * Wraps a WeChat Open SDK IWXAPI created for one app id and forwards each WxApi call to it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatApiWrapper2 implements WxApi {

    public final IWXAPI api;

    public WeChatApiWrapper2(Context context, String appId) {
        api = WXAPIFactory.createWXAPI(context, appId);
        // Registration happens in the constructor, so every later call uses an API already
        // registered with this app id.
        api.registerApp(appId);
    }

    @Override
    public int getWXAppSupportAPI() {
        return api.getWXAppSupportAPI();
    }

    @Override
    public void handleIntent(Intent intent, IWXAPIEventHandler wxApiListener) {
        api.handleIntent(intent, wxApiListener);
    }

    @Override
    public boolean isSupportCircleShare() {
        // 支持朋友圈分享所需的最低版本
        return api.getWXAppSupportAPI() >= 553779201;
    }

    @Override
    public boolean isWXAppInstalled() {
        return api.isWXAppInstalled();
    }

    @Override
    public boolean openWXApp() {
        return api.openWXApp();
    }

    @Override
    public boolean sendReq(BaseReq req) {
        return api.sendReq(req);
    }
}
