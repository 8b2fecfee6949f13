/*
 * Holds one share parameter per channel and maps an integer channel code to one of them. Codes 2
 * and 10 both give the copy-link parameter, and any unlisted code gives null.
 */
package com.amap.api.services.support;

import com.valdevia.android.share.api.entity.ShareParam;

public final class ShareParamSet extends ShareParamSource {
    public final ShareParam.DingDingParam dingDingParam;
    public final ShareParam.QQParam qZoneParam;
    public final ShareParam.QQParam qqParam;
    public final ShareParam.CopyLinkParam copyLinkParam;
    public final ShareParam.WeiboParam sinaParam;
    public final ShareParam.SmsParam smsParam;
    public final ShareParam.WechatParam wechatMomentsParam;
    public final ShareParam.WechatParam wechatParam;

    /**
     * Arguments go in the order Weibo, WeChat, Moments, QQ, QZone, copy link, SMS, DingDing.
     * WeChat and Moments share a type, as do QQ and QZone, so swapping either pair still compiles.
     */
    public ShareParamSet(ShareParam.WeiboParam sinaParam, ShareParam.WechatParam wechatParam, ShareParam.WechatParam wechatMomentsParam, ShareParam.QQParam qqParam, ShareParam.QQParam qZoneParam, ShareParam.CopyLinkParam copyLinkParam, ShareParam.SmsParam smsParam, ShareParam.DingDingParam dingDingParam) {
        this.sinaParam = sinaParam;
        this.wechatParam = wechatParam;
        this.wechatMomentsParam = wechatMomentsParam;
        this.qqParam = qqParam;
        this.qZoneParam = qZoneParam;
        this.copyLinkParam = copyLinkParam;
        this.smsParam = smsParam;
        this.dingDingParam = dingDingParam;
    }

    /**
     * Codes 1, 6 and 7, and all codes above 11, are not handled and return null.
     */
    @Override
    public final ShareParam getShareParam(int i) {
        switch (i) {
            case 0:
                return this.smsParam;
            case 2:
                return this.copyLinkParam;
            case 3:
                return this.wechatParam;
            case 4:
                return this.wechatMomentsParam;
            case 5:
                return this.sinaParam;
            case 8:
                return this.qqParam;
            case 9:
                return this.qZoneParam;
            case 10:
                return this.copyLinkParam;
            case 11:
                return this.dingDingParam;
            default:
                return null;
        }
    }
}
