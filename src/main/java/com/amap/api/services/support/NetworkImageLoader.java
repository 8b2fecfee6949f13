/*
 * Downloads images by wrapping the URI in a ShareDownloadRequest and returning its data as an
 * ImageResult. On the main thread it returns null without making any request. Any exception from
 * the request is logged and also turned into null, so callers must handle a null result. shutdown
 * does nothing.
 */
package com.amap.api.services.support;

import android.net.Uri;
import android.os.Looper;

import com.autonavi.minimap.loader.picasso.PicassoUtils;
import com.cynetia.navisdk.slog.SExceptionLog;
import com.cynetia.navisdk.slog.SNetLog;
import com.cynetia.navisdk.utils.AdapterEnv;

import java.nio.charset.Charset;

import unnamed.ImageDownloader;
import unnamed.ImageLoadError;

public final class NetworkImageLoader implements ImageDownloader {
    @Override
    public void shutdown() {
    }

    @Override
    public ImageDownloader.ImageResult load(Uri uri) {
        // The current thread is compared with the main looper's thread to detect calls made on the
        // UI thread.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            ImageLoadError error = ImageLoadError.RESPONSE_NULL;
            String strValueOf = uri.toString();
            Charset charset = PicassoUtils.CHARSET;
            String.format("%d : %s : %s", Integer.valueOf(error.code), strValueOf, "Send network requests on the main thread");
            return null;
        }
        SNetLog.i("shareNet", "ImageDownloader", "load", "load type:url:" + uri.toString());
        try {
            // The data is cast to ImageResult inside the try block, so a wrong type also ends in
            // the logged-null path.
            return (ImageDownloader.ImageResult) new ShareDownloadRequest(AdapterEnv.getApplication(), uri.toString()).getData();
        } catch (Exception e) {
            SNetLog.e("shareNet", "ImageDownloader-load", "", SExceptionLog.getExceptionMessage(e));
            return null;
        }
    }
}
