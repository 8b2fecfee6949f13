package com.autonavi.minimap.bundle.share.entity;

import android.graphics.Bitmap;

import com.autonavi.map.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.bundle.share.util.ShareFinishCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * One way to share (an app, the clipboard): it starts the share and reports its result, with
 * its share type, to the callback set by whoever started it.
 */
public abstract class ShareChannel {
    /** Namespace of the AJX storage the share pages and channels exchange values through. */
    public static final String AJX_STORAGE_NAMESPACE = "share";

    private ShareFinishCallback mFinishCallback;
    private int mLastResultCode;
    private int mLastErrorCode;
    private Object mLastLog;

    public abstract int getShareType();

    public abstract void startShare();

    /** Called with the short url or text once it is made, to finish the share with it. */
    public abstract void onFinishResult(String result);

    public void setShareFinishCallback(ShareFinishCallback callback) {
        mFinishCallback = callback;
    }

    /** Reports the result: 0 done, -1 failed, -2 cancelled. */
    public void notifyShareResult(int resultCode) {
        notifyShareResult(resultCode, 0, null);
    }

    /** Reports the result with the error that caused it. */
    public void notifyShareResult(int resultCode, int errorCode) {
        notifyShareResult(resultCode, errorCode, null);
    }

    /** Reports the result with the error and the log entry to send for it. */
    public void notifyShareResult(int resultCode, int errorCode, Object log) {
        mLastResultCode = resultCode;
        mLastErrorCode = errorCode;
        mLastLog = log;
        if (mFinishCallback != null) {
            mFinishCallback.onFinish(getShareType(), resultCode);
        }
    }

    /**
     * Finishes the share with a short form of the url (shortUrlParam names the kind of link). The
     * app's short-address server is not reachable from this build, so the share goes on with the
     * url as it is.
     */
    protected void requestShortUrl(String url, String shortUrlParam) {
        onFinishResult(url);
    }

    /** As requestShortUrl, for the link of a POI. */
    protected void requestShortUrlForPOI(String url) {
        onFinishResult(url);
    }

    public int getLastResultCode() {
        return mLastResultCode;
    }

    public int getLastErrorCode() {
        return mLastErrorCode;
    }

    public Object getLastLog() {
        return mLastLog;
    }

    protected String getAjxStorageItem(String key) {
        return Ajx.getInstance().getMemoryStorage(AJX_STORAGE_NAMESPACE).getItem(key);
    }

    protected void setAjxStorageItem(String key, String value) {
        Ajx.getInstance().getMemoryStorage(AJX_STORAGE_NAMESPACE).setItem(key, value);
    }

    /** Writes the bitmap as a JPEG to the app's cache; its path, or null. */
    protected String compressBitmapToTempFile(Bitmap bitmap, boolean recycle) {
        if (bitmap == null || AMapPageUtil.getAppContext() == null) {
            return null;
        }
        File file = new File(AMapPageUtil.getAppContext().getCacheDir(), "share_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                return null;
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            if (recycle && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}
