/*
 * Base model for per-destination share parameters: every subclass inherits the text, URL and
 * short-link flag, then adds its own fields. The WeChat and QQ models take their send type in the
 * constructor and expose it through getSendType. DingDing picks its payload kind from the nested
 * SendType enum. The concrete types are nested, so callers write, for example, new
 * ShareParam.QQParam(ShareParam.QQParam.TYPE_QQ_ZONE).
 */
package com.valdevia.android.share.api.entity;

import android.graphics.Bitmap;

public abstract class ShareParam {
    public boolean needToShortUrl = true;//是否转成短连接
    public String content;//文本内容
    public String url;



    /**
     * 微信分享的参数对象
     */
    public static class WechatParam extends ShareParam {
        public static final int TYPE_WECHAT_FRIEND = 0;  //微信好友
        public static final int TYPE_WECHAT_FRIEND_CIRCLE = 1;  //微信朋友圈

        /**
         * Values 0 to 5 are defined for shareSubType; nothing here ties that field to this range.
         */
        public static final int SHARE_SUB_TYPE_0 = 0;
        public static final int SHARE_SUB_TYPE_1 = 1;
        public static final int SHARE_SUB_TYPE_2 = 2;
        public static final int SHARE_SUB_TYPE_3 = 3;
        public static final int SHARE_SUB_TYPE_4 = 4;
        public static final int SHARE_SUB_TYPE_5 = 5;

        public int sendType;
        public String title;
        public Bitmap imgBitmap;//bitmap结构
        public SharePassphraseInfo sharePassphraseInfo;//分享的口令实体
        public int shareSubType;
        public String bigBitmapPath;
        public int wxMiniprogramType;
        public String wxMiniprogramPath;
        public String wxMiniprogramUserName;
        public int isWord;

        /**
         * Accepts and stores any int; the values defined for it are TYPE_WECHAT_FRIEND (0) and
         * TYPE_WECHAT_FRIEND_CIRCLE (1).
         */
        public WechatParam(int type) {
            this.sendType = type;
        }

        public int getSendType() {
            return sendType;
        }



    }

    /**
     * 钉钉分享的参数对象
     */
    public static class DingDingParam extends ShareParam {
        public enum SendType {
            Unknown,
            Text,
            WebPage,
            ByteImage,
            OnlineImage,
            LocalImage,
            ZhiFuBao,
        } ;

        /**
         * Defaults to Unknown until the caller picks a payload kind.
         */
        public SendType sendType = SendType.Unknown;
        public String title;
        public Bitmap imgBitmap;
        public String imgUrl;
        public String imgPath; // 本地图片
    }

    /**
     * QQ分享的参数
     */
    public static class QQParam extends ShareParam {

        public static final int TYPE_QQ_FRIEND = 0;  //qq好友
        public static final int TYPE_QQ_ZONE = 1;  //qq空间

        public int sendType;
        public String title;
        public Bitmap imgBitmap;
        public String imgUrl;

        /**
         * @param type 0: qq 1: qq空间
         */
        public QQParam(int type) {
            // Any int is stored unchecked; only 0 and 1 have constants.
            this.sendType = type;
        }

        public int getSendType() {
            return sendType;
        }
    }

    /**
     * 车机配置属性
     */
    public static class SendToCarParam extends ShareParam {
        public String title;
    }

    /**
     * 新浪配置属性
     */
    public static class WeiboParam extends ShareParam {
        public String title;
        public String imgUrl;
        public int poi_x;
        public int poi_y;
        /**
         * poi_x and poi_y default to 0, and both flags default to false.
         */
        public boolean isShareXY = false;
        public boolean isFromNavi = false;
    }

    /**
     * 邮件配置属性
     */
    public static class EmailParam extends ShareParam {
        public String title;
    }

    /**
     * 复制链接配置属性
     */
    public static class CopyLinkParam extends ShareParam {

    }

    /**
     * 短信配置属性
     */
    public static class SmsParam extends ShareParam {

    }
}
