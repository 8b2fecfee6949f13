/*
 * Implements every MediaLoadCallback method as a no-op, giving callers a callback that ignores all
 * load events. Subclasses can override only onPrepareLoad, onBitmapLoaded,
 * onBitmapFailed(Drawable), onFileDownloaded and onFileFailed. The seven final methods always stay
 * empty: the GIF load, format, size, error, timestamp and original-size updates, and the exception
 * variant of onBitmapFailed.
 */
package com.amap.api.services.support;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

import unnamed.MediaLoadCallback;
import unnamed.LoadSource;

public class FileDownloadCallback implements MediaLoadCallback {
    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, LoadSource from) {

    }

    @Override
    public final void onGifDrawableLoaded(Drawable drawable, LoadSource loadedFrom) {

    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {

    }

    @Override
    public final void onBitmapFailed(Exception e, Drawable errorDrawable) {

    }

    @Override
    public final void updateFileFormat(String fileFormat) {

    }

    @Override
    public final void updateFileSize(long fileSize) {

    }

    @Override
    public void onFileDownloaded(File file) {

    }

    @Override
    public final void updateError(int errorCode, String errorMsg) {

    }

    @Override
    public final void updateLoadTimeStamp(int stamp, long time) {

    }

    @Override
    public final void updateOriginSize(int width, int height) {

    }

    @Override
    public void onFileFailed(Exception e) {

    }
}
