/*
 * Downloads an image from the URL, decodes it into a Bitmap, re-encodes it and writes it to a temp
 * file, then posts a DeliverResultTask to the main thread with the resulting path. The path starts
 * as the URL and stays that way if decoding fails or returns null, or if writing fails, so the
 * callback gets the original link as a fallback. The fetcher carries the loading dialog and the
 * cancelled flag that DeliverResultTask reads on the main thread.
 */
package com.autonavi.minimap.bundle.share.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.amap.api.services.support.ConfigFetcher;
import com.amap.api.services.support.MainThreadPoster;
import com.amap.bundle.blutils.FileUtil;
import com.valdevia.global.AMapAppGlobal;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

/**
 * 后台下载任务
 */
public final class DownloadTask implements Runnable {
    public final String url;
    public final int index;
    public final ConfigFetcher fetcher;
    public final ShareDownload.Callback callback;

    public DownloadTask(String url, int index, ConfigFetcher fetcher,
                 ShareDownload.Callback callback) {
        this.url = url;
        this.index = index;
        this.fetcher = fetcher;
        this.callback = callback;
    }

    @Override
    public final void run() {
        FileOutputStream fileOutputStream = null;
        String path = url;
        Bitmap bmp = null;
        try {
            // Any IOException from opening or reading the stream (a malformed URL included) leaves
            // bmp null, so no file is written.
            bmp = BitmapFactory.decodeStream(new URL(url).openStream(), null, null);
        } catch (IOException e) {
            // ignore
        }
        if (bmp != null) {
            // 创建新的文件保存图片
            String[] parts = url.split("\\.");
            String postFix = parts[parts.length - 1];
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            if (postFix.equalsIgnoreCase("png")) {
                bmp.compress(Bitmap.CompressFormat.PNG, 90, byteArrayOutputStream);
            } else {
                bmp.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);
            }
            byte[] bitmapData = byteArrayOutputStream.toByteArray();
            // The file name depends only on the index and the extension, so tasks with the same
            // index and extension write the same file; for example index 2 with "jpg" gives
            // temp_share_2.jpg in the app temp directory.
            path = FileUtil
                    .getTmpFilePath(AMapAppGlobal.getApplication()) + "/temp_share_" + index + "."
                    + parts[parts.length - 1]; // 新的临时文件位置应该根据传进来的位置来定。
            try {
                File file = new File(path);
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                fileOutputStream = new FileOutputStream(file);
                fileOutputStream.write(bitmapData, 0, bitmapData.length);// 保存文件
                fileOutputStream.flush();
            } catch (Exception e) {
                // On any write error the callback gets the original URL instead of a local path.
                path = url;
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The bitmap is recycled once it has been encoded, whether or not the file was saved.
            bmp.recycle();
        }
        // The result is posted on both the success path and the fallback path, so a failed
        // download still reaches the callback with the URL.
        MainThreadPoster.post(new DeliverResultTask(this, path)); // 回调主线程
    }
}
