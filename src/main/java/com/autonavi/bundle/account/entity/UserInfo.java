/*
 * A mutable holder for an account profile: string fields for identity, linked third-party accounts
 * and level data, plus a token map and the raw JSON profile. It has public fields, a no-argument
 * constructor and a copy constructor.
 */
package com.autonavi.bundle.account.entity;

import androidx.annotation.Keep;

import java.util.HashMap;

import org.json.JSONObject;

import proguard.annotation.KeepClassMembers;

@Keep
@KeepClassMembers
public class UserInfo {
    public String alipayID;
    /**
     * Starts as an empty map, so a new instance never holds a null map, but the copy constructor
     * overwrites it with the source's map, which may be null.
     */
    public HashMap<String, String> alipayTokenMap = new HashMap<>();
    public String alipayUID;
    public String alipayNick;
    public String avatar;
    public String areaCode;
    public String birthday;
    public String carLoginFlag;
    public String carLogoID;
    public String damaiID;
    public String damaiNick;
    public String dateJoined;
    public String email;
    public String elemeID;
    public String elemeNick;
    public String emblemNum;
    public String footprintCountStr;
    public String footprintRankStatus;
    public String facebookID;
    public String facebookNick;
    public String gender;
    public String googleID;
    public String googleNick;
    public String hid;
    public String honorID;
    public String honorNick;
    public String mobile;
    public String neteaseID;
    public String neteaseNick;
    /**
     * The unparsed profile JSON is kept alongside the extracted string fields.
     */
    public JSONObject originUserInfo;
    public String qqID;
    public String qqNick;
    public String repwd;
    public String signature;
    public String source;
    public String sinaID;
    public String sinaNick;
    public String nick;
    public String uid;
    public String userLevel;
    public String userAchievementLevel;
    public String userCheckinCount;
    public String userName;
    public String weixinID;
    public String weixinNick;
    public String taobaoToken;
    public String taobaoNick;
    public String taobaoID;

    /**
     * Leaves every field null except alipayTokenMap, which is empty.
     */
    public UserInfo() {
    }

    /**
     * Copies references field by field, so a null argument throws NullPointerException. Strings
     * are immutable, but alipayTokenMap and originUserInfo end up shared: a put on the copy's
     * token map is also visible in the source.
     */
    public UserInfo(UserInfo userInfo) {
        this.uid = userInfo.uid;
        this.hid = userInfo.hid;
        this.avatar = userInfo.avatar;
        this.userName = userInfo.userName;
        this.birthday = userInfo.birthday;
        this.nick = userInfo.nick;
        this.signature = userInfo.signature;
        this.areaCode = userInfo.areaCode;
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
        this.alipayTokenMap = userInfo.alipayTokenMap;
        this.alipayNick = userInfo.alipayNick;
        this.alipayID = userInfo.alipayID;
        this.alipayUID = userInfo.alipayUID;
        this.elemeID = userInfo.elemeID;
        this.elemeNick = userInfo.elemeNick;
        this.damaiID = userInfo.damaiID;
        this.damaiNick = userInfo.damaiNick;
        this.honorID = userInfo.honorID;
        this.honorNick = userInfo.honorNick;
        this.neteaseID = userInfo.neteaseID;
        this.neteaseNick = userInfo.neteaseNick;
        this.googleID = userInfo.googleID;
        this.googleNick = userInfo.googleNick;
        this.source = userInfo.source;
        this.repwd = userInfo.repwd;
        this.carLogoID = userInfo.carLogoID;
        this.userLevel = userInfo.userLevel;
        this.userCheckinCount = userInfo.userCheckinCount;
        this.dateJoined = userInfo.dateJoined;
        this.userAchievementLevel = userInfo.userAchievementLevel;
        this.emblemNum = userInfo.emblemNum;
        this.carLoginFlag = userInfo.carLoginFlag;
        this.footprintCountStr = userInfo.footprintCountStr;
        this.footprintRankStatus = userInfo.footprintRankStatus;
        this.originUserInfo = userInfo.originUserInfo;
    }
}
