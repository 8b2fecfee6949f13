package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.valdevia.android.share.api.IDDShareService;
import com.valdevia.android.share.api.IShareService;
import com.valdevia.android.share.api.IWxShareService;
import com.valdevia.android.share.api.callback.IAppShareCallback;
import com.valdevia.android.share.api.callback.IWxShareCallBack;
import com.valdevia.android.share.api.callback.ShareStatusCallback;
import com.valdevia.android.share.api.entity.ShareData;
import com.valdevia.android.share.api.entity.ShareParam;
import com.valdevia.android.share.api.entity.ShareType;

/**
 * Share hub: holds the host context registered by ShareService2 and creates the WeChat and
 * DingTalk share apis and handlers.
 */
public class ShareFactory implements IShareService {

    public static volatile ShareFactory instance;

    public static ShareFactory getInstance() {
        if (instance == null) {
            synchronized (ShareFactory.class) {
                if (instance == null) {
                    instance = new ShareFactory();
                }
            }
        }
        return instance;
    }

    public HostContext hostContext;
    public WxApiWrapper wxApi;
    public DDShareApiWrapper ddShareApi;

    public void register(HostContext hostContext) {
        this.hostContext = hostContext;
    }

    public HostContext getHostContext() {
        return hostContext;
    }

    public HostContext getShareConfig() {
        return hostContext;
    }

    /** One WeChat wrapper per process, initialised with the configured app id. */
    public synchronized WxApiWrapper createWxApi() {
        if (wxApi == null) {
            wxApi = new WxApiWrapper();
            if (hostContext != null) {
                wxApi.init(hostContext.getApplication(), hostContext.getChannel());
            }
        }
        return wxApi;
    }

    public synchronized DDShareApiWrapper createDDShareApi(Activity activity) {
        if (ddShareApi == null) {
            ddShareApi = new DDShareApiWrapper();
            Context context = activity != null ? activity : hostContext.getApplication();
            ddShareApi.init(context, hostContext.getVersion(), false);
        }
        return ddShareApi;
    }

    public IWxShareService getWxShareService() {
        return createWxApi();
    }

    public IDDShareService getDDShareService(Activity activity) {
        return createDDShareApi(activity);
    }

    public void launchMiniProgram(String userName, String path, int miniProgramType, IWxShareCallBack callBack) {
        createWxApi().launchMiniProgram(userName, path, miniProgramType, callBack);
    }

    /** Opens the uri in the given app; the callback tells whether it could be started. */
    @Override
    public void launchAppToShare(Context context, String packageName, String uri, IAppShareCallback listener) {
        boolean started = false;
        try {
            Intent intent = TextUtils.isEmpty(uri) ? context.getPackageManager().getLaunchIntentForPackage(packageName)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            if (intent != null) {
                if (!TextUtils.isEmpty(packageName)) {
                    intent.setPackage(packageName);
                }
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                started = true;
            }
        } catch (Exception e) {
            started = false;
        }
        if (listener != null) {
            listener.onResult(started, false);
        }
    }

    /**
     * Shares straight to the first visible channel among WeChat, Moments, DingTalk and copy link;
     * the callback picks the data and hears the result.
     */
    @Override
    public void share(AudioHost host, ShareType shareType, ShareStatusCallback callback) {
        int type = shareType.isWxVisible ? ShareType.TYPE_WX : shareType.isWxCircleVisible ? ShareType.TYPE_WX_CIRCLE
                : shareType.isDingDingVisible ? ShareType.TYPE_DINGDING : shareType.isLinkVisible ? ShareType.TYPE_LINK : -1;
        if (type < 0) {
            callback.onFinish(type, ShareConstant.SHARE_NO_SUPPORT, "not support");
            return;
        }
        callback.onEntrySelected(type);
        ShareParam data = callback.getShareDataByType(type);
        if (type == ShareType.TYPE_DINGDING) {
            if (!(data instanceof ShareParam.DingDingParam)) {
                callback.onFinish(type, ShareConstant.SHARE_RESULT_FAILED, "no share data");
                return;
            }
            DingDingShareHandler handler = new DingDingShareHandler(DingDingShareHandler.convertParam((ShareParam.DingDingParam) data));
            handler.callback = (errCode, errMsg) -> callback.onFinish(type, errCode == 0 ? ShareConstant.SHARE_RESULT_OK : ShareConstant.SHARE_RESULT_FAILED, errMsg);
            handler.share();
            return;
        }
        ShareTracker.getInstance().clearListeners();
        ShareTracker.getInstance().listeners.add((code, msg) -> callback.onFinish(type,
                code == 0 ? ShareConstant.SHARE_RESULT_OK : ShareConstant.SHARE_RESULT_FAILED, msg));
        if (type == ShareType.TYPE_LINK && data != null) {
            new CopyLinkShareHandler(data.url, false).copyLink();
            return;
        }
        if (!(data instanceof ShareParam.WechatParam)) {
            callback.onFinish(type, ShareConstant.SHARE_RESULT_FAILED, "no share data");
            return;
        }
        ShareParam.WechatParam p = (ShareParam.WechatParam) data;
        ShareData.WechatParam param = type == ShareType.TYPE_WX ? new ShareData.WechatFriendParam() : new ShareData.WechatCircleParam();
        param.url = p.url;
        param.content = p.content;
        param.needToShortUrl = p.needToShortUrl;
        param.title = p.title;
        param.imgBitmap = p.imgBitmap;
        param.sharePassphraseInfo = p.sharePassphraseInfo;
        param.shareSubType = p.shareSubType;
        param.bigBitmapPath = p.bigBitmapPath;
        param.wxMiniprogramType = p.wxMiniprogramType;
        param.wxMiniprogramPath = p.wxMiniprogramPath;
        param.wxMiniprogramUserName = p.wxMiniprogramUserName;
        param.isWord = p.isWord;
        new WechatShare(param).share();
    }
}
