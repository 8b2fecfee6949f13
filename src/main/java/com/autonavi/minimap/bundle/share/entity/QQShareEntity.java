/*
 * Shares to QQ either as an image or as a web link. startShare either requests a short URL,
 * through a separate request for POI links, or calls doShare directly; onFinishResult, given a
 * URL, stores it in params and then calls doShare. doShare needs a top activity and an available
 * QQ, then builds a request bundle. With no URL it downloads the image at params.path and leaves
 * the sending to QQImageDownloadCallback; with a URL it fills the link fields and sends at once
 * through sendToQQ, passing this entity as the IUiListener.
 */
package com.autonavi.minimap.bundle.share.entity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.amap.api.services.support.pq;
import com.amap.api.services.support.ShareListenerKeeper;
import com.amap.api.services.support.rq;
import com.amap.bundle.utils.ui.ToastHelper;
import com.valdevia.global.AMapAppGlobal;
import com.autonavi.minimap.bundle.share.util.ShareDownload;
import com.tencent.tauth.IUiListener;

public final class QQShareEntity extends ShareChannel implements IUiListener {

    public final ShareData.ShareParams params;

    public QQShareEntity(ShareData.ShareParams params) {
        this.params = params;
    }

    @Override
    public final int getShareType() {
        return 8;
    }

    @Override
    public final void startShare() {
        if (params.shortUrlEnabled && !TextUtils.isEmpty(params.url)) {
            if (params.isPoi == Boolean.TRUE) {
                requestShortUrlForPOI(params.url);
            } else {
                requestShortUrl(params.url, null);
            }
        } else {
            doShare();
        }
    }

    @Override
    public final void onFinishResult(String url) {
        // A null URL ends the share as failed with code -2 rather than sharing without a link.
        if (url == null) {
            ToastHelper.showLongToast("");
            notifyShareResult(-2);
            return;
        }
        params.url = url;
        doShare();
    }

    public final void doShare() {
        Activity firstCurrentActivity = AMapAppGlobal.getTopActivity();
        if (firstCurrentActivity == null) {
            ToastHelper.showLongToast("");
            notifyShareResult(-2, -14);
            return;
        }
        if (!isQQAvailable()) {
            ToastHelper.showToast("");
            notifyShareResult(-2, -2);
            return;
        }

        // An empty URL selects the image share; a non-empty one selects the link share.
        boolean isWebType = TextUtils.isEmpty(params.url);
        Bundle bundle = new Bundle();
        if (isWebType) {
            // 图片分享
            bundle.putInt("req_type", 5);
            bundle.putString("appName", "");
            // Nothing is sent here; the callback adds imageLocalUrl and sends once the download
            // completes.
            ShareDownload.downloadShareImage(
                    getShareType(),
                    params.path,
                    new QQImageDownloadCallback(firstCurrentActivity, bundle, this)
            );
        } else {
            // 网页分享
            bundle.putInt("req_type", 1);
            bundle.putString("targetUrl", params.url);
            // The title key takes params.text and the summary key takes params.title, each falling
            // back to an empty string.
            bundle.putString("title", TextUtils.isEmpty(params.text) ? "" : params.text);
            bundle.putString("summary", TextUtils.isEmpty(params.title) ? "" : params.title);
            if (TextUtils.isEmpty(params.path)) {
                // 若 path 不存在，检查 thumbnail
                Bitmap thumbnail = params.thumbnail;
                if (thumbnail != null) {
                    // The compressed file's path is stored back into params, so a repeated doShare
                    // with the same params skips compressing again.
                    params.path = compressBitmapToTempFile(thumbnail, true);
                }
            }
            if (!TextUtils.isEmpty(params.path)) {
                bundle.putString("imageUrl", params.path);
            }
            bundle.putString("appName", "");
            sendToQQ(firstCurrentActivity, bundle);
        }
    }

    public final void sendToQQ(@NonNull Activity activity, Bundle bundle) {
        // The same entity is registered with ShareListenerKeeper and passed to shareToQQ as its
        // listener.
        ShareListenerKeeper.keepWeakly(this);
        pq.a().shareToQQ(activity, bundle, this);
    }

    public static boolean isQQAvailable() {
        Activity firstCurrentActivity = AMapAppGlobal.getTopActivity();
        if (firstCurrentActivity == null) {
            return false;
        }
        boolean hasInstalledQQ = pq.a().isQQInstalled(firstCurrentActivity.getApplicationContext());
        // QQ counts as available only when it is installed and rq.a returns a positive value for
        // the top activity.
        return hasInstalledQQ && rq.a(firstCurrentActivity) > 0;
    }
}
