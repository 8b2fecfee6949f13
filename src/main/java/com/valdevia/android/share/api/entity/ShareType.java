/*
 * Panel configuration with one visibility flag per share entry, a direct-share flag and a panel
 * title. The no-argument constructor keeps the field defaults, which show SMS, WeChat, QQ friend
 * and DingDing. The boolean constructor sets every visibility flag to the given state through
 * setGlobalVisible.
 */
package com.valdevia.android.share.api.entity;

public class ShareType {

    /**
     * Codes use the same numbers as InnerShareType; for example, TYPE_WX is 3 in both.
     */
    public static final int TYPE_SMS = 0;
    public static final int TYPE_EMAIL = 1; //邮件
    public static final int TYPE_WX = 3;  //微信
    public static final int TYPE_WX_CIRCLE = 4;  //微信朋友圈
    public static final int TYPE_SINA = 5;
    public static final int TYPE_LINK = 6;
    public static final int TYPE_MORE = 7;
    public static final int TYPE_QQ_FRIEND = 8;  //qq好友
    public static final int TYPE_QQ_ZONE = 9;  //qq空间
    public static final int TYPE_DINGDING = 11; //钉钉

    public boolean isSmsVisible = true;
    public boolean isEmailVisible = false;
    public boolean isCarVisible = false;
    public boolean isWxVisible = true;
    public boolean isWxCircleVisible = false;
    public boolean isSinaVisible = false;
    public boolean isLinkVisible = false;
    public boolean isMoreVisible = false;
    public boolean isQQFriendVisible = true;
    public boolean isQQZoneVisible = false;
    public boolean isCarOtherVisible = false;
    public boolean isDingDingVisible = true;

    public boolean isShareDirect = false;

    public String panelTitle;

    public ShareType() {

    }

    /**
     * Overwrites all twelve visibility flags, including both car flags; isShareDirect and
     * panelTitle are left unchanged.
     */
    public void setGlobalVisible(boolean state) {
        this.isSmsVisible = state;
        this.isEmailVisible = state;
        this.isCarVisible = state;
        this.isCarOtherVisible = state;
        this.isWxVisible = state;
        this.isWxCircleVisible = state;
        this.isSinaVisible = state;
        this.isLinkVisible = state;
        this.isMoreVisible = state;
        this.isQQFriendVisible = state;
        this.isQQZoneVisible = state;
        this.isDingDingVisible = state;
    }

    /**
     * new ShareType(false) hides every entry so a caller can switch on only the ones needed, while
     * new ShareType(true) shows all twelve.
     */
    public ShareType(boolean useElf) {
        setGlobalVisible(useElf);
    }

}
