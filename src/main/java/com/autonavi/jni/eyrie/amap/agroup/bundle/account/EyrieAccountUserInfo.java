/*
 * Flat copy of account user info into public fields, filled from a UserInfo in one constructor
 * pass. Each string field takes the value of the same-named field in the source. With a null
 * source, nothing is copied.
 */
package com.autonavi.jni.eyrie.amap.agroup.bundle.account;

import com.autonavi.bundle.account.entity.UserInfo;

import java.util.HashMap;

/**
 * UserInfo 帐户验证  --- 复制自定义UserInfo
 */
public class EyrieAccountUserInfo{

    /**
     * The fields cover profile data, per-service nick, ID and token values, and account standing
     * values. All of them are plain public strings except the map.
     */
    public String uid;

    public String avatar;

    public String userName;

    public String birthday;

    public String nick;

    public String gender;

    public String email;

    public String mobile;

    public String sinaNick;

    public String sinaID;

    public String taobaoToken;

    public String taobaoNick;

    public String taobaoID;

    public String qqNick;

    public String qqID;

    public String weixinNick;

    public String weixinID;

    /**
     * Starts as an empty map, so a copy made from a null UserInfo still has a non-null map.
     */
    public HashMap<String, String> alipayTokenMap = new HashMap<>();

    public String alipayNick;

    public String alipayID;

    public String alipayUID;

    public String source;

    public String repwd;

    public String carLogoID;

    public String userLevel;

    public String userCheckinCount;

    public String userAchievementLevel;

    public String emblemNum;

    public String carLoginFlag;

    public EyrieAccountUserInfo(UserInfo userInfo) {
        // A null userInfo leaves every string null and keeps the empty map, so the caller gets an
        // object rather than an exception.
        if (userInfo != null) {
            this.uid = userInfo.uid;
            this.avatar = userInfo.avatar;
            this.userName = userInfo.userName;
            this.birthday = userInfo.birthday;
            this.nick = userInfo.nick;
            this.gender = userInfo.gender;
            this.email = userInfo.email;
            this.mobile = userInfo.mobile;
            this.sinaNick = userInfo.sinaNick;
            this.sinaID = userInfo.sinaID;
            this.taobaoToken = userInfo.taobaoToken;
            this.taobaoNick = userInfo.taobaoNick;
            this.taobaoID = userInfo.taobaoID;
            this.qqNick = userInfo.qqNick;
            this.qqID = userInfo.qqID;
            this.weixinNick = userInfo.weixinNick;
            this.weixinID = userInfo.weixinID;
            // Assignment copies the reference, so this object and the source share one map and a
            // change made through either shows in both. A null map in the source replaces the
            // empty default with null.
            this.alipayTokenMap = userInfo.alipayTokenMap;
            this.alipayNick = userInfo.alipayNick;
            this.alipayID = userInfo.alipayID;
            this.alipayUID = userInfo.alipayUID;
            this.source = userInfo.source;
            this.repwd = userInfo.repwd;
            this.carLogoID = userInfo.carLogoID;
            this.userLevel = userInfo.userLevel;
            this.userCheckinCount = userInfo.userCheckinCount;
            this.userAchievementLevel = userInfo.userAchievementLevel;
            this.emblemNum = userInfo.emblemNum;
            this.carLoginFlag = userInfo.carLoginFlag;
        }
    }
}
