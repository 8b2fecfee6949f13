/*
 * Receives the result of the image download started by QQShareEntity's image share. On success it
 * adds the local file path to the prepared bundle and sends it to QQ. On cancel it clears the
 * share finish registry and reports a failed share for type 8, QQ's share type.
 */
package com.autonavi.minimap.bundle.share.entity;

import android.app.Activity;
import android.os.Bundle;

import com.amap.api.services.a.ShareFinishRegistry;
import com.autonavi.minimap.bundle.share.util.ShareDownload;
import com.autonavi.minimap.bundle.share.util.ShareStatsUtils;

public final class QQImageDownloadCallback implements ShareDownload.Callback {

    public final QQShareEntity entity;
    public final Bundle bundle;
    public final Activity activity;

    public QQImageDownloadCallback(Activity activity, Bundle bundle, QQShareEntity entity) {
        this.entity = entity;
        this.bundle = bundle;
        this.activity = activity;
    }

    @Override
    public final void onComplete(int type, String url) {
        // The type argument is ignored; only the downloaded path is used.
        this.bundle.putString("imageLocalUrl", url);
        entity.sendToQQ(this.activity, this.bundle);
    }

    @Override
    public final void onCancel() {
        ShareFinishRegistry.getInstance().clear();
        ShareStatsUtils.reportShareWithDesc(
                8,
                -2,
                -32,
                "img"
        );
    }
}
