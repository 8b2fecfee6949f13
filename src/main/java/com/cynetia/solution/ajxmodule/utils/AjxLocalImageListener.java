/*
 * Tells the Ajx image pipeline which URLs are local bitmaps, namely those ending in
 * "?android_local_bitmap", and loads them through AjxBitmapHelper after rewriting the URL.
 */
package com.cynetia.solution.ajxmodule.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.autonavi.minimap.ajx3.interfaces.IAjxLocalImageListener;

public class AjxLocalImageListener implements IAjxLocalImageListener {

    @Override
    public Bitmap getLocalImage(String url) {
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            // 本地资源：https:// 替换为 path://，并去掉 ?android_local_bitmap
            url = url.replace("https://", "path://").replace("?android_local_bitmap", "");
        }
        return AjxBitmapHelper.getInstance().getAjxBitmap(url);
    }

    @Override
    public boolean isLocalImage(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.endsWith("?android_local_bitmap");
    }

}
