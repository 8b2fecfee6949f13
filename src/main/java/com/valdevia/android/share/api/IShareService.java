/*
 * Share service contract. It launches another app by package name and uri with an
 * IAppShareCallback, or shares an AudioHost to a ShareType destination with a ShareStatusCallback.
 * ShareConstant gathers result codes, sub-type numbers, scene types and thumbnail limits as plain
 * ints. ShareParamsUtil uses the sub-types and the TYPE_FRIEND and TYPE_SCENE_TIME_LINE scenes
 * when it builds WechatParam objects.
 */
package com.valdevia.android.share.api;

import android.content.Context;

import com.valdevia.android.share.api.callback.IAppShareCallback;
import com.valdevia.android.share.api.callback.ShareStatusCallback;
import com.valdevia.android.share.api.entity.ShareType;

import unnamed.AudioHost;

public interface IShareService {

    int PASSPHRASE_IS_WORD_SHARE = 1;

    /**
     * 跳转其他应用或者其他地方进行分享的接口
     * @param context 上下文
     * @param packageName 其他应用的包名
     * @param uri 打开应用跳转的Uri
     */
    void launchAppToShare(Context context, String packageName,String uri, IAppShareCallback listener);

    /**
     * 分享至指定平台
     *
     * @param host          音频action
     * @param sharePlatform 分享目的地  {@link ShareType}
     * @param callback      监听回调
     */
    void share(AudioHost host, ShareType sharePlatform, ShareStatusCallback callback);


    class ShareConstant {
        /**
         * 分享成功
         */
        public static final int SHARE_RESULT_OK = 0;
        /**
         * 分享失败
         */
        public static final int SHARE_RESULT_FAILED = -1;
        /**
         * 分享的类型还没支持
         */
        public static final int SHARE_NO_SUPPORT = -2;

        /**
         * In ShareParamsUtil, share type "0" maps to sub-type 0, "1" to 4, "2" to 1 and "3" to 5;
         * values 2 and 3 are not used there.
         */
        public static final int shareSubType_0 = 0;
        public static final int shareSubType_1 = 1;
        public static final int shareSubType_2 = 2;
        public static final int shareSubType_3 = 3;
        public static final int shareSubType_4 = 4;
        public static final int shareSubType_5 = 5;

        /**
         * shareHelper 类型
         */
        public static final int TYPE_FRIEND = 0;
        /**
         * Passed to the WechatParam constructor: getWechatParam uses TYPE_FRIEND and
         * getWechatCircleParam uses TYPE_SCENE_TIME_LINE.
         */
        public static final int TYPE_SCENE_TIME_LINE = 1;

        /**
         * 缩略图
         */
        public static final int THUMB_SIZE = 150;
        public static final int THUMB_MAX_SIZE = 32768;
    }
}
