/*
 * Delivers the outcome of one Picasso image load to the MediaLoadCallback target held through
 * HostParam. On completion it copies the result's offsets, sizes, format and dimensions to the
 * callback and zeroes the numeric ones. It then hands over whichever GIF drawable, bitmap and
 * cached file are present. On error it routes by exception type and falls back to an error
 * drawable.
 */
package com.amap.api.services.support;

import android.graphics.drawable.Drawable;

import com.autonavi.minimap.loader.picasso.Picasso;

import unnamed.CodedException;
import unnamed.MediaLoadCallback;
import unnamed.ImageLoadException;
import unnamed.LoadSource;

public final class ImageLoadAction extends HostParam<MediaLoadCallback> {
    public ImageLoadAction(Picasso picasso, MediaLoadCallback loadCallback, ImageRequest imageRequest, int i, int i2, Drawable drawable, String str, Object obj, int i3, boolean z, boolean z2) {
        // Passes i3 to the superclass ahead of drawable, unlike its position here, and fixes the
        // superclass flag before z to false.
        super(picasso, loadCallback, imageRequest, i, i2, i3, drawable, str, obj, false, z, z2);
    }

    @Override
    public final void complete(ImageLoadResult imageRequest2, LoadSource loadSource) {
        // A null result does not notify the callback; it throws AssertionError below.
        if (imageRequest2 != null) {
            MediaLoadCallback loadCallback = getTarget();
            if (loadCallback != null) {
                loadCallback.updateLoadTimeStamp(2, imageRequest2.startOffset);
                loadCallback.updateLoadTimeStamp(3, imageRequest2.endOffset);
                loadCallback.updateLoadTimeStamp(4, imageRequest2.totalSize);
                loadCallback.updateLoadTimeStamp(5, imageRequest2.downloadedBytes);
                loadCallback.updateFileSize(imageRequest2.lastAccess);
                loadCallback.updateFileFormat(imageRequest2.mimeType);
                loadCallback.updateOriginSize(imageRequest2.width, imageRequest2.height);
            }
            // These fields are zeroed even when there is no callback; lastAccess and mimeType keep
            // their values.
            imageRequest2.startOffset = 0;
            imageRequest2.endOffset = 0;
            imageRequest2.totalSize = 0;
            imageRequest2.downloadedBytes = 0;
            imageRequest2.width = 0;
            imageRequest2.height = 0;
            // GIF, bitmap and file are not exclusive: each non-null one triggers its own callback,
            // in that order.
            if (loadCallback != null) {
                if (imageRequest2.decoder != null) {
                    loadCallback.onGifDrawableLoaded(imageRequest2.decoder.getGifDrawable(), loadSource);
                }
                if (imageRequest2.bitmap != null) {
                    loadCallback.onBitmapLoaded(imageRequest2.bitmap, loadSource);
                    imageRequest2.bitmap.isRecycled();
                }
                if (imageRequest2.cacheFile != null) {
                    loadCallback.onFileDownloaded(imageRequest2.cacheFile);
                }
            }
            return;
        }
        StringBuilder bld = new StringBuilder();
        bld.append("Attempted to complete action with no result and no gif!\n");
        bld.append(this);
        throw new AssertionError(bld.toString());
    }

    @Override
    public final void error(Exception e) {
        MediaLoadCallback loadCallback = getTarget();
        if (loadCallback != null) {
            // A CodedException goes only to onFileFailed and skips onBitmapFailed. An
            // ImageLoadException first records its error code and then continues.
            if (e instanceof CodedException) {
                loadCallback.onFileFailed(e);
                return;
            }
            if (e instanceof ImageLoadException) {
                ImageLoadException imageLoadException = (ImageLoadException) e;
                loadCallback.updateError(imageLoadException.errorCode, imageLoadException.toString());
            }
            // A resource id of 0 means none was set, so the stored errorDrawable is used instead.
            if (this.errorResId != 0) {
                loadCallback.onBitmapFailed(e, this.picasso.context.getResources().getDrawable(this.errorResId));
                return;
            }
            loadCallback.onBitmapFailed(e, this.errorDrawable);
        }
    }
}
