/*
 * Wraps the WeChat OpenSDK calls the app needs: sending requests, routing result intents to a
 * handler, and checking install and supported API level.
 */
package unnamed;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public interface WxApi {
  boolean sendReq(BaseReq wxRequest);

  void handleIntent(Intent intent, IWXAPIEventHandler iwxapiEventHandler);

  boolean isWXAppInstalled();

  int getWXAppSupportAPI();

  boolean openWXApp();

  boolean isSupportCircleShare();
}
