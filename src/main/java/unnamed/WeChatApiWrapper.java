/*
 * Adapts the WeChat open SDK to the WeChatApi interface. One IWXAPI is created and registered with
 * the app id in the constructor, and every method delegates to it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信开放接口的封装
 */
public class WeChatApiWrapper implements WeChatApi {
    public final IWXAPI api;

    public WeChatApiWrapper(Context context, String appId) {
        api = WXAPIFactory.createWXAPI(context, appId);
        // Registers the app id right after creation so that later requests go out under it.
        api.registerApp(appId);
    }

    @Override
    public boolean isWXAppInstalled() {
        return api.isWXAppInstalled();
    }

    @Override
    public boolean sendReq(BaseReq req) {
        return api.sendReq(req);
    }

    @Override
    public int getWXAppSupportAPI() {
        return api.getWXAppSupportAPI();
    }

    @Override
    public void handleIntent(Intent intent, IWXAPIEventHandler eventHandler) {
        // Passes an incoming intent to the SDK, which reports results through the given handler.
        api.handleIntent(intent, eventHandler);
    }
}
