package com.autonavi.minimap.bundle.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.amap.api.services.support.BaseShareContent;
import com.amap.api.services.support.ShareServiceComponent;
import com.amap.api.services.support.AbstractShareParamSource;
import com.amap.bundle.aosservice.AosService;
import com.amap.bundle.aosservice.request.AosRequest;
import com.amap.bundle.aosservice.response.AosResponseCallback;
import com.amap.bundle.aosservice.response.AosStringResponse;
import com.amap.bundle.network.util.ParamEntityProcessor;
import com.autonavi.common.IPageContext;
import com.autonavi.common.model.POI;
import com.autonavi.minimap.account.sdk.third.IAccountThirdAuth;
import com.autonavi.minimap.bundle.share.api.IShareService;
import com.autonavi.minimap.bundle.share.api.IWeixinShareController;
import com.autonavi.minimap.bundle.share.entity.WxAppHelper;
import com.autonavi.minimap.bundle.share.userrelation.AddRelationRequestParam;
import com.valdevia.android.share.api.IShareApiService;
import com.valdevia.android.share.api.callback.ShareStatusCallback;
import com.valdevia.android.share.api.entity.ShareParam;
import com.valdevia.android.share.api.entity.ShareType;
import com.valdevia.global.AMapAppGlobal;

import java.io.File;

import unnamed.ServiceLookup;

/**
 * The share bundle's service (MAPTOOL_BundleInterface_DATA registers it for IShareService). It
 * hands shares on to the app's share api service, which picks the channel and sends the content
 * that the param source gives for it.
 */
public class ShareService implements IShareService {
    public static final String PATTERN_DEFAULT = "default";

    public static ShareService instance;
    /** The WeChat authorisation callback; the share app clears it when it is destroyed. */
    public static IAccountThirdAuth.WeixinCallBack weixinCallBack;

    private String sharePattern = PATTERN_DEFAULT;

    public ShareService() {
        instance = this;
    }

    public static void setWeixinCallBackInternal(IAccountThirdAuth.WeixinCallBack callBack) {
        weixinCallBack = callBack;
    }

    @Override
    public IWeixinShareController getWeixinShareController() {
        return new IWeixinShareController() {
            @Override
            public boolean openWxApp() {
                return WxAppHelper.open();
            }

            @Override
            public boolean isWXAppInstalled() {
                return WxAppHelper.isInstalled();
            }
        };
    }

    /** Tells the server of the relation token that a share carried; the answer is not awaited. */
    @Override
    public void uploadUserRelationToken(String token, int state) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        AosRequest request = ParamEntityProcessor.entityToAosGetRequest(new AddRelationRequestParam(token, state));
        AosService.getInstance().sendAos(request, new AosResponseCallback<AosStringResponse>() {
        });
    }

    /**
     * Sends the media file to the app of packageName, as a content uri of the app's file provider
     * that the app may read; false when it could not be started.
     */
    @Override
    public boolean launchAppToShare(String mediaIconFilename, String packageName) {
        if (TextUtils.isEmpty(mediaIconFilename) || TextUtils.isEmpty(packageName)) {
            return false;
        }
        Context context = AMapAppGlobal.getApplication();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(mediaIconFilename)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setPackage(packageName);
        return startActivity(context, intent);
    }

    /** Opens the url in the app of packageName, or, when withUrl is false, only starts the app. */
    @Override
    public boolean launchAppToShare(String packageName, String url, boolean withUrl) {
        Context context = AMapAppGlobal.getApplication();
        if (withUrl && !TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }
            return startActivity(context, intent);
        }
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        return intent != null && startActivity(context, intent);
    }

    private static boolean startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Keeps the panel pattern that the next shares from this page open. */
    @Override
    public void showSharePanel(@NonNull IPageContext iPageContext, @NonNull String sharePattern) {
        this.sharePattern = sharePattern;
    }

    @NonNull
    @Override
    public String getSharePattern() {
        return sharePattern;
    }

    @Override
    public void share(BaseShareContent shareContent, AbstractShareParamSource shareParamSource) {
        IShareApiService api = ServiceLookup.getDefaultImpl(IShareApiService.class);
        if (api == null || shareParamSource == null) {
            return;
        }
        final AbstractShareParamSource source = shareParamSource;
        api.thirdShare(new ShareType(), new ShareStatusCallback() {
            @Override
            public ShareParam getShareDataByType(int type) {
                return source.getShareParam(type);
            }

            @Override
            public void onFinish(int type, int status, String extra) {
                source.onValueChanged(type, status);
            }
        });
    }

    /** The share api service shares from its own activity, so the context changes nothing. */
    @Override
    public void share(Context context, BaseShareContent shareContent, AbstractShareParamSource shareParamSource) {
        share(shareContent, shareParamSource);
    }

    @Override
    public void share(IPageContext iPageContext, BaseShareContent shareContent, AbstractShareParamSource shareParamSource) {
        share(shareContent, shareParamSource);
    }

    /** The component carries no page of its own, so there is no url to make for it. */
    @Override
    public String getUrlForShareUrl(ShareServiceComponent croServiceComponent) {
        return null;
    }

    /** Shares the POI's name and address with the earlier url and the image, on every channel. */
    @Override
    public void sharePOI(Context context, BaseShareContent shareContent, final POI dest, final String image, final String oldUrl) {
        if (dest == null) {
            return;
        }
        share(context, shareContent, new AbstractShareParamSource() {
            @Override
            public ShareParam getShareParam(int type) {
                switch (type) {
                    case ShareType.TYPE_WX:
                    case ShareType.TYPE_WX_CIRCLE: {
                        ShareParam.WechatParam param = new ShareParam.WechatParam(type == ShareType.TYPE_WX
                                ? ShareParam.WechatParam.TYPE_WECHAT_FRIEND : ShareParam.WechatParam.TYPE_WECHAT_FRIEND_CIRCLE);
                        param.title = dest.getName();
                        param.content = dest.getAddr();
                        param.url = oldUrl;
                        param.bigBitmapPath = image;
                        return param;
                    }
                    case ShareType.TYPE_DINGDING: {
                        ShareParam.DingDingParam param = new ShareParam.DingDingParam();
                        param.sendType = ShareParam.DingDingParam.SendType.WebPage;
                        param.title = dest.getName();
                        param.content = dest.getAddr();
                        param.url = oldUrl;
                        param.imgPath = image;
                        return param;
                    }
                    default:
                        return null;
                }
            }
        });
    }
}
