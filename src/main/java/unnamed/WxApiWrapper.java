package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valdevia.android.share.api.IWxShareService;
import com.valdevia.android.share.api.callback.IWxApiEvent;
import com.valdevia.android.share.api.callback.IWxShareCallBack;
import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * IWxShareService over the process-wide WxShareManager, so that the responses handled in the
 * WeChat entry activity reach the callbacks of the requests sent here.
 */
public class WxApiWrapper implements IWxShareService {

    public final WxShareManager manager = WxShareManager.getInstance();

    @Override
    public void init(Context context, String wxShareAppKey) {
        manager.init(context, wxShareAppKey);
    }

    public boolean send(BaseReq req, IWxShareCallBack callBack) {
        return manager.sendRequest(req, callBack);
    }

    @Override
    public boolean isWxAppInstalled() {
        return manager.isWeChatInstalled();
    }

    @Override
    public boolean openWXApp() {
        return manager.openWeChat();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Activity activity, IWxApiEvent wxApiEvent) {
        manager.handleLaunch(savedInstanceState, activity, wxApiEvent);
    }

    @Override
    public void onNewIntent(Intent intent, Activity context, IWxApiEvent wxApiEvent) {
        manager.handleNewIntent(intent, context, wxApiEvent);
    }

    @Override
    public boolean isSupportCircleShare() {
        return manager.isCircleShareSupported();
    }

    @Override
    public void onResp(Activity context) {
        manager.closeActivity(context);
    }

    /** Called from the activity's own finish, so it only hides the keyboard. */
    @Override
    public void finish(Activity context) {
        manager.onBackPressed(context);
    }

    @Override
    public void launchMiniProgram(String appId, String orgId, int miniProgramType, IWxShareCallBack callback) {
        manager.launchMiniProgram(appId, orgId, miniProgramType, callback);
    }
}
