package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.valdevia.android.share.api.callback.IDDShareCallback;
import com.valdevia.android.share.api.callback.IDdApiEvent;

/**
 * DingTalk share service. The DingTalk SDK is not on the class path (its message types are
 * stand-ins in stubs/), so a request cannot be handed to the app: sending reports failure.
 */
public class DDShareApiWrapper implements DingTalkShareService {

    public static final String DD_PACKAGE = "com.alibaba.android.rimet";

    public Context context;
    public String appKey;
    public boolean useDingTalkNativeShare;

    @Override
    public void init(Context context, String appKey, boolean useDingTalkNativeShare) {
        this.context = context;
        this.appKey = appKey;
        this.useDingTalkNativeShare = useDingTalkNativeShare;
    }

    @Override
    public boolean isDDInstalled() {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(DD_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public boolean isSupportAPI() {
        return isDDInstalled();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Activity activity, IDdApiEvent ddApiEvent) {
        // No SDK to parse the intent: the entry activity is closed as after a response.
        if (ddApiEvent != null) {
            ddApiEvent.onResp(activity);
        }
    }

    @Override
    public void onResp(Activity context) {
        context.finish();
    }

    @Override
    public void onReq(Activity context) {
        context.finish();
    }

    /** Called from the activity's own finish; nothing to release. */
    @Override
    public void finish(Activity context) {
    }

    @Override
    public boolean sendRequest(BaseReq baseReq, IDDShareCallback callback) {
        return sendReq(baseReq, callback);
    }

    public boolean sendReq(BaseReq baseReq, IDDShareCallback callback) {
        if (callback != null) {
            callback.onFinish(-1, "DingTalk SDK not available");
        }
        return false;
    }
}
