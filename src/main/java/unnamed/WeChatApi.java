/*
 * Wraps the messaging SDK calls used here: checking whether its app is installed and which API
 * level it supports, sending requests, and passing incoming intents to an event handler.
 */
package unnamed;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public interface WeChatApi {
    boolean isWXAppInstalled();

    int getWXAppSupportAPI();

    boolean sendReq(BaseReq baseReq);

    void handleIntent(Intent intent, IWXAPIEventHandler iWXAPIEventHandler);
}
