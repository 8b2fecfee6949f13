/*
 * Describes one share request: the panel's visible entries, title and direct-share flag, plus one
 * optional parameter object per destination. Every destination parameter extends ParamBase, which
 * carries the URL, text and short-link flag. The two WeChat variants fix their sendType in their
 * constructors using the ShareParam.WechatParam constants. The DingDing parameter reuses the
 * SendType enum of ShareParam.DingDingParam, so both models draw on one set of values.
 */
package com.valdevia.android.share.api.entity;

import android.graphics.Bitmap;

public class ShareData {
    public InnerShareType shareType;
    public boolean shareDirect = false;
    public String panelTitle;
    /**
     * Each destination field stays null unless the caller assigns it.
     */
    public WechatFriendParam wechatFriendParam;
    public WechatCircleParam wechatCircleParam;
    public WeiboParam weiboParam;
    public SmsParam smsParam;
    public EmailParam emailParam;
    public SendToCarParam sendToCarParam;
    public QQFriendParam qqFriendParam;
    public QQZoneParam qqZoneParam;
    public DingDingParam dingDingParam;

    /**
     * param bases
     */
    public static class ParamBase {
        public String url;
        public String content;
        /**
         * Defaults to true, so links are marked for shortening unless a caller clears the flag.
         */
        public boolean needToShortUrl = true;
    }

    /**
     * share to wechat friend
     */
    public static class WechatFriendParam extends WechatParam {
        public WechatFriendParam() {
            super();
            // super() leaves sendType at 0 and this line then sets it; TYPE_WECHAT_FRIEND is also
            // 0, so the value stays 0.
            this.sendType = ShareParam.WechatParam.TYPE_WECHAT_FRIEND;
        }
    }

    public static class WechatCircleParam extends WechatParam {
        public WechatCircleParam() {
            super();
            // Sets sendType to TYPE_WECHAT_FRIEND_CIRCLE (1), which is how this subclass differs
            // from WechatFriendParam.
            this.sendType = ShareParam.WechatParam.TYPE_WECHAT_FRIEND_CIRCLE;
        }
    }

    /**
     * wechat param
     */
    public static abstract class WechatParam extends ParamBase {
        /**
         * Public as well as returned by getSendType, so direct assignment can make a
         * WechatFriendParam report the circle type.
         */
        public int sendType;
        public int getSendType() {
            return sendType;
        }
        public String title;
        public Bitmap imgBitmap;
        public SharePassphraseInfo sharePassphraseInfo;//分享的口令实体
        public int shareSubType;
        public String bigBitmapPath;//本地的分享大图路径
        public int wxMiniprogramType;
        public String wxMiniprogramPath;
        public String wxMiniprogramUserName;

        /**
         * Held as an int rather than a boolean; no range is enforced here.
         */
        public int isWord;
    }

    /**
     * weibo param
     */
    public static class WeiboParam extends ParamBase {
        public String title;
        public String imgUrl;
        /**
         * Coordinates default to 0, and isShareXY and isFromNavi both default to false.
         */
        public int poi_x;
        public int poi_y;
        public boolean isShareXY = false;
        public boolean isFromNavi = false;
    }

    /**
     * sms param
     */
    public static class SmsParam extends ParamBase {

    }

    /**
     * email param
     */
    public static class EmailParam extends ParamBase {
        public String title;
    }

    /**
     * send to car param
     */
    public static class SendToCarParam extends ParamBase {
        public String title;
    }

    /**
     * qq friend param
     */
    public static class QQFriendParam extends ParamBase {
        public String title;
        public Bitmap imgBitmap;
        public String imgUrl;
    }

    /**
     * qq zone param
     */
    public static class QQZoneParam extends ParamBase {
        public String title;
        public Bitmap imgBitmap;
        public String imgUrl;
    }

    /**
     * dingding param
     */
    public static class DingDingParam extends ParamBase {
        /**
         * Starts as Unknown, so a DingDing parameter has no payload kind until the caller picks
         * one.
         */
        public ShareParam.DingDingParam.SendType sendType = ShareParam.DingDingParam.SendType.Unknown;
        public String title;
        public Bitmap imgBitmap;
        public String imgUrl;
        public String imgPath;
    }


}
