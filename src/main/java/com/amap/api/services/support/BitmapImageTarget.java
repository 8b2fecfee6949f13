package com.amap.api.services.support;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;

import unnamed.MediaLoadCallback;
import unnamed.LoadSource;

/**
 * Image load target that only cares about the bitmap: a failure with an exception counts as a
 * failure, a GIF as its first frame when it is a bitmap, and the statistics are ignored.
 */
public abstract class BitmapImageTarget implements MediaLoadCallback {
    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        onBitmapFailed(errorDrawable);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, LoadSource loadedFrom) {
    }

    @Override
    public void onFileDownloaded(File file) {
    }

    @Override
    public void onFileFailed(Exception e) {
        onBitmapFailed(e, null);
    }

    @Override
    public void onGifDrawableLoaded(Drawable drawable, LoadSource loadedFrom) {
        if (drawable instanceof BitmapDrawable) {
            onBitmapLoaded(((BitmapDrawable) drawable).getBitmap(), loadedFrom);
        }
    }

    @Override
    public void updateLoadTimeStamp(int type, long time) {
    }

    @Override
    public void updateOriginSize(int width, int height) {
    }

    @Override
    public void updateFileSize(long size) {
    }

    @Override
    public void updateFileFormat(String format) {
    }

    @Override
    public void updateError(int type, String error) {
    }
}
