package com.amap.api.services.support;

import android.media.MediaScannerConnection;
import android.text.TextUtils;

import com.valdevia.global.AMapAppGlobal;

public final class MediaScanNotifier {
    /**
     * Lets the media library know about a new picture file.
     */
    public static void scanFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        MediaScannerConnection.scanFile(AMapAppGlobal.getApplication(), new String[]{path}, null, null);
    }
}
