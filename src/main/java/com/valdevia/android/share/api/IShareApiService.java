package com.valdevia.android.share.api;

import android.app.Activity;
import android.content.Context;

import com.valdevia.android.share.api.callback.IWxShareCallBack;
import com.valdevia.android.share.api.callback.ShareStatusCallback;
import com.valdevia.android.share.api.entity.ShareType;

public interface IShareApiService {

    /**
     * 分享至指定平台
     *
     * @param sharePlatform 分享目的地  {@link ShareType}
     * @param callback      监听回调
     */
    void thirdShare(ShareType sharePlatform, ShareStatusCallback callback);


    /**
     * 启动微信小程序
     *
     * @param appId           微信小程序appid
     * @param userName        微信原始id
     * @param miniProgramType 小程序类型
     */
    void launchMiniProgram(final String appId, String userName, int miniProgramType, IWxShareCallBack callback);

    /**
     * 获取钉钉分享接口
     *
     * @param activity activity
     * @return 钉钉分享接口
     */
    IDDShareService getDDShareService(Activity activity);

    /**
     * 获取微信分享接口
     *
     * @return 微信分享接口
     */
    IWxShareService getWxShareService();

    void launchAppShare(Context context, String packageName,String uri, IAppShareListener listener);
}
