/*
 * Converts a ShareInfo into share parameter objects for each destination. getDingDingParam copies
 * the title, content, image, url and short-url flag unchanged. The two WechatParam builders pick
 * fields and a shareSubType from the string info.shareType. They use the separately passed Bitmap
 * instead of info.imgBitmap whenever info.imgUrl is non-empty, and they return null for null info
 * or an unhandled type. getShareNameFromType maps a platform int to a short name, or to an empty
 * string when nothing matches.
 */
package com.valdevia.android.share.api;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.valdevia.android.share.api.entity.ShareInfo;
import com.valdevia.android.share.api.entity.ShareParam;

public class ShareParamsUtil {
    /**
     * Unlike the WechatParam builders, this takes no Bitmap argument, so imgBitmap and imgUrl are
     * both copied from info as they are.
     */
    public static ShareParam.DingDingParam getDingDingParam(ShareInfo info) {
        if (null == info) {
            return null;
        }
        ShareParam.DingDingParam dingDingParam = new ShareParam.DingDingParam();
        dingDingParam.title = info.title;
        dingDingParam.content = info.content;
        dingDingParam.imgBitmap = info.imgBitmap;
        dingDingParam.imgUrl = info.imgUrl;
        dingDingParam.url = info.url;
        dingDingParam.needToShortUrl = info.needToShortUrl;
        return dingDingParam;
    }

    /**
     * Friend-scene builder. Type "0" is a link with title, content, image and url; "1" is image
     * only; "2" is text only; "3" is a mini program with the link fields plus type, user name and
     * path. isWord is copied before the switch, so every accepted type keeps it.
     */
    public static ShareParam.WechatParam getWechatParam(ShareInfo info, Bitmap bm) {
        if (null == info) {
            return null;
        }
        ShareParam.WechatParam param = new ShareParam.WechatParam(IShareService.ShareConstant.TYPE_FRIEND);
        param.isWord = info.isWord;
        // info.shareType must be non-null, because a switch on a null String throws
        // NullPointerException.
        switch (info.shareType){
            case "0":
                param.title = info.title;
                param.content = info.content;
                // TextUtils.isEmpty treats null and "" alike, so either one falls back to
                // info.imgBitmap and bm is ignored even when it is non-null.
                if (!TextUtils.isEmpty(info.imgUrl)) {
                    param.imgBitmap = bm;
                } else {
                    param.imgBitmap = info.imgBitmap;
                }
                param.url = info.url;
                param.needToShortUrl = info.needToShortUrl;
                param.shareSubType = IShareService.ShareConstant.shareSubType_0;
                break;
            // Image only: with no imgUrl, the bitmap already on info is used.
            case "1":
                if (!TextUtils.isEmpty(info.imgUrl)) {
                    param.imgBitmap = bm;
                } else {
                    param.imgBitmap = info.imgBitmap;
                }
                param.shareSubType = IShareService.ShareConstant.shareSubType_4;
                break;
            // Text only: title, image and url are not set, so they keep whatever the WechatParam
            // constructor left.
            case "2":
                param.content = info.content;
                param.shareSubType = IShareService.ShareConstant.shareSubType_1;
                break;
            case "3":
                param.title = info.title;
                param.content = info.content;
                if (!TextUtils.isEmpty(info.imgUrl)) {
                    param.imgBitmap = bm;
                } else {
                    param.imgBitmap = info.imgBitmap;
                }
                param.url = info.url;
                param.needToShortUrl = info.needToShortUrl;
                // These three mini-program fields are set only for type "3"; the timeline builder
                // below never sets them.
                param.wxMiniprogramType = info.wxMiniType;
                param.wxMiniprogramUserName = info.wxMiniUserName;
                param.wxMiniprogramPath = info.wxMiniPath;
                param.shareSubType = IShareService.ShareConstant.shareSubType_5;
                break;
            // Any other value, for example "4", returns null instead of a partial param, so
            // callers must check for null.
            default:
                return null;
        }
        return param;
    }

    /**
     * Timeline-scene builder that handles only types "0", "1" and "2", with the same field choices
     * as getWechatParam. Type "3" returns null here.
     */
    public static ShareParam.WechatParam getWechatCircleParam(ShareInfo info,Bitmap bm) {
        if (null == info) {
            return null;
        }
        ShareParam.WechatParam param = new ShareParam.WechatParam(IShareService.ShareConstant.TYPE_SCENE_TIME_LINE);
        param.isWord = info.isWord;
        // contentEquals on a null shareType throws NullPointerException, the same precondition as
        // the switch above.
        if(info.shareType.contentEquals("0")){
            param.title = info.title;
            param.content = info.content;
            if (!TextUtils.isEmpty(info.imgUrl)) {
                param.imgBitmap = bm;
            } else {
                param.imgBitmap = info.imgBitmap;
            }
            param.url = info.url;
            param.needToShortUrl = info.needToShortUrl;
            param.shareSubType = IShareService.ShareConstant.shareSubType_0;
        } else if (info.shareType.contentEquals("1")) {
            if (!TextUtils.isEmpty(info.imgUrl)) {
                param.imgBitmap = bm;
            } else {
                param.imgBitmap = info.imgBitmap;
            }
            param.shareSubType = IShareService.ShareConstant.shareSubType_4;
        } else if (info.shareType.contentEquals("2")) {
            param.content = info.content;
            param.shareSubType = IShareService.ShareConstant.shareSubType_1;
        } else{
            return null;
        }
        return param;
    }

    /**
     * Maps 11 to "dingding", 4 to "pengyou" and 3 to "weixin". Any other int, for example 0,
     * returns the empty string and never null.
     */
    public static String getShareNameFromType(int platForm) {

        String name = "";
        switch (platForm){
            case 11:
                name = "dingding";
                break;
            case 4:
                name = "pengyou";
                break;
            case 3:
                name = "weixin";
                break;
        }

    return name;
    }
}
